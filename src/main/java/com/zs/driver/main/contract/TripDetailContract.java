/*
 * Contract for a trip detail screen: one request for the driver's order detail, answered by a
 * callback carrying a TripDetail.
 */
package com.zs.driver.main.contract;

import com.zs.bean.other.TripDetail;
import com.zs.driver.dataprovider.request.trip.Query_driver_order_detail_request;
import com.zs.network.mvp.IBaseView;

public interface TripDetailContract {

    interface View extends IBaseView {

        void on_query_driver_order_detail_callback(TripDetail tripDetail);

    }

    interface ApiService {

        void query_driver_order_detail(Query_driver_order_detail_request request);

    }

}
