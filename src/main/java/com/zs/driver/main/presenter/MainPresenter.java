/*
 * Presenter for the driver home screen: each public method builds a request body, calls one
 * endpoint, and reports the result to the view through a matching callback. Every call follows the
 * same chain: the request runs on the RxJava IO scheduler, results are observed on the Android
 * main thread, and the subscriber is registered with addDisposable. Most calls use the inherited
 * mJavaNetworkApi, while get_update_strategy fetches the API from the APIManager singleton. Some
 * methods send the caller's request object back with the result, so the view knows which action a
 * reply belongs to. The presenter keeps no state of its own between calls.
 */
package com.zs.driver.main.presenter;

import com.google.gson.reflect.TypeToken;
import com.zs.bean.BaseBean;
import com.zs.bean.JsonUtil;
import com.zs.bean.home.AppVersion;
import com.zs.bean.home.DriverInfo;
import com.zs.bean.home.DriverStatus;
import com.zs.bean.home.Notice;
import com.zs.bean.home.QueryTripResult;
import com.zs.bean.home.TripInfo;
import com.zs.bean.mine.WalletBalance;
import com.zs.bean.mine.car.Car;
import com.zs.driver.dataprovider.BaseBody;
import com.zs.driver.dataprovider.request.account.Query_member_wallet_info_request;
import com.zs.driver.dataprovider.request.main.Switch_vehicle_request;
import com.zs.driver.dataprovider.request.main.Update_driver_status_request;
import com.zs.driver.dataprovider.request.main.Upload_passenger_location_request;
import com.zs.driver.dataprovider.request.setting.Get_update_strategy_request;
import com.zs.driver.dataprovider.request.trip.Query_trip_status_request;
import com.zs.driver.main.contract.MainContract;
import com.zs.driver.net.BaseSubscriber;
import com.zs.network.APIManager;
import com.zs.network.RxRequestBody;
import com.zs.network.mvp.BasePresenter;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.Iterator;
import java.util.List;

import okhttp3.RequestBody;

/**
 * Implements the home screen's API contract. Each method is independent and can be called in any
 * order; the replies arrive asynchronously through the view passed to the constructor.
 */
public class MainPresenter extends BasePresenter<MainContract.View> implements MainContract.ApiService {


    public MainPresenter(MainContract.View baseView) {
        super(baseView);
    }


    @Override
    public void switch_vehicle(final Switch_vehicle_request request) {
        // The body comes from the request object's own serialised form, not from a BaseBody
        // endpoint name as in the query methods below.
        RequestBody requestBody = RxRequestBody.createBody(request.createBody());


        final BaseSubscriber<BaseBean<Object>> subscriber = new BaseSubscriber<BaseBean<Object>>(getBaseView()) {
            @Override
            protected void responseSuccess(BaseBean<Object> response) {
                // The response body is not read. Success is reported with an empty string and
                // true, together with the original request so the view knows which vehicle was
                // chosen.
                getBaseView().on_switch_vehicle_callback(request, "", true);
            }
        };
        // subscribeOn(io) keeps the network call off the main thread, and observeOn(mainThread)
        // lets the anonymous callbacks touch the view directly.
        mJavaNetworkApi.switch_vehicle(requestBody)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeWith(subscriber);
        // subscribeWith returns the same subscriber it was given, so the object registered here is
        // the one receiving this call's events.
        addDisposable(subscriber);
    }

    @Override
    public void update_driver_status(final Update_driver_status_request request) {
        RequestBody requestBody = RxRequestBody.createBody(request.createBody());
        final BaseSubscriber<BaseBean<DriverStatus>> subscriber = new BaseSubscriber<BaseBean<DriverStatus>>(getBaseView()) {
            @Override
            protected void responseSuccess(BaseBean<DriverStatus> response) {
                if (response != null) {
                    // The request is passed back with the parsed status so the view can match the
                    // new status to the change it asked for.
                    getBaseView().on_update_driver_status_callback(request, response.getModel(DriverStatus.class), true);
                }
            }

        };
        mJavaNetworkApi.update_driver_status(requestBody)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeWith(subscriber);
        addDisposable(subscriber);
    }

