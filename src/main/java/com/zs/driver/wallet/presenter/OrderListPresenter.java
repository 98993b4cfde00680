/*
 * Sends three gateway calls for the order list screen: a paged order list query, trip generation
 * and trip cancellation. Each method serialises request.createBody() to a JSON body and builds a
 * BaseSubscriber bound to the view. It runs the call on the io scheduler with results on the main
 * thread, then registers the subscriber through addDisposable. On success, the decoded model or
 * the original request goes back to the view through its contract callback.
 */
package com.zs.driver.wallet.presenter;

import com.google.gson.reflect.TypeToken;
import com.zs.bean.BaseBean;
import com.zs.bean.BaseOrderListBean;
import com.zs.bean.mine.UserInfo;
import com.zs.bean.order.OrderDetail;
import com.zs.driver.dataprovider.request.order.Query_driver_order_list_request;
import com.zs.driver.dataprovider.request.trip.Cancel_trip_request;
import com.zs.driver.dataprovider.request.trip.Driver_generate_trip_request;
import com.zs.driver.net.BaseSubscriber;
import com.zs.driver.wallet.contract.OrderListContract;
import com.zs.network.RxRequestBody;
import com.zs.network.mvp.BasePresenter;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.List;

import okhttp3.RequestBody;

/**
 * Order history by status and page, and starting or cancelling a booked trip from it.
 */
public class OrderListPresenter extends BasePresenter<OrderListContract.View> implements OrderListContract.ApiService {

    public OrderListPresenter(OrderListContract.View baseView) {
        super(baseView);
    }

    /**
     * A failure calls the view with null, so its spinners stop.
     */
    @Override
    public void query_driver_order_list(Query_driver_order_list_request request) {
        RequestBody requestBody = RxRequestBody.createBody(request.createBody());
        BaseSubscriber<BaseBean<BaseOrderListBean<List<OrderDetail>>>> subscriber = new BaseSubscriber<BaseBean<BaseOrderListBean<List<OrderDetail>>>>(getBaseView(), false) {
            @Override
            protected void responseSuccess(BaseBean<BaseOrderListBean<List<OrderDetail>>> response) {
                // The anonymous TypeToken subclass keeps the nested generic type
                // BaseOrderListBean<List<OrderDetail>> at runtime, which a class literal would
                // lose to erasure, so getModel can decode the page of orders.
                getBaseView().on_query_driver_order_list_callback(response.getModel(new TypeToken<BaseOrderListBean<List<OrderDetail>>>() {
                }.getType()));
            }

            @Override
            public void onError(String code, String message) {
                // super.onError runs first so the base subscriber's own error handling still
                // happens; the null that follows tells the view the load ended without data.
                super.onError(code, message);
                getBaseView().on_query_driver_order_list_callback(null);
            }
        };
        // subscribeOn(io) keeps the HTTP call off the main thread; observeOn(mainThread) delivers
        // the callbacks on the thread where views may be touched.
        mJavaNetworkApi.query_driver_order_list(requestBody)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeWith(subscriber);
        // subscribeWith returns the same subscriber, which is handed to the presenter's
        // disposables so the running request can be disposed with them.
        addDisposable(subscriber);
    }

    /**
     * Failures only show their message.
     */
    @Override
    public void driver_generate_trip(Driver_generate_trip_request request) {
        RequestBody requestBody = RxRequestBody.createBody(request.createBody());
        BaseSubscriber<BaseBean<UserInfo.TripBean>> subscriber = new BaseSubscriber<BaseBean<UserInfo.TripBean>>(getBaseView()) {
            @Override
            protected void responseSuccess(BaseBean<UserInfo.TripBean> response) {
                // A plain class literal is enough here because TripBean is not generic.
                getBaseView().on_driver_generate_trip_callback(response.getModel(UserInfo.TripBean.class));
            }
        };
        mJavaNetworkApi.driver_generate_trip(requestBody)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeWith(subscriber);
        addDisposable(subscriber);
    }

    /**
     * Failures only show their message.
     */
    @Override
    public void cancel_trip(Cancel_trip_request request) {
        RequestBody requestBody = RxRequestBody.createBody(request.createBody());
        BaseSubscriber<BaseBean<Object>> subscriber = new BaseSubscriber<BaseBean<Object>>(getBaseView()) {
            @Override
            protected void responseSuccess(BaseBean<Object> response) {
                // The reply body is not read; the view gets back the request it sent, which
                // identifies the cancelled trip.
                getBaseView().on_cancel_trip_callback(request);
            }
        };
        mJavaNetworkApi.cancel_trip(requestBody)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeWith(subscriber);
        addDisposable(subscriber);
    }
}
