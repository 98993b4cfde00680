/*
 * Declares the Retrofit contract for the app's JSON backend. Every operation except the file
 * download is a POST to the same relative path "api", sending a RequestBody built by the caller
 * and answering with a Flowable of a BaseBean envelope whose type parameter is the payload decoded
 * for that call. The path, method and headers are the same for all of these operations, so the
 * server can only tell them apart by what the caller puts in the body, and the Java method name
 * only selects the expected response type. Retrofit generates the implementation, no request goes
 * out until the returned Flowable is subscribed, and each subscription sends its own request. The
 * single download method differs by posting to "getFile" and streaming the raw body.
 */
package com.zs.network;

import com.zs.bean.BaseBean;
import com.zs.bean.BaseListBean;
import com.zs.bean.BaseOrderListBean;
import com.zs.bean.home.AppVersion;
import com.zs.bean.home.Bank;
import com.zs.bean.home.ChatResult;
import com.zs.bean.home.DriverBank;
import com.zs.bean.home.DriverInfo;
import com.zs.bean.home.DriverStatus;
import com.zs.bean.home.Notice;
import com.zs.bean.home.QueryTripResult;
import com.zs.bean.home.Query_time_slot_types_result;
import com.zs.bean.home.TripInfo;
import com.zs.bean.login.Send_login_smsResult;
import com.zs.bean.map.Address;
import com.zs.bean.map.DirectionsResult;
import com.zs.bean.map.EstimateFareResultBean;
import com.zs.bean.map.GeocodingResult;
import com.zs.bean.map.HeatMapResult;
import com.zs.bean.map.SearchLocationResult;
import com.zs.bean.mine.AccountStatus;
import com.zs.bean.mine.ContactPerson;
import com.zs.bean.mine.MessageData;
import com.zs.bean.mine.TradeData;
import com.zs.bean.mine.UserInfo;
import com.zs.bean.mine.WalletBalance;
import com.zs.bean.mine.WalletBean;
import com.zs.bean.mine.car.Car;
import com.zs.bean.mine.car.CarFile;
import com.zs.bean.mine.car.CarMake;
import com.zs.bean.mine.car.CarModel;
import com.zs.bean.mine.car.CarType;
import com.zs.bean.order.OrderDetail;
import com.zs.bean.order.Query_trip_pay_status_result;
import com.zs.bean.other.AppConfig;
import com.zs.bean.other.MobileArea;
import com.zs.bean.other.TripDetail;
import com.zs.network.bean.NullInfo;

import io.reactivex.Flowable;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;

import okhttp3.RequestBody;
import okhttp3.ResponseBody;

import retrofit2.http.Body;
import retrofit2.http.Headers;
import retrofit2.http.POST;
import retrofit2.http.Streaming;

/**
 * Producing Flowable needs a Retrofit instance with an RxJava 2 call adapter and a converter that
 * can build BaseBean from JSON, and the relative paths here resolve against that instance's base
 * URL.
 */
public interface NetworkApi {


    /**
     * The fixed JSON Content-Type header applies to the request whatever media type the caller
     * gave the RequestBody, and the Object payload type means the reply's data is decoded with no
     * declared shape.
     */
    @Headers({"Content-Type: application/json"})
    @POST("api")
    Flowable<BaseBean<Object>> send_sms_to_contacts(@Body RequestBody body);
    @Headers({"Content-Type: application/json"})
    @POST("api")
    Flowable<BaseBean<Object>> driver_slide_event(@Body RequestBody body);

    /**
     * Unlike most action calls, which use Object, this one decodes the reply's data as an
     * OrderDetail, the same type query_trip_detail returns, so order fields can be read straight
     * from the reply.
     */
    @Headers({"Content-Type: application/json"})
    @POST("api")
    Flowable<BaseBean<OrderDetail>> driver_pay_confirm(@Body RequestBody body);

    @Headers({"Content-Type: application/json"})
    @POST("api")
    Flowable<BaseBean<Object>> change_password_by_old_password(@Body RequestBody body);

