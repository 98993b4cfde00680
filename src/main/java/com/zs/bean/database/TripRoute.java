package com.zs.bean.database;

/**
 * A trip leg's recorded route, kept on the device: the encoded polyline and the encoded time of
 * each point, keyed by messageId (tripId + "Arrived" / "On Going Trip").
 */
public class TripRoute {

    private String messageId;
    private String route;
    private String pointTimes;

    public String getMessageId() {
        return messageId;
    }

    public void setMessageId(String messageId) {
        this.messageId = messageId;
    }

    public String getRoute() {
        return route;
    }

    public void setRoute(String route) {
        this.route = route;
    }

    public String getPointTimes() {
        return pointTimes;
    }

    public void setPointTimes(String pointTimes) {
        this.pointTimes = pointTimes;
    }
}
