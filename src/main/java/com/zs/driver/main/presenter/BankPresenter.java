/*
 * Loads the bank list and the driver's saved bank account, and sends an account update. The two
 * reads use fixed bodies built by BaseBody from the service name. The update serialises its
 * request object. Results reach the view on the main thread through its callbacks, and each
 * subscriber is registered with addDisposable.
 */
package com.zs.driver.main.presenter;

import com.google.gson.reflect.TypeToken;
import com.zs.bean.BaseBean;
import com.zs.bean.home.Bank;
import com.zs.bean.home.DriverBank;
import com.zs.driver.dataprovider.BaseBody;
import com.zs.driver.dataprovider.request.main.Update_driver_bank_request;
import com.zs.driver.main.contract.BankContract;
import com.zs.driver.net.BaseSubscriber;
import com.zs.network.RxRequestBody;
import com.zs.network.mvp.BasePresenter;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.LinkedHashMap;

import okhttp3.RequestBody;

/**
 * Presenter for the bank screens: the bank list, the driver's saved account and its update.
 * The views are called on success only; failures are shown by the base subscriber.
 */
public class BankPresenter extends BasePresenter<BankContract.View> implements BankContract.Service {

    public BankPresenter(BankContract.View baseView) {
        super(baseView);
    }

    @Override
    public void query_bank_list() {
        RequestBody requestBody = BaseBody.getRequestBody("query_bank_list");
        BaseSubscriber<BaseBean<LinkedHashMap<String, Bank>>> subscriber = new BaseSubscriber<BaseBean<LinkedHashMap<String, Bank>>>(getBaseView()) {
            @Override
            protected void responseSuccess(BaseBean<LinkedHashMap<String, Bank>> response) {
                // The check covers only the BaseBean wrapper. A null model inside it still goes to
                // the view.
                if (response != null) {
                    // LinkedHashMap keeps the server's order, which is the picker's order.
                    LinkedHashMap<String, Bank> bankMap = response.getModel(new TypeToken<LinkedHashMap<String, Bank>>() {
                    }.getType());
                    getBaseView().on_query_bank_list_callback(bankMap);
                }
            }
        };
        // Same io-to-main-thread pipeline as every call in this class. A failure leaves the picker
        // without any callback.
        mJavaNetworkApi.query_bank_list(requestBody)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeWith(subscriber);
        addDisposable(subscriber);
    }

    @Override
    public void fetch_driver_bank() {
        RequestBody requestBody = BaseBody.getRequestBody("fetch_driver_bank");
        BaseSubscriber<BaseBean<DriverBank>> subscriber = new BaseSubscriber<BaseBean<DriverBank>>(getBaseView()) {
            @Override
            protected void responseSuccess(BaseBean<DriverBank> response) {
                if (response != null) {
                    // As with the list, only the wrapper is checked. Whatever getModel returns, a
                    // DriverBank or null, is passed on unchanged.
                    getBaseView().on_fetch_driver_bank_callback(response.getModel(DriverBank.class));
                }
            }
        };
        mJavaNetworkApi.fetch_driver_bank(requestBody)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeWith(subscriber);
        addDisposable(subscriber);
    }

    @Override
    public void update_driver_bank(Update_driver_bank_request request) {
        // The update body comes from the request object, while the two reads above use a body
        // built from the service name alone.
        RequestBody requestBody = RxRequestBody.createBody(request.createBody());
        // The edit screen closes on the callback, so a failure leaves it open for a correction.
        BaseSubscriber<BaseBean<Object>> subscriber = new BaseSubscriber<BaseBean<Object>>(getBaseView()) {
            @Override
            protected void responseSuccess(BaseBean<Object> response) {
                // The response model is not read, so this callback only ever carries true.
                getBaseView().on_update_driver_bank_callback(true);
            }
        };
        mJavaNetworkApi.update_driver_bank(requestBody)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeWith(subscriber);
        addDisposable(subscriber);
    }
}
