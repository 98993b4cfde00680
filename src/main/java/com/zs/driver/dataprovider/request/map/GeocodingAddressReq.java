/*
 * Carries one longitude and latitude pair for the map_search_reverse service, and createBody hands
 * this instance to a new BaseBody as its business content. The constructor sets the pair first,
 * and it can later be overwritten from an android Location or one coordinate at a time.
 */
package com.zs.driver.dataprovider.request.map;

import android.location.Location;

import com.zs.driver.dataprovider.BaseBody;
import com.zs.driver.dataprovider.RequestService;

public class GeocodingAddressReq implements RequestService<GeocodingAddressReq>{
    private static final int DEFAULT_ZOOM = 18;

    @Override
    public BaseBody<GeocodingAddressReq> createBody() {
        BaseBody<GeocodingAddressReq> body = new BaseBody<>();
        body.setBizContent(this);
        return body;
    }
    private double lon;
    private double lat;

    /**
     * Longitude comes first here, but setLocation sets latitude first, so callers that pass the
     * pair in the wrong order get a different point with no error.
     */
    public GeocodingAddressReq(double lon, double lat) {
        this.lon = lon;
        this.lat = lat;
    }

    /**
     * The Location must be non-null, because both values are read from it, which keeps the pair
     * from a single fix.
     */
    public void setLocation(Location location) {
        setLatitude(location.getLatitude());
        setLongitude(location.getLongitude());
    }

    public void setLongitude(double longitude) {
        this.lon = longitude;
    }

    public void setLatitude(double latitude) {
        this.lat = latitude;
    }

    public double getLng() {
        return lon;
    }

    public double getLat() {
        return lat;
    }

    @Override
    public String getService() {
        return "map_search_reverse";
    }
}
