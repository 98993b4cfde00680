/*
 * Implements CarInfo for a vehicle model, exposing its id and its name as the title.
 */
package com.zs.bean.mine.car;

public class CarModel implements CarInfo {

    private String model;

    private double modelId;

    public CarModel() {
    }

    public CarModel(int modelId, String model) {
        this.modelId = modelId;
        this.model = model;
    }

    @Override
    public int getId() {
        // modelId is stored as a double and cast to int, so 12.0 gives 12 and any fraction is
        // dropped.
        return (int) modelId;
    }

    @Override
    public String getTitle() {
        return model;
    }

    @Override
    public String toString() {
        return getTitle();
    }
}
