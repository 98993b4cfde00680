/*
 * Pairs a trip id with a route-planning string for the "upload_route_planning_to_passenger"
 * service. Both values are set in the constructor and can be replaced through setters before
 * createBody, which wraps this object as the biz content of a new BaseBody.
 */
package com.zs.driver.dataprovider.request.trip;

import com.zs.driver.dataprovider.BaseBody;
import com.zs.driver.dataprovider.RequestService;

public class Upload_route_planning_to_passenger_request implements RequestService<Upload_route_planning_to_passenger_request> {

    private long tripId;
    /**
     * Text passed through as given; this class neither parses nor checks it, and accepts null.
     */
    private String routePlanningToPassenger;

    public Upload_route_planning_to_passenger_request(long tripId, String routePlanningToPassenger) {
        this.tripId = tripId;
        this.routePlanningToPassenger = routePlanningToPassenger;
    }

    @Override
    public BaseBody<Upload_route_planning_to_passenger_request> createBody() {
        BaseBody<Upload_route_planning_to_passenger_request> body = new BaseBody<Upload_route_planning_to_passenger_request>();
        body.setBizContent(this);
        return body;
    }

    public long getTripId() {
        return tripId;
    }

    public void setTripId(long tripId) {
        this.tripId = tripId;
    }

    public String getRoutePlanningToPassenger() {
        return routePlanningToPassenger;
    }

    public void setRoutePlanningToPassenger(String routePlanningToPassenger) {
        this.routePlanningToPassenger = routePlanningToPassenger;
    }

    @Override
    public String getService() {
        return "upload_route_planning_to_passenger";
    }
}
