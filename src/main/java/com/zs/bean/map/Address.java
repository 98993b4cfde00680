/*
 * Holds a latitude and a longitude as doubles, each with a getter and a setter, and both are 0
 * until set.
 */
package com.zs.bean.map;

/**
 * query_user_location: a position. Also kept as JSON in Preference.
 */
public class Address {

    private double latitude;
    private double longitude;

    public double getLatitude() {
        return latitude;
    }

    public void setLatitude(double latitude) {
        this.latitude = latitude;
    }

    public double getLongitude() {
        return longitude;
    }

    public void setLongitude(double longitude) {
        this.longitude = longitude;
    }
}
