/*
 * Request for the insert_or_update_driver_vehicle service. Setters fill in the vehicle fields,
 * createBody wraps this object as the bizContent of a BaseBody, and getService names the endpoint.
 */
package com.zs.driver.dataprovider.request.account;

import com.zs.driver.dataprovider.BaseBody;
import com.zs.driver.dataprovider.RequestService;

/**
 * insert_or_update_driver_vehicle: adds a vehicle, or edits the one named by driverVehicleId
 * (left null, and so not sent, for a new vehicle).
 */
public class Insert_or_update_driver_vehicle_request implements RequestService<Insert_or_update_driver_vehicle_request> {

    /**
     * Boxed so that it stays null for a new vehicle; the setter takes an int, so once set it
     * cannot be put back to null on the same object.
     */
    private Integer driverVehicleId;
    /**
     * The primitive fields are 0 when their setter is never called.
     */
    private int year;
    private int carType;
    private String colour;
    private String licencePlate;
    private int makeId;
    private int modelId;

    public void setYear(int year) {
        this.year = year;
    }

    public void setCarType(int carType) {
        this.carType = carType;
    }

    public void setColour(String colour) {
        this.colour = colour;
    }

    public void setLicencePlate(String licencePlate) {
        this.licencePlate = licencePlate;
    }

    public void setMakeId(int makeId) {
        this.makeId = makeId;
    }

    public void setModelId(int modelId) {
        this.modelId = modelId;
    }

    public void setDriverVehicleId(int driverVehicleId) {
        this.driverVehicleId = driverVehicleId;
    }

    @Override
    public BaseBody<Insert_or_update_driver_vehicle_request> createBody() {
        BaseBody<Insert_or_update_driver_vehicle_request> body = new BaseBody<>();
        body.setBizContent(this);
        return body;
    }

    @Override
    public String getService() {
        return "insert_or_update_driver_vehicle";
    }
}
