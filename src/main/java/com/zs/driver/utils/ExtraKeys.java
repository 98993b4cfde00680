/*
 * Shared key names for Intent extras, such as the trip, decline request and download data that
 * DownService reads. Sender and receiver match on the string value, not the field name, so
 * changing a value breaks every reader of that key.
 */
package com.zs.driver.utils;

public interface ExtraKeys {
    String TripInfo = "TripInfo";
    String Action = "action";
    String order = "order";
    String search_target = "search_target";
    String location = "location";
    String use_local = "use_local";
    String car = "car";
    String carFile = "carFile";
    String mobileArea = "mobileArea";
    String notice = "notice";
    String CRASH_INFO = "CRASH_INFO";
    String organization = "organization";
    String address = "address";
    String linkUs = "linkUs";
    String smsId = "smsId";
    String SendRequestToDriversReq = "SendRequestToDriversReq";
    String SendSmsVerifyCodeNewReq = "SendSmsVerifyCodeNewReq";
    String DATA = "data";
    String Decline_trip_request = "Decline_trip_request";
    String Order_action_type = "Order_action_type";
    String restart_on_line = "restart_on_line";
    String searchLocationResult = "SearchLocationResult";
    String TripStatus = "TripStatus";
    String CouponResult = "couponResult";
    String FINISH_TRIP_Fail = "finish_trip_fail";
    String Start_hail_trip_request = "Start_hail_trip_request";
    String driver_end_trip_request = "driver_end_trip_request";

    String TripId = "TripId";
    String delayMillis = "delayMillis";
    String orderDetail = "orderDetail";
}
