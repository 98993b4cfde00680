/*
 * Carries a trip id for the "query_trip_status" service and wraps itself as the biz content of a
 * new BaseBody in createBody.
 */
package com.zs.driver.dataprovider.request.trip;

import com.zs.driver.dataprovider.BaseBody;
import com.zs.driver.dataprovider.RequestService;

public class Query_trip_status_request implements RequestService<Query_trip_status_request> {

    private Long tripId;

    public Query_trip_status_request(Long tripId) {
        this.tripId = tripId;
    }

    /**
     * Unboxes the stored Long, so it throws NullPointerException if the constructor received null.
     */
    public long getTripId() {
        return tripId;
    }

    public void setTripId(long tripId) {
        this.tripId = tripId;
    }

    @Override
    public BaseBody<Query_trip_status_request> createBody() {
        BaseBody<Query_trip_status_request> request = new BaseBody<Query_trip_status_request>();
        request.setBizContent(this);
        return request;
    }

    @Override
    public String getService() {
        return "query_trip_status";
    }
}
