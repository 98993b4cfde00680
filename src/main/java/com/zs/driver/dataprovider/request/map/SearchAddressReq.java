/*
 * Describes a text search near a point for the map_search service, which createBody wraps into a
 * BaseBody. Only the text, the radius and the current coordinates can be changed, while type keeps
 * its fixed value.
 */
package com.zs.driver.dataprovider.request.map;

import com.zs.driver.dataprovider.BaseBody;
import com.zs.driver.dataprovider.RequestService;

/***
 * map_search
 */
public class SearchAddressReq implements RequestService<SearchAddressReq>{

    @Override
    public BaseBody<SearchAddressReq> createBody() {
        BaseBody<SearchAddressReq> body = new BaseBody<>();
        body.setBizContent(this);
        return body;
    }

    private String text;

    private String type = "Android";

    /**
     * lat and lon stay 0.0 until setCurrentlatitude and setCurrentlongitude are called.
     */
    private double lat;

    private double lon;

    /**
     * The radius is held as text and starts at "100", and setRadius stores any string unchecked.
     */
    private String radius = "100";

    public void setText(String text) {
        this.text = text;
    }

    public void setRadius(String radius) {
        this.radius = radius;
    }


    public void setCurrentlatitude(double currentlatitude) {
        this.lat = currentlatitude;
    }

    public void setCurrentlongitude(double currentlongitude) {
        this.lon = currentlongitude;
    }

    @Override
    public String getService() {
        return "map_search";
    }
}
