/*
 * Sends a message code and a cab request id, both fixed in the constructor, to the
 * driver_open_accept_page service. There are no setters, and createBody wraps the instance in a
 * BaseBody.
 */
package com.zs.driver.dataprovider.request.trip;

import com.zs.driver.dataprovider.BaseBody;
import com.zs.driver.dataprovider.RequestService;

public class Driver_open_accept_page_request implements RequestService<Driver_open_accept_page_request>{

    @Override
    public BaseBody<Driver_open_accept_page_request> createBody() {
        BaseBody<Driver_open_accept_page_request> body = new BaseBody<>();
        body.setBizContent(this);
        return body;
    }

    private String msgCode;
    private long cabRequestId;

    public Driver_open_accept_page_request(String msgCode, long cabRequestId){
        this.msgCode = msgCode;
        this.cabRequestId = cabRequestId;
    }
    @Override
    public String getService() {
        return "driver_open_accept_page";
    }
}
