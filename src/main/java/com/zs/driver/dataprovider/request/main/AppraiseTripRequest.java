/*
 * Request for submit_rating. The trip id, rating and message are set, then createBody wraps this
 * object as the BaseBody's bizContent and getService names the endpoint.
 */
package com.zs.driver.dataprovider.request.main;

import com.zs.driver.dataprovider.BaseBody;
import com.zs.driver.dataprovider.RequestService;

/**
 * submit_rating: the driver's rating of the passenger of a trip.
 */
public class AppraiseTripRequest implements RequestService<AppraiseTripRequest> {

    private long tripId;
    /**
     * Stays 0 if setRating is never called.
     */
    private float rating;
    private String message;

    public void setRating(float rating) {
        this.rating = rating;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    /**
     * The setter is spelled setTripID but writes the field tripId.
     */
    public void setTripID(long tripId) {
        this.tripId = tripId;
    }

    @Override
    public BaseBody<AppraiseTripRequest> createBody() {
        BaseBody<AppraiseTripRequest> body = new BaseBody<>();
        body.setBizContent(this);
        return body;
    }

    @Override
    public String getService() {
        return "submit_rating";
    }
}
