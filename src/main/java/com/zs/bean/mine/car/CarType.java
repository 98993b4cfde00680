/*
 * Holds a vehicle type's numeric id and its name, with getters only.
 */
package com.zs.bean.mine.car;

public class CarType {

    private long vehicleTypeId;

    private String vehicleType;

    public long getVehicleTypeId() {
        return vehicleTypeId;
    }

    public String getVehicleType() {
        return vehicleType;
    }
}
