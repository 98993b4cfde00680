/*
 * Contract for querying trip status, reused by the main and trip processing contracts.
 */
package com.zs.driver.main.contract;

import com.zs.bean.home.QueryTripResult;
import com.zs.bean.home.TripInfo;
import com.zs.driver.dataprovider.request.trip.Query_trip_status_request;
import com.zs.network.mvp.IBaseView;

public interface Query_trip_status_Contract {

    interface View extends IBaseView {

        void on_query_trip_status_callback(QueryTripResult queryTripResult, TripInfo tripInfo);

        /**
         * Has no matching request method in ApiService and takes only a text string.
         */
        void on_lbl_driver_force_off_line(String text);
    }

    interface ApiService {

        void query_trip_status(Query_trip_status_request request);

    }

}
