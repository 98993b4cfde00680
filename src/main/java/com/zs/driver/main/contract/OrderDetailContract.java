/*
 * Contract for the order detail screen: load trip detail, end the trip and confirm payment, with a
 * view callback for each, built on the album contracts.
 */
package com.zs.driver.main.contract;

import com.zs.bean.order.OrderDetail;
import com.zs.driver.account.contract.IBaseAlbumContract;
import com.zs.driver.dataprovider.request.order.Query_trip_detail_request;
import com.zs.driver.dataprovider.request.trip.Driver_end_trip_request;
import com.zs.driver.dataprovider.request.trip.Driver_pay_confirm_request;

public interface OrderDetailContract {

    interface OrderView extends IBaseAlbumContract.IBaseAlbumView {

        void on_query_trip_detail_callback(OrderDetail orderDetail);

        void on_driver_end_trip_callback(Driver_end_trip_request request, String error_code, boolean isSuccess);

        void on_driver_pay_confirm_callback(boolean isSuccess);

    }

    interface OrderService extends IBaseAlbumContract.IBaseAlbumService {

        void query_trip_detail(Query_trip_detail_request request);

        /**
         * showLoadingDialog exists only on the request, while the end-trip callback passes back
         * the request with an error code and a success flag.
         */
        void driver_end_trip(Driver_end_trip_request request, boolean showLoadingDialog);

        void driver_pay_confirm(Driver_pay_confirm_request request);
    }

}
