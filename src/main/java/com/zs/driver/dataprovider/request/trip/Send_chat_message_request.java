/*
 * Request for send_chat_message. The constructor fixes the trip, setMessage fills in the text,
 * createBody wraps this object as the BaseBody's bizContent, and getService names the endpoint.
 */
package com.zs.driver.dataprovider.request.trip;

import com.zs.driver.dataprovider.BaseBody;
import com.zs.driver.dataprovider.RequestService;

/**
 * send_chat_message: a text from the driver to the passenger of a trip.
 */
public class Send_chat_message_request implements RequestService<Send_chat_message_request> {

    /**
     * Set only through the constructor, since there is no setter, so one object serves one trip.
     */
    private long tripId;
    private String message;

    public Send_chat_message_request(long tripId) {
        this.tripId = tripId;
    }

    public String getMessage() {
        return message;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    @Override
    public BaseBody<Send_chat_message_request> createBody() {
        BaseBody<Send_chat_message_request> body = new BaseBody<>();
        body.setBizContent(this);
        return body;
    }

    @Override
    public String getService() {
        return "send_chat_message";
    }
}