    @Override
    public void qry_driver_info() {
        // Uses a body built from the endpoint name alone, with no payload object, unlike
        // check_hail_eligible, which also passes one.
        RequestBody requestBody = BaseBody.getRequestBody("qry_driver_info");
        BaseSubscriber<BaseBean<DriverInfo>> subscriber = new BaseSubscriber<BaseBean<DriverInfo>>(getBaseView(), false) {
            @Override
            protected void responseSuccess(BaseBean<DriverInfo> response) {
                if (response != null) {
                    getBaseView().on_qry_driver_info_callback(response.getModel(DriverInfo.class));
                }
            }

        };
        mJavaNetworkApi.qry_driver_info(requestBody)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeWith(subscriber);
        addDisposable(subscriber);
    }

    @Override
    public void query_driver_vehicle_list(final DriverInfo driverInfo) {
        RequestBody requestBody = BaseBody.getRequestBody("query_driver_vehicle_list");
        BaseSubscriber<BaseBean<List<Car>>> subscriber = new BaseSubscriber<BaseBean<List<Car>>>(getBaseView()) {
            @Override
            protected void responseSuccess(BaseBean<List<Car>> response) {
                if (response != null) {
                    // A TypeToken is needed because the model is a generic List, whose element
                    // type a plain Class argument cannot carry.
                    List<Car> carList = response.getModel(new TypeToken<List<Car>>() {
                    }.getType());

                    if (carList != null && !carList.isEmpty()) {
                        // An explicit Iterator is used so that cars can be removed while the list
                        // is being walked; a for-each loop over the list would fail on removal.
                        // The status check ignores case, so "ACTIVE" is kept too.
                        Iterator<Car> iterator = carList.iterator();
                        while (iterator.hasNext()) {
                            Car car = iterator.next();
                            if (!"active".equalsIgnoreCase(car.getStatus())) {
                                iterator.remove();
                            }
                        }
                    }
                    // Selection rule, traced: given cars A (active, id 5), B (inactive, id 7) and
                    // C (Active, id 9), filtering leaves A and C. With driverVehicleId 9, C is
                    // selected. With 7, nothing is selected, because B was already removed. With a
                    // null driverInfo or vehicle info, A, the first car, is selected. With vehicle
                    // info present but an id of 0, no car is selected.
                    if (driverInfo != null && driverInfo.getVehicleInfo() != null) {
                        long driverVehicleId = driverInfo.getVehicleInfo().getDriverVehicleId();
                        if (driverVehicleId != 0 && carList != null) {
                            for (Car car : carList) {
                                if (driverVehicleId == car.getDriverVehicleId()) {
                                    car.setSelect(true);
                                    // The loop stops at the first match, so at most one car is
                                    // marked even if ids repeat.
                                    break;
                                }
                            }
                        }
                    } else if (carList != null && !carList.isEmpty()) {
                        carList.get(0).setSelect(true);
                    }
                    // The view may receive null or an empty list when the server returns no active
                    // vehicles.
                    getBaseView().on_query_driver_vehicle_list_callback(carList);
                }
            }

        };
        mJavaNetworkApi.query_driver_vehicle_list(requestBody)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeWith(subscriber);
        addDisposable(subscriber);
    }

    @Override
    public void check_hail_eligible() {
        RequestBody requestBody = BaseBody.getRequestBody("check_hail_eligible", new Object());
        BaseSubscriber<BaseBean<DriverStatus>> subscriber = new BaseSubscriber<BaseBean<DriverStatus>>(getBaseView()) {
            @Override
            protected void responseSuccess(BaseBean<DriverStatus> response) {
                if (response != null) {
                    getBaseView().on_check_hail_eligible_callback(response.getModel(DriverStatus.class));
                }
            }

        };
        mJavaNetworkApi.check_hail_eligible(requestBody)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeWith(subscriber);
        addDisposable(subscriber);
    }

    @Override
    public void query_carousel_message() {
        RequestBody requestBody = BaseBody.getRequestBody("query_carousel_message");
        // This subscriber is built with two extra false flags, like the other background calls in
        // this class: location upload, trip polling and the update check.
        BaseSubscriber<BaseBean<Notice>> subscriber = new BaseSubscriber<BaseBean<Notice>>(getBaseView(), false, false) {
            @Override
            protected void responseSuccess(BaseBean<Notice> response) {
                // Unlike most handlers here, this one does not check response for null before
                // reading the model.
                getBaseView().on_query_carousel_message_callback(response.getModel(Notice.class));
            }

        };
        mJavaNetworkApi.query_carousel_message(requestBody)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeWith(subscriber);
        addDisposable(subscriber);
    }

