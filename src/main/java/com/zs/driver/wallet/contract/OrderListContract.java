/*
 * Defines how the order list screen and its presenter talk to each other. ApiService sends three
 * requests: list orders, start a trip and cancel a trip. View receives one matching callback for
 * each of them.
 */
package com.zs.driver.wallet.contract;

import com.zs.bean.BaseOrderListBean;
import com.zs.bean.mine.UserInfo;
import com.zs.bean.order.OrderDetail;
import com.zs.driver.dataprovider.request.order.Query_driver_order_list_request;
import com.zs.driver.dataprovider.request.trip.Cancel_trip_request;
import com.zs.driver.dataprovider.request.trip.Driver_generate_trip_request;
import com.zs.network.mvp.IBaseView;

import java.util.List;

public interface OrderListContract {

    /**
     * Each call takes a filled request object and returns nothing; its result arrives later
     * through the matching View callback.
     */
    interface ApiService {

        /**
         * Queries the driver's order list
         */
        void query_driver_order_list(final Query_driver_order_list_request request);

        /**
         * Driver generate trip
         */
        void driver_generate_trip(final Driver_generate_trip_request request);

        /**
         * Driver cancel trip
         */
        void cancel_trip(final Cancel_trip_request request);

    }

    /**
     * The cancel callback gets back the request that was sent, so the screen knows which trip was
     * cancelled.
     */
    interface View extends IBaseView {
        /**
         * The driver's order list callback
         */
        void on_query_driver_order_list_callback(final BaseOrderListBean<List<OrderDetail>> orderListBean);

        /**
         * Driver generate trip callback
         */
        void on_driver_generate_trip_callback(final UserInfo.TripBean tripBean);

        /**
         * Driver cancel trip callback
         */
        void on_cancel_trip_callback(final Cancel_trip_request request);
    }
}
