/*
 * Sends the two password-change requests, one without the old password and one with it. Each tells
 * the view true once the server accepts. Both serialise the request, run on io, deliver on the
 * main thread and register with addDisposable. The two differ only in request type, API method and
 * view callback.
 */
package com.zs.driver.login.presenter;

import com.zs.bean.BaseBean;
import com.zs.driver.dataprovider.request.login.Change_password_by_old_password_request;
import com.zs.driver.dataprovider.request.login.Change_password_non_request;
import com.zs.driver.dataprovider.request.login.Password_login_request;
import com.zs.driver.login.contract.ModifyPassWordContract;
import com.zs.driver.net.BaseSubscriber;
import com.zs.network.RxRequestBody;
import com.zs.network.mvp.BasePresenter;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import okhttp3.RequestBody;

/**
 * Set a first password, or change it with the old one. Only success calls the view; BaseSubscriber
 * shows a refusal.
 */
public class ModifyPassWordPresenter extends BasePresenter<ModifyPassWordContract.View> implements ModifyPassWordContract.Service {

    public ModifyPassWordPresenter(ModifyPassWordContract.View baseView) {
        super(baseView);
    }

    /**
     * The contract has no view callback for it and the screen never calls it.
     */
    @Override
    public void password_login(Password_login_request passwordLoginRequest) {
    }

    @Override
    public void change_password_non(Change_password_non_request request) {
        RequestBody requestBody = RxRequestBody.createBody(request.createBody());
        // The response is typed BaseBean<Object> and its model is never read. Reaching
        // responseSuccess is the only outcome this method reports.
        BaseSubscriber<BaseBean<Object>> subscriber = new BaseSubscriber<BaseBean<Object>>(getBaseView()) {
            @Override
            protected void responseSuccess(BaseBean<Object> response) {
                // This class passes only true, because errors never reach this callback.
                getBaseView().on_change_password_non_callback(true);
            }
        };
        mJavaNetworkApi.change_password_non(requestBody)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeWith(subscriber);
        addDisposable(subscriber);
    }

    @Override
    public void change_password_by_old_password(Change_password_by_old_password_request request) {
        RequestBody requestBody = RxRequestBody.createBody(request.createBody());
        // Same shape as change_password_non. The view learns of a refusal only through what
        // BaseSubscriber shows.
        BaseSubscriber<BaseBean<Object>> subscriber = new BaseSubscriber<BaseBean<Object>>(getBaseView()) {
            @Override
            protected void responseSuccess(BaseBean<Object> response) {
                getBaseView().on_change_password_by_old_password_callback(true);
            }
        };
        mJavaNetworkApi.change_password_by_old_password(requestBody)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeWith(subscriber);
        addDisposable(subscriber);
    }
}
