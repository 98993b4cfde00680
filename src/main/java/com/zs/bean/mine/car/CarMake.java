/*
 * Pairs a make name with its id and exposes them through CarInfo: getId and getTitle forward to
 * the two fields, and toString returns the title. The id is kept as a double internally but
 * accepted and returned as int.
 */
package com.zs.bean.mine.car;

public class CarMake implements CarInfo{

    private String make;

    /**
     * Held as a double but only set from ints and read through int casts, so whole numbers
     * round-trip unchanged.
     */
    private double makeId;

    public CarMake() {
    }

    public CarMake(String make, int makeId) {
        this.make = make;
        this.makeId = makeId;
    }

    public String getMake() {
        return make;
    }

    public void setMake(String make) {
        this.make = make;
    }

    public int getMakeId() {
        return (int)makeId;
    }

    public void setMakeId(int makeId) {
        this.makeId = makeId;
    }

    @Override
    public int getId() {
        return (int)makeId;
    }

    @Override
    public String getTitle() {
        return make;
    }

    /**
     * Returns the make name, or null when make was never set, so string-based displays show just
     * the name.
     */
    @Override
    public String toString() {
        return getTitle();
    }
}