    @Headers({"Content-Type: application/json"})
    @POST("api")
    Flowable<BaseBean<Object>> upload_route_planning_to_passenger(@Body RequestBody body);

    @Headers({"Content-Type: application/json"})
    @POST("api")
    Flowable<BaseBean<Object>> driver_upload_reject_reason(@Body RequestBody body);


    @Headers({"Content-Type: application/json"})
    @POST("api")
    Flowable<BaseBean<Notice>> query_carousel_message(@Body RequestBody body);


    @Headers({"Content-Type: application/json"})
    @POST("api")
    Flowable<BaseBean<List<MobileArea>>> query_mobile_area_list(@Body RequestBody body);


    @Headers({"Content-Type: application/json"})
    @POST("api")
    Flowable<BaseBean<List<CarMake>>> query_car_make_list(@Body RequestBody body);


    @Headers({"Content-Type: application/json"})
    @POST("api")
    Flowable<BaseBean<List<CarModel>>> query_car_model_list(@Body RequestBody body);

    @Headers({"Content-Type: application/json"})
    @POST("api")
    Flowable<BaseBean<List<CarType>>> query_car_type_list(@Body RequestBody body);


    /**
     * The data field is read as a String here, while the other SMS sends in this interface declare
     * Object or Send_login_smsResult.
     */
    @Headers({"Content-Type: application/json"})
    @POST("api")
    Flowable<BaseBean<String>> update_user_info_send_sms(@Body RequestBody body);

    @Headers({"Content-Type: application/json"})
    @POST("api")
    Flowable<BaseBean<Object>> update_user_info(@Body RequestBody body);

    /**
     * query_trip_pay_status and query_trip_status are separate round trips with separate result
     * types.
     */
    @Headers({"Content-Type: application/json"})
    @POST("api")
    Flowable<BaseBean<Query_trip_pay_status_result>> query_trip_pay_status(@Body RequestBody body);

    @Headers({"Content-Type: application/json"})
    @POST("api")
    Flowable<BaseBean<QueryTripResult>> query_trip_status(@Body RequestBody body);

    @Headers({"Content-Type: application/json"})
    @POST("api")
    Flowable<BaseBean<Object>> decline_trip(@Body RequestBody body);


    @Headers({"Content-Type: application/json"})
    @POST("api")
    Flowable<BaseBean<Object>> driver_open_accept_page(@Body RequestBody body);


    /**
     * The LinkedHashMap keeps entries in the order the JSON object lists them, keyed by its
     * property names, so iterating values() follows the server's order.
     */
    @Headers({"Content-Type: application/json"})
    @POST("api")
    Flowable<BaseBean<LinkedHashMap<String, Bank>>> query_bank_list(@Body RequestBody body);


    @Headers({"Content-Type: application/json"})
    @POST("api")
    Flowable<BaseBean<Object>> driver_ack_dispatch_trip(@Body RequestBody body);

    @Headers({"Content-Type: application/json"})
    @POST("api")
    Flowable<BaseBean<TripInfo>> start_hail_trip(@Body RequestBody body);


    @Headers({"Content-Type: application/json"})
    @POST("api")
    Flowable<BaseBean<Address>> query_user_location(@Body RequestBody body);


    @Headers({"Content-Type: application/json"})
    @POST("api")
    Flowable<BaseBean<List<ContactPerson>>> query_contacts_list(@Body RequestBody body);


    @Headers({"Content-Type: application/json"})
    @POST("api")
    Flowable<BaseBean<String>> insert_or_update_contacts(@Body RequestBody body);

    @Headers({"Content-Type: application/json"})
    @POST("api")
    Flowable<BaseBean<Boolean>> del_contacts(@Body RequestBody body);

    @Headers({"Content-Type: application/json"})
    @POST("api")
    Flowable<BaseBean<Object>> upload_passenger_location(@Body RequestBody body);

    @Headers({"Content-Type: application/json"})
    @POST("api")
    Flowable<BaseBean<EstimateFareResultBean>> estimate_fare(@Body RequestBody body);


    @Headers({"Content-Type: application/json"})
    @POST("api")
    Flowable<BaseBean<Object>> cancel_trip(@Body RequestBody body);

