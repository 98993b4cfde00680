/*
 * Sends one trip id to the send_sms_to_contacts service. The id is set once in the constructor,
 * with no setter, and createBody wraps the instance in a BaseBody.
 */
package com.zs.driver.dataprovider.request.setting;

import com.zs.driver.dataprovider.BaseBody;
import com.zs.driver.dataprovider.RequestService;

/***
 * send_sms_to_contacts
 */
public class Send_sms_to_contacts_request implements RequestService<Send_sms_to_contacts_request>{

    private long tripId;
    public Send_sms_to_contacts_request(long tripId){
        this.tripId = tripId;
    }

    @Override
    public BaseBody<Send_sms_to_contacts_request> createBody() {
        BaseBody<Send_sms_to_contacts_request> body = new BaseBody<>();
        body.setBizContent(this);
        return body;
    }

    @Override
    public String getService() {
        return "send_sms_to_contacts";
    }
}
