package com.zs.driver.map.contract;

import android.location.Location;

import com.zs.bean.map.DirectionsResult;
import com.zs.bean.map.GeocodingResult;
import com.zs.bean.map.SearchLocationResult;
import com.zs.driver.dataprovider.request.map.SearchAddressReq;
import com.zs.network.mvp.IBaseView;

import java.util.List;

/**
 * Map services shared by the search screen and the hail screens: place search, reverse geocoding
 * and directions.
 */
public interface MapContract {

    interface MapView extends IBaseView {

        void onSearch(List<SearchLocationResult> searchLocationResultList);

        void onGeocodingAddress(GeocodingResult geocodingResult);

        /**
         * Receives the first route found (null when none) with the origin and destination asked.
         */
        void onDirectionsCallback(DirectionsResult directionsResult, Location origin, Location dest);
    }

    interface MapService {

        void search(SearchAddressReq request);

        void directions(Location origin, Location dest);
    }

}