    @Headers({"Content-Type: application/json"})
    @POST("api")
    Flowable<BaseBean<Object>> change_password_non(@Body RequestBody body);

    @Headers({"Content-Type: application/json"})
    @POST("api")
    Flowable<BaseBean<Object>> switch_vehicle(@Body RequestBody body);


    /**
     * Replies with a Double, while insert_or_update_contacts replies with a String and other
     * updates use Object.
     */
    @Headers({"Content-Type: application/json"})
    @POST("api")
    Flowable<BaseBean<Double>> insert_or_update_driver_vehicle(@Body RequestBody body);


    @Headers({"Content-Type: application/json"})
    @POST("api")
    Flowable<BaseBean<Boolean>> del_driver_vehicle(@Body RequestBody body);


    /**
     * Two wrappers are nested here: BaseBean is the envelope and BaseOrderListBean holds the list
     * of OrderDetail, the same element type as query_trip_detail and driver_pay_confirm.
     * query_driver_order_detail returns TripDetail instead.
     */
    @Headers({"Content-Type: application/json"})
    @POST("api")
    Flowable<BaseBean<BaseOrderListBean<List<OrderDetail>>>> query_driver_order_list(@Body RequestBody body);


    @Headers({"Content-Type: application/json"})
    @POST("api")
    Flowable<BaseBean<OrderDetail>> query_trip_detail(@Body RequestBody body);


    @Headers({"Content-Type: application/json"})
    @POST("api")
    Flowable<BaseBean<TripDetail>> query_driver_order_detail(@Body RequestBody body);


    /**
     * Wallet info arrives as a WalletBean whose generic part holds the trade records, and
     * query_member_wallet_balance returns a separate WalletBalance.
     */
    @Headers({"Content-Type: application/json"})
    @POST("api")
    Flowable<BaseBean<WalletBean<List<TradeData>>>> query_member_wallet_info(@Body RequestBody body);


    @Headers({"Content-Type: application/json"})
    @POST("api")
    Flowable<BaseBean<Object>> upload_document(@Body RequestBody body);

    @Headers({"Content-Type: application/json"})
    @POST("api")
    Flowable<BaseBean<List<CarFile>>> query_document_list(@Body RequestBody body);


    @Headers({"Content-Type: application/json"})
    @POST("api")
    Flowable<BaseBean<WalletBalance>> query_member_wallet_balance(@Body RequestBody body);


    @Headers({"Content-Type: application/json"})
    @POST("api")
    Flowable<BaseBean<MessageData>> query_message_detail(@Body RequestBody body);


    @Headers({"Content-Type: application/json"})
    @POST("api")
    Flowable<BaseBean<List<Car>>> query_driver_vehicle_list(@Body RequestBody body);

    /**
     * Message and chat lists share BaseListBean as their wrapper, while order lists use
     * BaseOrderListBean.
     */
    @Headers({"Content-Type: application/json"})
    @POST("api")
    Flowable<BaseBean<BaseListBean<List<MessageData>>>> query_message_list(@Body RequestBody body);


    /**
     * search, geocodingAddress and directions reach map lookups through this same "api" path
     * rather than a separate map client.
     */
    @Headers({"Content-Type: application/json"})
    @POST("api")
    Flowable<BaseBean<List<SearchLocationResult>>> search(@Body RequestBody body);


    @Headers({"Content-Type: application/json"})
    @POST("api")
    Flowable<BaseBean<GeocodingResult>> geocodingAddress(@Body RequestBody body);


    @Headers({"Content-Type: application/json"})
    @POST("api")
    Flowable<BaseBean<BaseListBean<List<ChatResult>>>> query_chat_message_list(@Body RequestBody body);


    /**
     * password_login, sms_login and query_user_info all decode to UserInfo, so the same model
     * handles the reply after either login route.
     */
    @Headers({"Content-Type: application/json"})
    @POST("api")
    Flowable<BaseBean<UserInfo>> password_login(@Body RequestBody body);

