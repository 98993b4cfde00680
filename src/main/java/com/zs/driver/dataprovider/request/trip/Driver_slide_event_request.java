/*
 * Reports a driver's slide event on a trip to the driver_slide_event service. It carries the event
 * type, the route points with their times, the current coordinates and a security code. The fields
 * are filled through setters, and createBody wraps the instance in a BaseBody.
 */
package com.zs.driver.dataprovider.request.trip;

import com.zs.driver.dataprovider.BaseBody;
import com.zs.driver.dataprovider.RequestService;

/***
 * driver_slide_event
 */
public class Driver_slide_event_request implements RequestService<Driver_slide_event_request>{

    @Override
    public BaseBody<Driver_slide_event_request> createBody() {
        BaseBody<Driver_slide_event_request> body = new BaseBody<>();
        body.setBizContent(this);
        return body;
    }

    private  String pointTimes;//行程到达时间系列
    private  long tripId;//行程ID
    private  String points;//行程路径系列
    private  String type;//事件类型
    /**
     * These are stored as primitives, so they default to 0.0, and the accessors below box and
     * unbox them as Double.
     */
    private double sourceLat;
    private double sourceLon;

    private String securityCode;//行程开始 验证码 确认信息

    public String getSecurityCode() {
        return securityCode;
    }

    public void setSecurityCode(String securityCode) {
        this.securityCode = securityCode;
    }

    public String getPointTimes() {
        return pointTimes;
    }

    public void setPointTimes(String pointTimes) {
        this.pointTimes = pointTimes;
    }

    public long getTripId() {
        return tripId;
    }

    public void setTripId(long tripId) {
        this.tripId = tripId;
    }

    public String getPoints() {
        return points;
    }

    public void setPoints(String points) {
        this.points = points;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    /**
     * Returns the stored primitive boxed as a Double, so the result is never null.
     */
    public Double getSourceLon() {
        return sourceLon;
    }

    public void setSourceLon(Double sourceLon) {
        this.sourceLon = sourceLon;
    }

    public Double getSourceLat() {
        return sourceLat;
    }

    public void setSourceLat(Double sourceLat) {
        this.sourceLat = sourceLat;
    }

    @Override
    public String getService() {
        return "driver_slide_event";
    }
}
