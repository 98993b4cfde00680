/*
 * Request for switch_vehicle. Setters record the vehicle and the position, createBody wraps this
 * object as the BaseBody's bizContent, and getService names the endpoint.
 */
package com.zs.driver.dataprovider.request.main;

import com.zs.driver.dataprovider.BaseBody;
import com.zs.driver.dataprovider.RequestService;

/**
 * switch_vehicle: the vehicle (driverVehicleId) the driver drives from now on, and where he is.
 */
public class Switch_vehicle_request implements RequestService<Switch_vehicle_request> {

    private long vehicleId;
    /**
     * These are primitive doubles, so an unset position stays 0.0 rather than being absent as it
     * is in Update_driver_status_request.
     */
    private double latitude;
    private double longitude;

    public void setVehicleId(long vehicleId) {
        this.vehicleId = vehicleId;
    }

    public void setLatitude(double latitude) {
        this.latitude = latitude;
    }

    public void setLongitude(double longitude) {
        this.longitude = longitude;
    }

    @Override
    public BaseBody<Switch_vehicle_request> createBody() {
        BaseBody<Switch_vehicle_request> body = new BaseBody<>();
        body.setBizContent(this);
        return body;
    }

    @Override
    public String getService() {
        return "switch_vehicle";
    }
}
