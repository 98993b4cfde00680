/*
 * Asks the server for the heat map's time slot types and for the heat points of one slot, and
 * hands each decoded result to the view. Each call follows the same path: build an OkHttp body,
 * subscribe a BaseSubscriber whose responseSuccess unpacks the BaseBean, run the request on the IO
 * scheduler and deliver on the Android main thread, then register the subscriber through
 * addDisposable. The two calls share no state and may be made in any order.
 */
package com.zs.driver.main.presenter;

import com.google.gson.reflect.TypeToken;
import com.zs.bean.BaseBean;
import com.zs.bean.home.Query_time_slot_types_result;
import com.zs.bean.map.HeatMapResult;
import com.zs.driver.dataprovider.BaseBody;
import com.zs.driver.dataprovider.request.main.Query_heat_map_by_time_slot_request;
import com.zs.driver.main.contract.HeatMapContract;
import com.zs.driver.net.BaseSubscriber;
import com.zs.network.RxRequestBody;
import com.zs.network.mvp.BasePresenter;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;

import okhttp3.RequestBody;

/**
 * Presenter for the heat map: the time slot types and the heat points of a slot.
 */
public class HeatMapPresenter extends BasePresenter<HeatMapContract.View> implements HeatMapContract.ApiService {

    public HeatMapPresenter(HeatMapContract.View baseView) {
        super(baseView);
    }

    @Override
    public void query_heat_map_by_time_slot(Query_heat_map_by_time_slot_request request) {
        RequestBody requestBody = RxRequestBody.createBody(request.createBody());
        // Unlike the silent polls in TripProcessingPresenter, this uses the one-argument
        // BaseSubscriber constructor. Only responseSuccess is overridden, so a failed request
        // reaches the view through BaseSubscriber's own error handling, never through
        // on_query_heat_map_data_callback.
        BaseSubscriber<BaseBean<HeatMapResult>> subscriber = new BaseSubscriber<BaseBean<HeatMapResult>>(getBaseView()) {
            @Override
            protected void responseSuccess(BaseBean<HeatMapResult> response) {
                // A null envelope gives no callback at all, but a non-null envelope whose model
                // fails to decode still calls the view, with null.
                if (response != null) {
                    getBaseView().on_query_heat_map_data_callback(response.getModel(HeatMapResult.class));
                }
            }
        };
        mJavaNetworkApi.query_heat_map_by_time_slot(requestBody)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeWith(subscriber);
        addDisposable(subscriber);
    }

    @Override
    public void query_time_slot_types() {
        // This body carries only the service name and no request object, unlike
        // query_heat_map_by_time_slot, which serialises its request.
        RequestBody requestBody = BaseBody.getRequestBody("query_time_slot_types");
        BaseSubscriber<BaseBean<ArrayList<Query_time_slot_types_result>>> subscriber = new BaseSubscriber<BaseBean<ArrayList<Query_time_slot_types_result>>>(getBaseView()) {
            @Override
            protected void responseSuccess(BaseBean<ArrayList<Query_time_slot_types_result>> response) {
                if (response != null) {
                    // The anonymous TypeToken subclass keeps the generic element type at runtime,
                    // which Gson needs to build Query_time_slot_types_result items rather than
                    // untyped maps.
                    ArrayList<Query_time_slot_types_result> list = response.getModel(new TypeToken<ArrayList<Query_time_slot_types_result>>() {
                    }.getType());
                    getBaseView().on_query_time_slot_types_callback(list);
                }
            }
        };
        mJavaNetworkApi.query_time_slot_types(requestBody)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeWith(subscriber);
        addDisposable(subscriber);
    }
}
