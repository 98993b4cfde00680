/*
 * Drives the trip screens' server calls: trip status polling, the passenger's location, uploads of
 * location and route, directions, slide events, cancelling and ending a trip. Every method builds
 * a request body, runs it on the IO scheduler with delivery on the main thread, and registers the
 * subscriber through addDisposable. The results come back only through the matching
 * TripProcessingContract.View callbacks. Several calls echo their request, origin or destination
 * into the callback, so the view can tell which call finished without keeping state here. Calls
 * that override onError also report failure through the same callback; those that don't give no
 * callback when they fail.
 */
package com.zs.driver.main.presenter;

import android.location.Location;
import android.text.TextUtils;

import com.google.gson.reflect.TypeToken;
import com.zs.bean.BaseBean;
import com.zs.bean.JsonUtil;
import com.zs.bean.home.QueryTripResult;
import com.zs.bean.home.TripInfo;
import com.zs.bean.map.Address;
import com.zs.bean.map.DirectionsResult;
import com.zs.driver.dataprovider.BaseBody;
import com.zs.driver.dataprovider.RequestService;
import com.zs.driver.dataprovider.request.main.Upload_passenger_location_request;
import com.zs.driver.dataprovider.request.trip.Cancel_trip_request;
import com.zs.driver.dataprovider.request.trip.Driver_end_trip_request;
import com.zs.driver.dataprovider.request.trip.Driver_slide_event_request;
import com.zs.driver.dataprovider.request.trip.Query_trip_status_request;
import com.zs.driver.dataprovider.request.trip.Query_user_location_request;
import com.zs.driver.dataprovider.request.trip.Upload_route_planning_to_passenger_request;
import com.zs.driver.main.contract.TripProcessingContract;
import com.zs.driver.map.presenter.SearchLocationPresenter;
import com.zs.driver.net.BaseSubscriber;
import com.zs.network.RxRequestBody;
import com.zs.network.mvp.BasePresenter;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.List;

import okhttp3.RequestBody;

/**
 * Presenter for the trip screens (to the pickup, waiting, on the trip). Polls run silently; the
 * flags handed to the callbacks are success flags.
 */
public class TripProcessingPresenter extends BasePresenter<TripProcessingContract.View> implements TripProcessingContract.ApiService {

    public TripProcessingPresenter(TripProcessingContract.View baseView) {
        super(baseView);
    }

    @Override
    public void query_trip_status(Query_trip_status_request request) {
        RequestBody requestBody = RxRequestBody.createBody(request.createBody());
        // The three-argument constructor is shared by the background calls in this class.
        // driver_slide_event, cancel_trip and driver_end_trip use the one-argument form.
        BaseSubscriber<BaseBean<QueryTripResult>> subscriber = new BaseSubscriber<BaseBean<QueryTripResult>>(getBaseView(), false, false) {
            @Override
            protected void responseSuccess(BaseBean<QueryTripResult> response) {
                // result may be null, and the view is still called with it and a null tripInfo.
                QueryTripResult result = response.getModel(QueryTripResult.class);
                TripInfo tripInfo = null;
                // tripInfo stays null when the JSON string is empty or does not parse, so the view
                // must handle a non-null result paired with a null tripInfo.
                if (result != null && !TextUtils.isEmpty(result.getTripInfo())) {
                    // The trip travels as a JSON string; the fields kept beside it are copied in.
                    tripInfo = JsonUtil.fromJson(result.getTripInfo(), TripInfo.class);
                    if (tripInfo != null) {
                        tripInfo.setRoutePlanningToPassenger(result.getRoutePlanningToPassenger());
                        tripInfo.seteHailTrip(result.getHailTrip());
                        tripInfo.setVehicleTypeName(result.getVehicleTypeName());
                        tripInfo.setNeedSecurityCode(result.isNeedSecurityCode());
                        // The outer status is only a fallback. For example, a tripInfo JSON
                        // carrying its own tripStatus keeps it, and one carrying none takes
                        // result.getStatus().
                        if (TextUtils.isEmpty(tripInfo.getTripStatus())) {
                            tripInfo.setTripStatus(result.getStatus());
                        }
                    }
                }
                getBaseView().on_query_trip_status_callback(result, tripInfo);
            }

            @Override
            public void onError(String code, String message) {
                // A forced-offline code is matched case-insensitively and goes only to
                // on_lbl_driver_force_off_line. It skips super.onError and never reaches the trip
                // status callback.
                if ("LBL_DRIVER_FORCE_OFF_LINE".equalsIgnoreCase(code)) {
                    getBaseView().on_lbl_driver_force_off_line(message);
                } else {
                    // Every other error gets the base handling first and then a (null, null)
                    // status callback, so the view can tell a failed poll apart from one that is
                    // still pending.
                    super.onError(code, message);
                    getBaseView().on_query_trip_status_callback(null, null);
                }
            }
        };
        mJavaNetworkApi.query_trip_status(requestBody)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeWith(subscriber);
        addDisposable(subscriber);
    }

    @Override
    public void query_user_location(Query_user_location_request request) {
        RequestBody requestBody = RxRequestBody.createBody(request.createBody());
        BaseSubscriber<BaseBean<Address>> subscriber = new BaseSubscriber<BaseBean<Address>>(getBaseView(), false, false) {
            @Override
            protected void responseSuccess(BaseBean<Address> response) {
                // The decoded Address is passed as is, possibly null. Failures have no onError
                // override here, so they produce no callback.
                getBaseView().on_query_user_location_callback(response.getModel(Address.class));
            }
        };
        mJavaNetworkApi.query_user_location(requestBody)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeWith(subscriber);
        addDisposable(subscriber);
    }

