/*
 * Handles the server calls of the trip request screen: generating the trip, acknowledging a
 * dispatched trip, declining, reporting that the accept page opened, and uploading the decline
 * reason. Each call serialises its request, runs on io, reports on the main thread and is
 * registered with addDisposable. The calls differ in what a failure sends to the view. Generate
 * and acknowledge call back with a failure signal on every error. The reason upload closes the
 * page either way. Decline and page-open answer only on success.
 */
package com.zs.driver.main.presenter;

import com.zs.bean.BaseBean;
import com.zs.bean.mine.UserInfo;
import com.zs.driver.dataprovider.request.main.Driver_ack_dispatch_trip_request;
import com.zs.driver.dataprovider.request.trip.Decline_trip_request;
import com.zs.driver.dataprovider.request.trip.Driver_generate_trip_request;
import com.zs.driver.dataprovider.request.trip.Driver_open_accept_page_request;
import com.zs.driver.dataprovider.request.trip.Driver_upload_reject_reason_request;
import com.zs.driver.main.contract.CabRequestedContract;
import com.zs.driver.net.BaseSubscriber;
import com.zs.network.RxRequestBody;
import com.zs.network.mvp.BasePresenter;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import okhttp3.RequestBody;

/**
 * Presenter for the trip request screen: accept (generate the trip), acknowledge, decline and the
 * decline reason.
 */
public class CabRequestedPresenter extends BasePresenter<CabRequestedContract.View> implements CabRequestedContract.ApiService {

    /**
     * The view shows its own dialog for this code, so the default error toast is skipped.
     */
    private static final String LBL_FAIL_ASSIGN_TO_PASSENGER_TXT = "LBL_FAIL_ASSIGN_TO_PASSENGER_TXT";

    public CabRequestedPresenter(CabRequestedContract.View baseView) {
        super(baseView);
    }

    @Override
    public void driver_generate_trip(Driver_generate_trip_request request) {
        RequestBody requestBody = RxRequestBody.createBody(request.createBody());
        BaseSubscriber<BaseBean<UserInfo.TripBean>> subscriber = new BaseSubscriber<BaseBean<UserInfo.TripBean>>(getBaseView()) {
            @Override
            protected void responseSuccess(BaseBean<UserInfo.TripBean> response) {
                if (response != null) {
                    // An empty string in the code slot marks success. The trip model itself may
                    // still be null if getModel finds none.
                    getBaseView().on_driver_generate_trip_callback(response.getModel(UserInfo.TripBean.class), "");
                }
            }

            // The view compares the second argument with the error code, so the code is passed,
            // not the message.
            @Override
            public void onError(String code, String message) {
                // The match ignores case, so lbl_fail_assign_to_passenger_txt also skips the base
                // handling. Any other code goes through super.onError first.
                if (!LBL_FAIL_ASSIGN_TO_PASSENGER_TXT.equalsIgnoreCase(code)) {
                    super.onError(code, message);
                }
                // This runs for every code, including the one that skipped the base handling, so
                // the view hears of each failure with a null trip.
                getBaseView().on_driver_generate_trip_callback(null, code);
            }
        };
        mJavaNetworkApi.driver_generate_trip(requestBody)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeWith(subscriber);
        addDisposable(subscriber);
    }

    @Override
    public void driver_ack_dispatch_trip(Driver_ack_dispatch_trip_request request, boolean isAccept) {
        RequestBody requestBody = RxRequestBody.createBody(request.createBody());
        // The second BaseSubscriber argument is false, the slot LoginPresenter fills with its
        // showLoading flag.
        BaseSubscriber<BaseBean<Object>> subscriber = new BaseSubscriber<BaseBean<Object>>(getBaseView(), false) {
            @Override
            protected void responseSuccess(BaseBean<Object> response) {
                // isAccept is captured from the call and echoed back, so the view knows which
                // choice this answer belongs to.
                getBaseView().on_driver_ack_dispatch_trip_callback(true, isAccept);
            }

            @Override
            public void onError(String code, String message) {
                super.onError(code, message);
                // A failure also calls back, with false, so the view always learns the outcome
                // whether it accepted or refused.
                getBaseView().on_driver_ack_dispatch_trip_callback(false, isAccept);
            }
        };
        mJavaNetworkApi.driver_ack_dispatch_trip(requestBody)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeWith(subscriber);
        addDisposable(subscriber);
    }

    @Override
    public void decline_trip(Decline_trip_request request) {
        RequestBody requestBody = RxRequestBody.createBody(request.createBody());
        // On failure the page stays until the countdown declines in the background and closes it.
        BaseSubscriber<BaseBean<Object>> subscriber = new BaseSubscriber<BaseBean<Object>>(getBaseView()) {
            @Override
            protected void responseSuccess(BaseBean<Object> response) {
                // The callback carries no data. Arriving here is itself the signal that the
                // decline went through.
                getBaseView().on_decline_trip_callback();
            }
        };
        mJavaNetworkApi.decline_trip(requestBody)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeWith(subscriber);
        addDisposable(subscriber);
    }

    @Override
    public void driver_open_accept_page(Driver_open_accept_page_request request) {
        RequestBody requestBody = RxRequestBody.createBody(request.createBody());
        // This is the three-argument BaseSubscriber form, with both extra arguments set to false.
        BaseSubscriber<BaseBean<Object>> subscriber = new BaseSubscriber<BaseBean<Object>>(getBaseView(), false, false) {
            @Override
            protected void responseSuccess(BaseBean<Object> response) {
                // Only success reaches the view. A failed report gets no callback.
                getBaseView().on_driver_open_accept_page_callback();
            }
        };
        mJavaNetworkApi.driver_open_accept_page(requestBody)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeWith(subscriber);
        addDisposable(subscriber);
    }

    @Override
    public void driver_upload_reject_reason(Driver_upload_reject_reason_request request) {
        RequestBody requestBody = RxRequestBody.createBody(request.createBody());
        BaseSubscriber<BaseBean<Object>> subscriber = new BaseSubscriber<BaseBean<Object>>(getBaseView()) {
            @Override
            protected void responseSuccess(BaseBean<Object> response) {
                // This is the same no-argument callback that onError below sends, so the view
                // cannot tell whether the reason was stored.
                getBaseView().on_driver_upload_reject_reason_callback();
            }

            // The countdown is already stopped and back is ignored, so the page is closed on a
            // failure too; otherwise the driver could not leave it.
            @Override
            public void onError(String code, String message) {
                super.onError(code, message);
                getBaseView().on_driver_upload_reject_reason_callback();
            }
        };
        mJavaNetworkApi.driver_upload_reject_reason(requestBody)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeWith(subscriber);
        addDisposable(subscriber);
    }
}
