/*
 * Sends why a driver rejected a request to the driver_upload_reject_reason service: the message
 * code, the cab request id and the cancel reason id. All three are fixed in the constructor, with
 * no setters, and createBody wraps the instance in a BaseBody.
 */
package com.zs.driver.dataprovider.request.trip;

import com.zs.driver.dataprovider.BaseBody;
import com.zs.driver.dataprovider.RequestService;

public class Driver_upload_reject_reason_request implements RequestService<Driver_upload_reject_reason_request>{

    @Override
    public BaseBody<Driver_upload_reject_reason_request> createBody() {
        BaseBody<Driver_upload_reject_reason_request> body = new BaseBody<>();
        body.setBizContent(this);
        return body;
    }
    private String msgCode;
    private long cabRequestId;
    private long cancelReasonId;

    public Driver_upload_reject_reason_request(String msgCode, long cabRequestId, long cancelReasonId){
        this.msgCode = msgCode;
        this.cabRequestId = cabRequestId;
        this.cancelReasonId = cancelReasonId;
    }
    @Override
    public String getService() {
        return "driver_upload_reject_reason";
    }
}
