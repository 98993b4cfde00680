/*
 * Contract for starting a hail trip from the driver side: fare estimation and hail start, each
 * with a callback. It builds on the map contracts, so the same view and service also carry the map
 * members.
 */
package com.zs.driver.main.contract;

import com.zs.bean.home.TripInfo;
import com.zs.bean.map.EstimateFareResultBean;
import com.zs.driver.dataprovider.request.trip.Estimate_fare_request;
import com.zs.driver.dataprovider.request.trip.Start_hail_trip_request;
import com.zs.driver.map.contract.MapContract;

public interface CallTaxiContract {

    interface View extends MapContract.MapView {

        void on_estimate_fare_callback(EstimateFareResultBean estimateFareResultBean);

        void on_start_hail_trip_callback(TripInfo tripInfo);
    }

    interface ApiService extends MapContract.MapService {

        void estimate_fare(Estimate_fare_request request);

        void start_hail_trip(Start_hail_trip_request request);
    }

}