    @Headers({"Content-Type: application/json"})
    @POST("api")
    Flowable<BaseBean<Object>> send_chat_message(@Body RequestBody body);

    @Headers({"Content-Type: application/json"})
    @POST("api")
    Flowable<BaseBean<Object>> submit_rating(@Body RequestBody body);


    @Headers({"Content-Type: application/json"})
    @POST("api")
    Flowable<BaseBean<UserInfo>> sms_login(@Body RequestBody body);


    @Headers({"Content-Type: application/json"})
    @POST("api")
    Flowable<BaseBean<Send_login_smsResult>> send_login_sms(@Body RequestBody body);


    @Headers({"Content-Type: application/json"})
    @POST("api")
    Flowable<BaseBean<DriverInfo>> qry_driver_info(@Body RequestBody body);


    @Headers({"Content-Type: application/json"})
    @POST("api")
    Flowable<BaseBean<DriverStatus>> update_driver_status(@Body RequestBody body);


    @Headers({"Content-Type: application/json"})
    @POST("api")
    Flowable<BaseBean<Object>> driver_end_trip(@Body RequestBody body);


    /**
     * check_hail_eligible and update_driver_status both decode to DriverStatus.
     */
    @Headers({"Content-Type: application/json"})
    @POST("api")
    Flowable<BaseBean<DriverStatus>> check_hail_eligible(@Body RequestBody body);

    /**
     * Decodes to the nested UserInfo.TripBean, a trip shape distinct from the TripInfo returned by
     * start_hail_trip.
     */
    @Headers({"Content-Type: application/json"})
    @POST("api")
    Flowable<BaseBean<UserInfo.TripBean>> driver_generate_trip(@Body RequestBody body);


    @Headers({"Content-Type: application/json"})
    @POST("api")
    Flowable<BaseBean<HeatMapResult>> query_heat_map_by_time_slot(@Body RequestBody body);


    @Headers({"Content-Type: application/json"})
    @POST("api")
    Flowable<BaseBean<List<DirectionsResult>>> directions(@Body RequestBody body);


    @Headers({"Content-Type: application/json"})
    @POST("api")
    Flowable<BaseBean<UserInfo>> query_user_info(@Body RequestBody body);

    @Headers({"Content-Type: application/json"})
    @POST("api")
    Flowable<BaseBean<AppConfig>> query_common_config(@Body RequestBody body);


    /**
     * Declared with ArrayList rather than List, so the converter must produce that concrete class,
     * while the other list replies use the List interface.
     */
    @Headers({"Content-Type: application/json"})
    @POST("api")
    Flowable<BaseBean<ArrayList<Query_time_slot_types_result>>> query_time_slot_types(@Body RequestBody body);

    @Headers({"Content-Type: application/json"})
    @POST("api")
    Flowable<BaseBean<DriverBank>> fetch_driver_bank(@Body RequestBody body);


    @Headers({"Content-Type: application/json"})
    @POST("api")
    Flowable<BaseBean<Object>> update_driver_bank(@Body RequestBody body);


    /**
     * NullInfo is the payload type for logout, while other calls with no meaningful data use
     * Object.
     */
    @Headers({"Content-Type: application/json"})
    @POST("api")
    Flowable<BaseBean<NullInfo>> login_out(@Body RequestBody body);


    @Headers({"Content-Type: application/json"})
    @POST("api")
    Flowable<BaseBean<Boolean>> check_empty_password(@Body RequestBody body);

    @Headers({"Content-Type: application/json"})
    @POST("api")
    Flowable<BaseBean<AppVersion>> get_update_strategy(@Body RequestBody body);


    @Headers({"Content-Type: application/json"})
    @POST("api")
    Flowable<BaseBean<Object>> update_user_push_token(@Body RequestBody body);

    @Headers({"Content-Type: application/json"})
    @POST("api")
    Flowable<BaseBean<AccountStatus>> check_driver_account_status(@Body RequestBody body);

    @Headers({"Content-Type: application/json"})
    @POST("getFile")
    @Streaming
    Flowable<ResponseBody> getFile(@Body RequestBody body);


}
