/*
 * Defines the service names a request envelope can target and the contract for request payloads
 * that know their own service. BaseBody.setBizContent checks a payload for this interface and,
 * when it matches, copies getService() into the envelope's service field, so such payloads route
 * themselves without the caller naming the service. Every field is an implicitly public static
 * final string constant, and the value, not the field name, is what reaches the server.
 */
package com.zs.driver.dataprovider;

public interface RequestService<T> {

    /**
     * The returned value is copied into BaseBody.service by setBizContent, replacing whatever
     * service the caller set before.
     */
    String getService();

    /**
     * Lets a request object produce its own envelope, typed to the same payload type T.
     */
    BaseBody<T> createBody();

    /**
     * Service names used as the service argument of BaseBody.getRequestBody or returned from
     * getService; each value matches its field name except where noted below.
     */
    String login_out = "login_out";

    String check_empty_password = "check_empty_password";

    String insert_or_update_fav_addr = "insert_or_update_fav_addr";

    String query_user_fav_addr_list = "query_user_fav_addr_list";

    String query_user_trip_addr_list = "query_user_trip_addr_list";

    String load_available_cab = "load_available_cab";

    String estimate_fare = "estimate_fare";

    String decline_trip = "decline_trip";

    String query_user_location = "query_user_location";

    String qry_driver_info = "qry_driver_info";

    String get_tracking_url = "get_tracking_url";

    String query_contacts_list = "query_contacts_list";

    String del_contacts = "del_contacts";

    String send_request_to_drivers = "send_request_to_drivers";

    String query_time_slot_types = "query_time_slot_types";

    String query_member_wallet_info = "query_member_wallet_info";

    String query_member_wallet_balance = "query_member_wallet_balance";

    String query_coupon_list = "query_coupon_list";

    String query_message_list = "query_message_list";

    String query_message_detail = "query_message_detail";

    String fetch_driver_bank = "fetch_driver_bank";

    String update_driver_bank = "update_driver_bank";

    String driver_slide_event = "driver_slide_event";

    String submit_rating = "submit_rating";

    /**
     * uploadFile and getFile use camel case values, unlike the snake case of the other top-level
     * service names.
     */
    String uploadFile = "uploadFile";

    String getFile = "getFile";

    String query_carousel_message = "query_carousel_message";

    String del_driver_vehicle = "del_driver_vehicle";
    String query_driver_vehicle_list = "query_driver_vehicle_list";
    String upload_document = "upload_document";
    String switch_vehicle = "switch_vehicle";
    String insert_or_update_driver_vehicle = "insert_or_update_driver_vehicle";

    String query_driver_config = "query_driver_config";
    String query_car_type_list = "query_car_type_list";
    String query_car_make_list = "query_car_make_list";
    String query_car_model_list = "query_car_model_list";
    String password_login = "password_login";
    String sms_login = "sms_login";
    String get_update_strategy = "get_update_strategy";
    String query_order_list = "query_order_list";
    String query_trip_detail = "query_trip_detail";
    String update_driver_status = "update_driver_status";
    String driver_open_accept_page = "driver_open_accept_page";

    String driver_ack_dispatch_trip = "driver_ack_dispatch_trip";
    String map_calls_statistics = "map_calls_statistics";
    String query_mobile_area_list = "query_mobile_area_list";
    String query_heat_map_by_time_slot = "query_heat_map_by_time_slot";
    String query_heat_map_data = "query_heat_map_data";
    String driver_end_trip = "driver_end_trip";
    String driver_pay_confirm = "driver_pay_confirm";
    String driver_generate_trip = "driver_generate_trip";

    String booking_trip = "booking_trip";
    String cancel_booking_trip = "cancel_booking_trip";
    String driver_upload_reject_reason = "driver_upload_reject_reason";
    String cancel_trip = "cancel_trip";
    String query_trip_pay_status = "query_trip_pay_status";
    String query_common_config = "query_common_config";
    String apply_organization = "apply_organization";
    String change_password_by_old_password = "change_password_by_old_password";
    String fuzzy_query_organizations = "fuzzy_query_organizations";
    String query_all_organizations = "query_all_organizations";
    String update_user_profile = "update_user_profile";
    String cancel_cab = "cancel_cab";
    String update_user_info = "update_user_info";
    String query_trip_status = "query_trip_status";
    String query_user_info = "query_user_info";
    String query_bank_list = "query_bank_list";
    String query_user_profile = "query_user_profile";
    String update_user_push_token = "update_user_push_token";
    String send_login_sms = "send_login_sms";
    String update_user_info_send_sms = "update_user_info_send_sms";
    String start_hail_trip = "start_hail_trip";
    String check_hail_eligible = "check_hail_eligible";
    String change_password_non = "change_password_non";
    String send_sms_to_contacts = "send_sms_to_contacts";
    String insert_or_update_contacts = "insert_or_update_contacts";
    /**
     * The field name is camel case but the value sent is snake case, so code must use the constant
     * rather than retype the name.
     */
    String checkDriverAccountStatus = "check_driver_account_status";
    String query_driver_location = "query_driver_location";
    String upload_route_planning_to_passenger = "upload_route_planning_to_passenger";
    String query_document_list="query_document_list";
    String query_chat_message_list = "query_chat_message_list";
    String send_chat_message = "send_chat_message";

    /**
     * The values carry a map_ prefix that the field names drop, so MapService.search sends
     * map_search.
     */
    interface MapService {
        String search = "map_search";
        String search_reverse = "map_search_reverse";
        String directions = "map_directions";
    }

    String upload_passenger_location = "upload_passenger_location";

    String query_driver_order_detail = "query_driver_order_detail";
    String query_driver_order_list = "query_driver_order_list";

    /**
     * Path strings rather than plain service names; taskportal contains a slash and the value of
     * cardtypelist is cartypelist, so callers should go through these constants instead of writing
     * the strings.
     */
    interface H5Url {
        String mesdetail = "mesdetail";
        String incomestatistic = "incomestatistic";
        String cardtypelist = "cartypelist";
        String driverregister = "driverregister";
        String aboutus = "aboutus";
        String privatepolicy = "privatepolicy";
        String termsconditions = "termsconditions";
        String feedback = "feedback";
        String needhelp = "needhelp";
        String taskportal = "reward/taskportal";
    }

}
