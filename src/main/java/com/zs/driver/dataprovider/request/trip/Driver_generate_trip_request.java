/*
 * Asks the driver_generate_trip service to create a trip from a cab request id or a cab booking
 * id, plus a generation type. createBody wraps the instance in a BaseBody.
 */
package com.zs.driver.dataprovider.request.trip;

import com.zs.driver.dataprovider.BaseBody;
import com.zs.driver.dataprovider.RequestService;

/***
 * driver_generate_trip
 */
public class Driver_generate_trip_request implements RequestService<Driver_generate_trip_request>{

    @Override
    public BaseBody<Driver_generate_trip_request> createBody() {
        BaseBody<Driver_generate_trip_request> body = new BaseBody<>();
        body.setBizContent(this);
        return body;
    }

    /**
     * The ids are boxed and stay null until their setters run. Those setters take primitives, so
     * once an id is set it is no longer null.
     */
    private Long cabRequestId;
    private Long cabBookingId;
    /***
     * 生成行程的类型
     * */
    private String generateType;

    public long getCabRequestId() {
        return cabRequestId;
    }

    public void setCabRequestId(long cabRequestId) {
        this.cabRequestId = cabRequestId;
    }

    public long getCabBookingId() {
        return cabBookingId;
    }

    public void setCabBookingId(long cabBookingId) {
        this.cabBookingId = cabBookingId;
    }

    public String getGenerateType() {
        return generateType;
    }

    public void setGenerateType(String generateType) {
        this.generateType = generateType;
    }

    @Override
    public String getService() {
        return "driver_generate_trip";
    }
}
