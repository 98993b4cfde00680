/*
 * Serves the vehicle edit screen with four requests: the car type, make and model lists, and the
 * save. Each request builds an OkHttp body, subscribes on an io thread, observes on the main
 * thread and adds its subscriber with addDisposable. List answers are parsed through a Gson
 * TypeToken because the generic list type is erased at runtime. Only the save overrides onError;
 * list failures are left to BaseSubscriber's own handling.
 */
package com.zs.driver.account.presenter;

import com.google.gson.reflect.TypeToken;
import com.zs.bean.BaseBean;
import com.zs.bean.mine.car.CarMake;
import com.zs.bean.mine.car.CarModel;
import com.zs.bean.mine.car.CarType;
import com.zs.driver.account.contract.EditCarContract;
import com.zs.driver.dataprovider.BaseBody;
import com.zs.driver.dataprovider.request.account.Insert_or_update_driver_vehicle_request;
import com.zs.driver.dataprovider.request.account.Query_car_model_list_request;
import com.zs.driver.net.BaseSubscriber;
import com.zs.network.RxRequestBody;
import com.zs.network.mvp.BasePresenter;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.List;

import okhttp3.RequestBody;

/**
 * Adds or edits a vehicle: the type, make and model lists and the save.
 */
public class EditCarPresenter extends BasePresenter<EditCarContract.View> implements EditCarContract.Service {

    public EditCarPresenter(EditCarContract.View baseView) {
        super(baseView);
    }

    @Override
    public void query_car_type_list() {
        // The type list takes no parameters, so the body is just the service name.
        RequestBody requestBody = BaseBody.getRequestBody("query_car_type_list");
        BaseSubscriber<BaseBean<List<CarType>>> subscriber = new BaseSubscriber<BaseBean<List<CarType>>>(getBaseView()) {
            @Override
            protected void responseSuccess(BaseBean<List<CarType>> response) {
                // The anonymous TypeToken subclass keeps List<CarType> at runtime, so getModel
                // builds CarType objects instead of generic maps.
                getBaseView().on_query_car_type_list_callback(response.getModel(new TypeToken<List<CarType>>() {
                }.getType()));
            }
        };
        mJavaNetworkApi.query_car_type_list(requestBody)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeWith(subscriber);
        addDisposable(subscriber);
    }

    @Override
    public void query_car_make_list() {
        // The make list also takes no parameters.
        RequestBody requestBody = BaseBody.getRequestBody("query_car_make_list");
        BaseSubscriber<BaseBean<List<CarMake>>> subscriber = new BaseSubscriber<BaseBean<List<CarMake>>>(getBaseView()) {
            @Override
            protected void responseSuccess(BaseBean<List<CarMake>> response) {
                getBaseView().on_query_car_make_list_callback(response.getModel(new TypeToken<List<CarMake>>() {
                }.getType()));
            }
        };
        mJavaNetworkApi.query_car_make_list(requestBody)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeWith(subscriber);
        addDisposable(subscriber);
    }

    @Override
    public void query_car_model_list(Query_car_model_list_request request) {
        // Unlike the two lists above, the model list depends on the request passed in, so its body
        // is serialized from request.createBody().
        RequestBody requestBody = RxRequestBody.createBody(request.createBody());
        BaseSubscriber<BaseBean<List<CarModel>>> subscriber = new BaseSubscriber<BaseBean<List<CarModel>>>(getBaseView()) {
            @Override
            protected void responseSuccess(BaseBean<List<CarModel>> response) {
                // The TypeToken is needed for the same reason as for the type list, here for
                // List<CarModel>.
                getBaseView().on_query_car_model_list_callback(response.getModel(new TypeToken<List<CarModel>>() {
                }.getType()));
            }
        };
        mJavaNetworkApi.query_car_model_list(requestBody)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeWith(subscriber);
        addDisposable(subscriber);
    }

    /**
     * The answer is the vehicle id; a missing one is reported as 0.
     */
    @Override
    public void insert_or_update_driver_vehicle(Insert_or_update_driver_vehicle_request request) {
        RequestBody requestBody = RxRequestBody.createBody(request.createBody());
        // The answer is a bare number, read as a boxed Double.
        BaseSubscriber<BaseBean<Double>> subscriber = new BaseSubscriber<BaseBean<Double>>(getBaseView()) {
            @Override
            protected void responseSuccess(BaseBean<Double> response) {
                Double vehicleId = response.getModel(Double.class);
                // Unboxing a null Double would throw, so a missing id is turned into 0 while
                // success stays true; for example, an answer of 12.0 reaches the view as 12.0,
                // true.
                getBaseView().on_insert_or_update_driver_vehicle_callback(vehicleId == null ? 0 : vehicleId, true);
            }

            @Override
            public void onError(String code, String message) {
                super.onError(code, message);
                getBaseView().on_insert_or_update_driver_vehicle_callback(0, false);
            }
        };
        mJavaNetworkApi.insert_or_update_driver_vehicle(requestBody)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeWith(subscriber);
        addDisposable(subscriber);
    }
}
