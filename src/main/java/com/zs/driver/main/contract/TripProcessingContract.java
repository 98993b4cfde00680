/*
 * Contract for an in-progress trip screen. It extends the trip status and passenger location
 * upload contracts, so their requests and callbacks come with it. ApiService adds slide event,
 * cancel, end trip, user location, route upload and directions calls, and View adds one callback
 * for each.
 */
package com.zs.driver.main.contract;

import android.location.Location;

import com.zs.bean.map.Address;
import com.zs.bean.map.DirectionsResult;
import com.zs.driver.dataprovider.request.trip.Cancel_trip_request;
import com.zs.driver.dataprovider.request.trip.Driver_end_trip_request;
import com.zs.driver.dataprovider.request.trip.Driver_slide_event_request;
import com.zs.driver.dataprovider.request.trip.Query_user_location_request;
import com.zs.driver.dataprovider.request.trip.Upload_route_planning_to_passenger_request;

public interface TripProcessingContract {

    interface View extends Query_trip_status_Contract.View, Upload_passenger_location_contract.View {

        void on_driver_slide_event_callback(boolean isSuccess);

        /**
         * Receives the cancel request back, along with an isSuccess flag.
         */
        void on_cancel_trip_callback(boolean isSuccess, Cancel_trip_request request);

        void on_driver_end_trip_callback(Driver_end_trip_request request, String error_code, boolean isSuccess);

        /**
         * Receives the uploaded request plus an isSuccess flag, which the request method does not
         * take.
         */
        void on_upload_route_planning_to_passenger_callback(Upload_route_planning_to_passenger_request request, boolean isSuccess);

        /**
         * Answers query_user_location with an Address instead of passing back the request.
         */
        void on_query_user_location_callback(Address address);

        /**
         * Gets back the origin and destination passed to directions along with the result, so the
         * view can tie a route to its endpoints.
         */
        void onDirectionsCallback(DirectionsResult directionsResult, Location origin, Location dest);
    }

    interface ApiService extends Query_trip_status_Contract.ApiService, Upload_passenger_location_contract.ApiService {

        void driver_slide_event(Driver_slide_event_request request);

        void cancel_trip(Cancel_trip_request request);

        /**
         * Unlike the order detail and pay confirm contracts, this end-trip request takes no
         * showLoadingDialog flag.
         */
        void driver_end_trip(Driver_end_trip_request request);

        void query_user_location(Query_user_location_request request);

        void upload_route_planning_to_passenger(Upload_route_planning_to_passenger_request request);

        void directions(Location origin, Location dest);
    }

}
