/*
 * Presenter for the trip detail screen. Its single call serialises the request, fetches the
 * driver's order detail on the IO scheduler, observes the result on the main thread, and passes
 * the parsed TripDetail to the view. The subscriber is registered through addDisposable like in
 * the other presenters.
 */
package com.zs.driver.main.presenter;

import com.zs.bean.BaseBean;
import com.zs.bean.other.TripDetail;
import com.zs.driver.dataprovider.request.trip.Query_driver_order_detail_request;
import com.zs.driver.main.contract.TripDetailContract;
import com.zs.driver.net.BaseSubscriber;
import com.zs.network.RxRequestBody;
import com.zs.network.mvp.BasePresenter;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import okhttp3.RequestBody;

public class TripDetailPresenter extends BasePresenter<TripDetailContract.View> implements TripDetailContract.ApiService {


    public TripDetailPresenter(TripDetailContract.View baseView) {
        super(baseView);
    }

    @Override
    public void query_driver_order_detail(Query_driver_order_detail_request request) {
        RequestBody requestBody = RxRequestBody.createBody(request.createBody());
        // Only the one-argument subscriber constructor is used, so any error handling is left to
        // the BaseSubscriber defaults.
        final BaseSubscriber<BaseBean<TripDetail>> subscriber = new BaseSubscriber<BaseBean<TripDetail>>(getBaseView()) {
            @Override
            protected void responseSuccess(BaseBean<TripDetail> response) {
                if (response != null) {
                    // A null response produces no callback; otherwise the model is parsed as
                    // TripDetail and forwarded, even if that parse yields null.
                    getBaseView().on_query_driver_order_detail_callback(response.getModel(TripDetail.class));
                }
            }

        };
        mJavaNetworkApi.query_driver_order_detail(requestBody)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeWith(subscriber);
        addDisposable(subscriber);
    }
}
