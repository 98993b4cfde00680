/*
 * Contract for the payment confirmation step: ApiService queries pay status and trip detail, ends
 * the trip and confirms payment, and View gets a callback for each. It mirrors OrderDetailContract
 * but rests only on IBaseView, and its pay-confirm callback also carries an error code.
 */
package com.zs.driver.main.contract;

import com.zs.bean.order.OrderDetail;
import com.zs.bean.order.Query_trip_pay_status_result;
import com.zs.driver.dataprovider.request.order.Query_trip_detail_request;
import com.zs.driver.dataprovider.request.order.Query_trip_pay_status_request;
import com.zs.driver.dataprovider.request.trip.Driver_end_trip_request;
import com.zs.driver.dataprovider.request.trip.Driver_pay_confirm_request;
import com.zs.network.mvp.IBaseView;

public interface TripPayConfirmContract {

    interface View extends IBaseView {

        /**
         * showResult appears on both the request method and this callback, next to the pay status
         * result.
         */
        void on_query_trip_pay_status_callback(Query_trip_pay_status_result orderPayStatus, boolean showResult);

        void on_query_trip_detail_callback(OrderDetail orderDetail);

        /**
         * Same shape as the end-trip callback in OrderDetailContract.
         */
        void on_driver_end_trip_callback(Driver_end_trip_request request, String error_code, boolean isSuccess);

        /**
         * Unlike the OrderDetailContract version, this callback adds an errerCode string next to
         * the success flag.
         */
        void on_driver_pay_confirm_callback(boolean isSuccess, String errerCode);

    }

    interface ApiService {

        void query_trip_pay_status(Query_trip_pay_status_request request, boolean showResult);

        void query_trip_detail(Query_trip_detail_request request);

        /**
         * Takes a showLoadingDialog flag that the end-trip callback does not return.
         */
        void driver_end_trip(Driver_end_trip_request request, boolean showLoadingDialog);

        void driver_pay_confirm(Driver_pay_confirm_request request);
    }

}