    @Override
    public void upload_passenger_location(Upload_passenger_location_request request) {
        RequestBody requestBody = RxRequestBody.createBody(request.createBody());
        BaseSubscriber<BaseBean<Object>> subscriber = new BaseSubscriber<BaseBean<Object>>(getBaseView(), false, false) {
            @Override
            protected void responseSuccess(BaseBean<Object> response) {
                // The flag is only ever true. A failed upload produces no callback, so the view
                // never sees false from this call.
                getBaseView().on_upload_passenger_location_callback(true);
            }
        };
        mJavaNetworkApi.upload_passenger_location(requestBody)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeWith(subscriber);
        addDisposable(subscriber);
    }

    @Override
    public void upload_route_planning_to_passenger(Upload_route_planning_to_passenger_request request) {
        RequestBody requestBody = RxRequestBody.createBody(request.createBody());
        BaseSubscriber<BaseBean<Object>> subscriber = new BaseSubscriber<BaseBean<Object>>(getBaseView(), false, false) {
            @Override
            protected void responseSuccess(BaseBean<Object> response) {
                // The request is echoed back so the view knows which route upload succeeded or
                // failed.
                getBaseView().on_upload_route_planning_to_passenger_callback(request, true);
            }

            @Override
            public void onError(String code, String message) {
                super.onError(code, message);
                // After the base error handling, the same request comes back with false, so a
                // caller can retry it.
                getBaseView().on_upload_route_planning_to_passenger_callback(request, false);
            }
        };
        mJavaNetworkApi.upload_route_planning_to_passenger(requestBody)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeWith(subscriber);
        addDisposable(subscriber);
    }

    @Override
    public void directions(Location origin, Location dest) {
        // The body is built by SearchLocationPresenter.directionsBody, so this request matches the
        // one the search screen sends for the same two points.
        RequestBody requestBody = BaseBody.getRequestBody(RequestService.MapService.directions, SearchLocationPresenter.directionsBody(origin, dest));
        BaseSubscriber<BaseBean<List<DirectionsResult>>> subscriber = new BaseSubscriber<BaseBean<List<DirectionsResult>>>(getBaseView(), false, false) {
            @Override
            protected void responseSuccess(BaseBean<List<DirectionsResult>> response) {
                List<DirectionsResult> list = response.getModel(new TypeToken<List<DirectionsResult>>() {
                }.getType());
                // Only the first route is used, and an empty or missing list becomes null. The
                // origin and destination are passed back unchanged; CallTaxiActivity keeps that
                // origin as the pickup.
                getBaseView().onDirectionsCallback(list == null || list.isEmpty() ? null : list.get(0), origin, dest);
            }
        };
        mJavaNetworkApi.directions(requestBody)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeWith(subscriber);
        addDisposable(subscriber);
    }

    @Override
    public void driver_slide_event(Driver_slide_event_request request) {
        RequestBody requestBody = RxRequestBody.createBody(request.createBody());
        BaseSubscriber<BaseBean<Object>> subscriber = new BaseSubscriber<BaseBean<Object>>(getBaseView()) {
            @Override
            protected void responseSuccess(BaseBean<Object> response) {
                // Success and failure both end in this callback, with true or false.
                getBaseView().on_driver_slide_event_callback(true);
            }

            @Override
            public void onError(String code, String message) {
                super.onError(code, message);
                getBaseView().on_driver_slide_event_callback(false);
            }
        };
        mJavaNetworkApi.driver_slide_event(requestBody)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeWith(subscriber);
        addDisposable(subscriber);
    }

    @Override
    public void cancel_trip(Cancel_trip_request request) {
        RequestBody requestBody = RxRequestBody.createBody(request.createBody());
        BaseSubscriber<BaseBean<Object>> subscriber = new BaseSubscriber<BaseBean<Object>>(getBaseView()) {
            @Override
            protected void responseSuccess(BaseBean<Object> response) {
                // Only success is reported. A failed cancel gets BaseSubscriber's error handling
                // alone, and no false callback follows.
                getBaseView().on_cancel_trip_callback(true, request);
            }
        };
        mJavaNetworkApi.cancel_trip(requestBody)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeWith(subscriber);
        addDisposable(subscriber);
    }

    @Override
    public void driver_end_trip(Driver_end_trip_request request) {
        RequestBody requestBody = RxRequestBody.createBody(request.createBody());
        BaseSubscriber<BaseBean<Object>> subscriber = new BaseSubscriber<BaseBean<Object>>(getBaseView()) {
            @Override
            protected void responseSuccess(BaseBean<Object> response) {
                // On success the code argument is an empty string. On failure it carries the
                // server's error code, so the view can branch on it.
                getBaseView().on_driver_end_trip_callback(request, "", true);
            }

            @Override
            public void onError(String code, String message) {
                super.onError(code, message);
                getBaseView().on_driver_end_trip_callback(request, code, false);
            }
        };
        mJavaNetworkApi.driver_end_trip(requestBody)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeWith(subscriber);
        addDisposable(subscriber);
    }
}
