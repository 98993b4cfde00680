/*
 * Request for update_driver_status. createBody wraps the status string and an optional position as
 * the BaseBody's bizContent, and getService names the endpoint.
 */
package com.zs.driver.dataprovider.request.main;

import com.zs.driver.dataprovider.BaseBody;
import com.zs.driver.dataprovider.RequestService;

/**
 * update_driver_status: "Available" (online) or "Not Available"; the location is left out when
 * unknown.
 */
public class Update_driver_status_request implements RequestService<Update_driver_status_request> {

    private String status;
    /**
     * Boxed so that they stay null until their setters run; the setters take a primitive double,
     * so a value once set cannot be cleared back to null.
     */
    private Double latitude;
    private Double longitude;

    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public void setLatitude(double latitude) {
        this.latitude = latitude;
    }

    public void setLongitude(double longitude) {
        this.longitude = longitude;
    }

    @Override
    public BaseBody<Update_driver_status_request> createBody() {
        BaseBody<Update_driver_status_request> body = new BaseBody<>();
        body.setBizContent(this);
        return body;
    }

    @Override
    public String getService() {
        return "update_driver_status";
    }
}
