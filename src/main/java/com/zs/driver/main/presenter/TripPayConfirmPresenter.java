/*
 * Presenter for the payment confirmation step of a trip. It can confirm payment, end the trip,
 * reload the trip detail, and query the payment status, each through the same RxJava chain of IO
 * scheduler, main-thread delivery and addDisposable. Several handlers override error paths so the
 * view always hears back: a payment that has already succeeded, a failed end-trip call, and a
 * failed detail load each reach the view instead of being handled only by the base subscriber.
 */
package com.zs.driver.main.presenter;

import com.zs.bean.BaseBean;
import com.zs.bean.order.OrderDetail;
import com.zs.bean.order.Query_trip_pay_status_result;
import com.zs.driver.dataprovider.request.order.Query_trip_detail_request;
import com.zs.driver.dataprovider.request.order.Query_trip_pay_status_request;
import com.zs.driver.dataprovider.request.trip.Driver_end_trip_request;
import com.zs.driver.dataprovider.request.trip.Driver_pay_confirm_request;
import com.zs.driver.main.contract.TripPayConfirmContract;
import com.zs.driver.net.BaseSubscriber;
import com.zs.network.RxRequestBody;
import com.zs.network.mvp.BasePresenter;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import okhttp3.RequestBody;

public class TripPayConfirmPresenter extends BasePresenter<TripPayConfirmContract.View> implements TripPayConfirmContract.ApiService {


    public TripPayConfirmPresenter(TripPayConfirmContract.View baseView) {
        super(baseView);
    }

    @Override
    public void driver_pay_confirm(Driver_pay_confirm_request request) {
        RequestBody requestBody = RxRequestBody.createBody(request.createBody());
        final BaseSubscriber<BaseBean<OrderDetail>> subscriber = new BaseSubscriber<BaseBean<OrderDetail>>(getBaseView()) {
            @Override
            protected void responseSuccess(BaseBean<OrderDetail> response) {
                // On success the view gets true and an empty code, and the OrderDetail body is not
                // read.
                getBaseView().on_driver_pay_confirm_callback(true, "");
            }
            @Override
            protected void responseFail(String response, final String codeError, String msg) {
                // The server code saying payment already succeeded goes to the view as false plus
                // that code, and skips the base failure handling. Any other code falls through to
                // the default handling.
                if ("LBL_PAY_PAY_SUCCESS_NOT_PAY_AGAIN".equalsIgnoreCase(codeError)) {
                    getBaseView().on_driver_pay_confirm_callback(false, codeError);
                } else {
                    super.responseFail(response, codeError, msg);
                }
            }
        };
        mJavaNetworkApi.driver_pay_confirm(requestBody)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeWith(subscriber);
        addDisposable(subscriber);
    }

    @Override
    public void driver_end_trip(Driver_end_trip_request request, boolean showLoadingDialog) {
        RequestBody requestBody = RxRequestBody.createBody(request.createBody());

        final BaseSubscriber<BaseBean<Object>> subscriber = new BaseSubscriber<BaseBean<Object>>(getBaseView(), showLoadingDialog) {
            @Override
            protected void responseSuccess(BaseBean<Object> response) {
                getBaseView().on_driver_end_trip_callback(request, "", true);
            }
            @Override
            public void onError(String code, String message) {
                // As in OrderDetailPresenter, base error handling runs first and then the view
                // gets the error code and false, with an empty code and true on success.
                super.onError(code,  message);
                getBaseView().on_driver_end_trip_callback(request, code, false);
            }
        };
        mJavaNetworkApi.driver_end_trip(requestBody)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeWith(subscriber);
        addDisposable(subscriber);
    }

    @Override
    public void query_trip_detail(Query_trip_detail_request request) {
        RequestBody requestBody = RxRequestBody.createBody(request.createBody());
        final BaseSubscriber<BaseBean<OrderDetail>> subscriber = new BaseSubscriber<BaseBean<OrderDetail>>(getBaseView()) {
            @Override
            protected void responseSuccess(BaseBean<OrderDetail> response) {
                if (response != null) {
                    getBaseView().on_query_trip_detail_callback(response.getModel(OrderDetail.class));
                }
            }

            @Override
            public void onError(String code, String message) {
                super.onError(code, message);
                // On error the view receives null, so it can leave a loading state even when no
                // detail arrives.
                getBaseView().on_query_trip_detail_callback(null);
            }
        };
        mJavaNetworkApi.query_trip_detail(requestBody)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeWith(subscriber);
        addDisposable(subscriber);
    }

    @Override
    public void query_trip_pay_status(Query_trip_pay_status_request request, final boolean showDialog) {
        RequestBody requestBody = RxRequestBody.createBody(request.createBody());
        // The showDialog flag is used twice: it is passed to the subscriber constructor, and it is
        // echoed back to the view in the callback.
        final BaseSubscriber<BaseBean<Query_trip_pay_status_result>> subscriber = new BaseSubscriber<BaseBean<Query_trip_pay_status_result>>(getBaseView(), showDialog) {
            @Override
            protected void responseSuccess(BaseBean<Query_trip_pay_status_result> response) {
                if (response != null) {
                    // Echoing showDialog lets the view tell the replies to calls that used the
                    // flag apart from those that did not, since several status queries may be in
                    // flight at once.
                    getBaseView().on_query_trip_pay_status_callback(response.getModel(Query_trip_pay_status_result.class), showDialog);
                }
            }
        };
        mJavaNetworkApi.query_trip_pay_status(requestBody)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeWith(subscriber);
        addDisposable(subscriber);
    }
}