    @Override
    public void query_member_wallet_balance() {
        RequestBody requestBody = BaseBody.getRequestBody("query_member_wallet_balance", new Object());
        BaseSubscriber<BaseBean<WalletBalance>> subscriber = new BaseSubscriber<BaseBean<WalletBalance>>(getBaseView()) {
            @Override
            protected void responseSuccess(BaseBean<WalletBalance> response) {
                if (response != null) {
                    getBaseView().on_query_member_wallet_balance_callback(response.getModel(WalletBalance.class));
                }
            }

            @Override
            public void onError(String code, String message) {
                super.onError(code, message);
                // After the base error handling runs, the view still gets a callback with null, so
                // it hears back on both success and failure.
                getBaseView().on_query_member_wallet_balance_callback(null);
            }
        };
        mJavaNetworkApi.query_member_wallet_balance(requestBody)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeWith(subscriber);
        addDisposable(subscriber);
    }

    @Override
    public void query_member_wallet_info(Query_member_wallet_info_request request) {

    }

    @Override
    public void upload_passenger_location(Upload_passenger_location_request request) {
        RequestBody requestBody = RxRequestBody.createBody(request.createBody());
        // The call is fire-and-forget: the success handler ignores the response and the view is
        // never notified.
        final BaseSubscriber<BaseBean<Object>> subscriber = new BaseSubscriber<BaseBean<Object>>(getBaseView(), false, false) {
            @Override
            protected void responseSuccess(BaseBean<Object> response) {
            }
        };
        mJavaNetworkApi.upload_passenger_location(requestBody)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeWith(subscriber);
        addDisposable(subscriber);
    }

    @Override
    public void query_trip_status(Query_trip_status_request request) {
        RequestBody requestBody = RxRequestBody.createBody(request.createBody());
        BaseSubscriber<BaseBean<QueryTripResult>> subscriber = new BaseSubscriber<BaseBean<QueryTripResult>>(getBaseView(), false, false) {
            @Override
            protected void responseSuccess(BaseBean<QueryTripResult> response) {
                if (response != null) {
                    QueryTripResult queryTripResult = response.getModel(QueryTripResult.class);
                    // Only the status "Assign" (case ignored) leads on. Any other status, or a
                    // missing result, ends the handler silently.
                    if (queryTripResult != null && "Assign".equalsIgnoreCase(queryTripResult.getStatus())) {
                        List<String> tripInfos = queryTripResult.getDriverRequestList();
                        if (tripInfos != null && !tripInfos.isEmpty()) {
                            // Each list entry is a JSON string. Only the first entry is parsed
                            // into a TripInfo, and the rest are ignored.
                            TripInfo tripInfo = JsonUtil.fromJson(tripInfos.get(0), TripInfo.class);
                            // The view is called only when that first entry's message is
                            // "CabRequested", case ignored. Both the whole result and the parsed
                            // entry are passed on.
                            if (tripInfo != null && "CabRequested".equalsIgnoreCase(tripInfo.getMessage())) {
                                getBaseView().on_query_trip_status_callback(queryTripResult, tripInfo);
                            }
                        }
                    }
                }

            }

            @Override
            public void onError(String code, String message) {
                // A forced-offline error code goes to its own view callback and skips the base
                // error handling. Every other code falls through to the default handling.
                if ("LBL_DRIVER_FORCE_OFF_LINE".equalsIgnoreCase(code)) {
                    getBaseView().on_lbl_driver_force_off_line(message);
                } else {
                    super.onError(code, message);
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
    public void get_update_strategy(Get_update_strategy_request request) {
        RequestBody requestBody = RxRequestBody.createBody(request.createBody());
        final BaseSubscriber<BaseBean<AppVersion>> subscriber = new BaseSubscriber<BaseBean<AppVersion>>(getBaseView(), false, false) {
            @Override
            protected void responseSuccess(BaseBean<AppVersion> response) {
                getBaseView().on_get_update_strategy_callback(response.getModel(AppVersion.class));
            }
        };
        // The API instance here comes from APIManager.getInstance() rather than the inherited
        // mJavaNetworkApi field used by the other calls.
        APIManager.getInstance().getJavaNetworkApi().get_update_strategy(requestBody)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeWith(subscriber);
        addDisposable(subscriber);
    }
}
