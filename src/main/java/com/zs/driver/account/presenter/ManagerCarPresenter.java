/*
 * Loads the driver's vehicle list and deletes single vehicles. Both calls follow the same RxJava
 * shape as the other presenters. Each overrides onError so that a failure also reaches the view,
 * after BaseSubscriber's own handling: a failed list gives null, and a failed deletion gives
 * false.
 */
package com.zs.driver.account.presenter;

import com.google.gson.reflect.TypeToken;
import com.zs.bean.BaseBean;
import com.zs.bean.mine.car.Car;
import com.zs.driver.account.contract.ManagerCarContract;
import com.zs.driver.dataprovider.BaseBody;
import com.zs.driver.dataprovider.request.account.Del_driver_vehicle_request;
import com.zs.driver.net.BaseSubscriber;
import com.zs.network.RxRequestBody;
import com.zs.network.mvp.BasePresenter;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.List;

import okhttp3.RequestBody;

/**
 * The driver's vehicles, every status shown, and their deletion.
 */
public class ManagerCarPresenter extends BasePresenter<ManagerCarContract.View> implements ManagerCarContract.Service {

    public ManagerCarPresenter(ManagerCarContract.View baseView) {
        super(baseView);
    }

    /**
     * A failure calls the view with null, so its refresh spinner stops.
     */
    @Override
    public void query_driver_vehicle_list() {
        // The list takes no parameters, so the body is only the service name.
        RequestBody requestBody = BaseBody.getRequestBody("query_driver_vehicle_list");
        BaseSubscriber<BaseBean<List<Car>>> subscriber = new BaseSubscriber<BaseBean<List<Car>>>(getBaseView()) {
            @Override
            protected void responseSuccess(BaseBean<List<Car>> response) {
                // The TypeToken keeps List<Car> at runtime so getModel can build Car objects.
                getBaseView().on_query_driver_vehicle_list_callback(response.getModel(new TypeToken<List<Car>>() {
                }.getType()));
            }

            @Override
            public void onError(String code, String message) {
                // The base error handling runs before the view callback.
                super.onError(code, message);
                getBaseView().on_query_driver_vehicle_list_callback(null);
            }
        };
        mJavaNetworkApi.query_driver_vehicle_list(requestBody)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeWith(subscriber);
        addDisposable(subscriber);
    }

    @Override
    public void del_driver_vehicle(final Car car) {
        // Only the vehicle's driverVehicleId goes into the request, and car must not be null here;
        // the whole Car is kept for the callback.
        Del_driver_vehicle_request request = new Del_driver_vehicle_request(car.getDriverVehicleId());
        RequestBody requestBody = RxRequestBody.createBody(request.createBody());
        BaseSubscriber<BaseBean<Boolean>> subscriber = new BaseSubscriber<BaseBean<Boolean>>(getBaseView()) {
            @Override
            protected void responseSuccess(BaseBean<Boolean> response) {
                // Boolean.TRUE.equals turns a null or false model into false, so only an explicit
                // true counts as success; for example, an answer with no model yields false.
                getBaseView().del_driver_vehicle(car, Boolean.TRUE.equals(response.getModel(Boolean.class)));
            }

            @Override
            public void onError(String code, String message) {
                super.onError(code, message);
                // On failure the view gets the same car with false, so it can keep the row.
                getBaseView().del_driver_vehicle(car, false);
            }
        };
        mJavaNetworkApi.del_driver_vehicle(requestBody)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeWith(subscriber);
        addDisposable(subscriber);
    }
}
