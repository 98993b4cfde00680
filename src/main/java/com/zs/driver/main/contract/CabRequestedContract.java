/*
 * Contract for a dispatched trip request screen: ApiService sends generate, acknowledge, decline,
 * open-page and reject-reason requests, and View has a same-named callback for each one.
 */
package com.zs.driver.main.contract;

import com.zs.bean.mine.UserInfo;
import com.zs.driver.dataprovider.request.main.Driver_ack_dispatch_trip_request;
import com.zs.driver.dataprovider.request.trip.Decline_trip_request;
import com.zs.driver.dataprovider.request.trip.Driver_generate_trip_request;
import com.zs.driver.dataprovider.request.trip.Driver_open_accept_page_request;
import com.zs.driver.dataprovider.request.trip.Driver_upload_reject_reason_request;
import com.zs.network.mvp.IBaseView;

public interface CabRequestedContract {

    interface View extends IBaseView {

        /**
         * Carries both the generated trip and an error code string, so the view gets the error
         * details along with the trip.
         */
        void on_driver_generate_trip_callback(UserInfo.TripBean generateTripResult, String errorCode);

        void on_driver_ack_dispatch_trip_callback(boolean isSuccess, boolean isAccept);

        /**
         * The decline, open-page and reject-reason callbacks take no arguments, so they report
         * only that the call finished, with no result or success flag.
         */
        void on_decline_trip_callback();

        void on_driver_open_accept_page_callback();

        void on_driver_upload_reject_reason_callback();
    }

    interface ApiService {

        void driver_generate_trip(Driver_generate_trip_request request);

        /**
         * The callback takes an isAccept flag of the same name, alongside the ack result.
         */
        void driver_ack_dispatch_trip(Driver_ack_dispatch_trip_request request, boolean isAccept);

        void decline_trip(Decline_trip_request request);

        void driver_open_accept_page(Driver_open_accept_page_request request);

        void driver_upload_reject_reason(Driver_upload_reject_reason_request request);
    }

}
