/*
 * Confirms payment for one trip through the driver_pay_confirm service. The trip id is set only in
 * the constructor, and createBody wraps the instance in a BaseBody.
 */
package com.zs.driver.dataprovider.request.trip;

import com.zs.driver.dataprovider.BaseBody;
import com.zs.driver.dataprovider.RequestService;

/***
 * driver_pay_confirm
 */

public class Driver_pay_confirm_request implements RequestService<Driver_pay_confirm_request>{
    private long tripId;

    public Driver_pay_confirm_request(long tripId){
        this.tripId = tripId;
    }
    @Override
    public BaseBody<Driver_pay_confirm_request> createBody() {
        BaseBody<Driver_pay_confirm_request> body = new BaseBody<>();
        body.setBizContent(this);
        return body;
    }

    @Override
    public String getService() {
        return "driver_pay_confirm";
    }
}
