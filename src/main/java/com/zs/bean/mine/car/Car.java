/*
 * Holds one vehicle record and carries it between Android components as a Parcelable. Numeric
 * fields are stored as doubles, so each can be set through either an int or a double overload, and
 * every numeric getter hands back a truncated int. The parcel constructor must read fields in
 * exactly the order writeToParcel writes them, ending with the select flag as one byte. CREATOR
 * feeds incoming parcels to that constructor.
 */
package com.zs.bean.mine.car;

import android.os.Parcel;
import android.os.Parcelable;

public class Car implements Parcelable {

    /**
     * Stored as a double like the other numeric fields; getCarType returns it cast to int, so a
     * stored 2.9 comes back as 2.
     */
    private double carType;

    private String colour;

    private double driverVehicleId;

    private String licencePlate;

    private String make;

    private double makeId;

    private String model;

    private double modelId;

    private String status;

    private double year;

    /**
     * Carried through the parcel as a single byte, 1 for true and 0 for false.
     */
    private boolean select;

    public Car() {
    }

    /**
     * Reads fields in the same sequence writeToParcel writes them; adding or moving a field in one
     * method without the other shifts every later read onto the wrong value.
     */
    protected Car(Parcel in) {
        this.carType = in.readDouble();
        this.colour = in.readString();
        this.driverVehicleId = in.readDouble();
        this.licencePlate = in.readString();
        this.make = in.readString();
        this.makeId = in.readDouble();
        this.model = in.readString();
        this.modelId = in.readDouble();
        this.status = in.readString();
        this.year = in.readDouble();
        // Any nonzero byte restores true, matching the 1 written for a selected car.
        this.select = in.readByte() != 0;
    }

    public static final Creator<Car> CREATOR = new Creator<Car>() {
        @Override
        public Car createFromParcel(Parcel in) {
            return new Car(in);
        }

        @Override
        public Car[] newArray(int size) {
            return new Car[size];
        }
    };

    /**
     * Double overload of setCarType; the int overload further down widens into the same field, so
     * both end in one stored value.
     */
    public void setCarType(double carType) {
        this.carType = carType;
    }

    public void setDriverVehicleId(double driverVehicleId) {
        this.driverVehicleId = driverVehicleId;
    }

    public void setMakeId(double makeId) {
        this.makeId = makeId;
    }

    public void setModelId(double modelId) {
        this.modelId = modelId;
    }

    public void setYear(double year) {
        this.year = year;
    }

    public boolean isSelect() {
        return select;
    }

    public void setSelect(boolean select) {
        this.select = select;
    }

    /**
     * The cast rounds toward zero, so 2.9 becomes 2, and a value outside int range comes back as
     * Integer.MAX_VALUE or Integer.MIN_VALUE.
     */
    public int getCarType() {
        return (int) carType;
    }

    public void setCarType(int carType) {
        this.carType = carType;
    }

    public String getColour() {
        return colour;
    }

    public void setColour(String colour) {
        this.colour = colour;
    }

    public int getDriverVehicleId() {
        return (int) driverVehicleId;
    }

    public void setDriverVehicleId(int driverVehicleId) {
        this.driverVehicleId = driverVehicleId;
    }

    public String getLicencePlate() {
        return licencePlate;
    }

    public void setLicencePlate(String licencePlate) {
        this.licencePlate = licencePlate;
    }

    public String getMake() {
        return make;
    }

    public void setMake(String make) {
        this.make = make;
    }

    public int getMakeId() {
        return (int) makeId;
    }

    public void setMakeId(int makeId) {
        this.makeId = makeId;
    }

    public String getModel() {
        return model;
    }

    public void setModel(String model) {
        this.model = model;
    }

    public int getModelId() {
        return (int) modelId;
    }

    public void setModelId(int modelId) {
        this.modelId = modelId;
    }

    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public int getYear() {
        return (int) year;
    }

    public void setYear(int year) {
        this.year = year;
    }

    /**
     * No file descriptors are written, so no content flags are reported.
     */
    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Writes all eleven fields; this order is the contract the parcel constructor reads against.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeDouble(this.carType);
        dest.writeString(this.colour);
        dest.writeDouble(this.driverVehicleId);
        dest.writeString(this.licencePlate);
        dest.writeString(this.make);
        dest.writeDouble(this.makeId);
        dest.writeString(this.model);
        dest.writeDouble(this.modelId);
        dest.writeString(this.status);
        dest.writeDouble(this.year);
        dest.writeByte(this.select ? (byte) 1 : (byte) 0);
    }

}
