/*
 * Serves the first login step: it loads the dialling code list, asks for a login SMS code and runs
 * the check_empty_password query. The list request uses a fixed body that BaseBody builds from the
 * service name, while the other two serialise their request objects. Every call runs on the io
 * scheduler, reports on the main thread and is registered through addDisposable. None overrides
 * onError, so failures stay with BaseSubscriber and the view gets no callback.
 */
package com.zs.driver.login.presenter;

import com.google.gson.reflect.TypeToken;
import com.zs.bean.BaseBean;
import com.zs.bean.login.Send_login_smsResult;
import com.zs.bean.other.MobileArea;
import com.zs.driver.dataprovider.BaseBody;
import com.zs.driver.dataprovider.request.login.Check_empty_password_request;
import com.zs.driver.dataprovider.request.login.SendSmsVerifyCodeNewReq;
import com.zs.driver.login.contract.LoginContract;
import com.zs.driver.net.BaseSubscriber;
import com.zs.network.RxRequestBody;
import com.zs.network.mvp.BasePresenter;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.List;

import okhttp3.RequestBody;

/**
 * Login step 1 (LoginActivity) and the dialling code list (CountryCodeListActivity).
 */
public class LoginPresenter extends BasePresenter<LoginContract.View> implements LoginContract.ApiService {

    public LoginPresenter(LoginContract.View baseView) {
        super(baseView);
    }

    @Override
    public void query_mobile_area_list(boolean showLoading) {
        RequestBody requestBody = BaseBody.getRequestBody("query_mobile_area_list");
        // The caller's showLoading flag goes straight into BaseSubscriber. The other calls use its
        // one-argument form.
        BaseSubscriber<BaseBean<List<MobileArea>>> subscriber = new BaseSubscriber<BaseBean<List<MobileArea>>>(getBaseView(), showLoading) {
            @Override
            protected void responseSuccess(BaseBean<List<MobileArea>> response) {
                // The TypeToken carries the full generic type List<MobileArea> to getModel. A
                // plain class literal could not express it.
                List<MobileArea> list = response.getModel(new TypeToken<List<MobileArea>>() {
                }.getType());
                getBaseView().onQuery_mobile_area_listCallback(list);
            }
        };
        mJavaNetworkApi.query_mobile_area_list(requestBody)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeWith(subscriber);
        addDisposable(subscriber);
    }

    @Override
    public void sendSmsVerifyCodeNew(SendSmsVerifyCodeNewReq request) {
        RequestBody requestBody = RxRequestBody.createBody(request.createBody());
        BaseSubscriber<BaseBean<Send_login_smsResult>> subscriber = new BaseSubscriber<BaseBean<Send_login_smsResult>>(getBaseView()) {
            @Override
            protected void responseSuccess(BaseBean<Send_login_smsResult> response) {
                // Unlike CheckPhoneCodePresenter, this passes the model on even when getModel
                // returns null.
                getBaseView().onSendSmsVerifyCodeNewCallback(response.getModel(Send_login_smsResult.class));
            }
        };
        mJavaNetworkApi.send_login_sms(requestBody)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeWith(subscriber);
        addDisposable(subscriber);
    }

    @Override
    public void check_empty_password(Check_empty_password_request request) {
        RequestBody requestBody = RxRequestBody.createBody(request.createBody());
        // Boolean.TRUE.equals turns both null and false into false. A model of TRUE gives true,
        // while a model of false or no model gives false.
        BaseSubscriber<BaseBean<Boolean>> subscriber = new BaseSubscriber<BaseBean<Boolean>>(getBaseView()) {
            @Override
            protected void responseSuccess(BaseBean<Boolean> response) {
                // The view unboxes the value, so it never receives null.
                getBaseView().on_check_empty_password_callback(Boolean.TRUE.equals(response.getModel(Boolean.class)));
            }
        };
        mJavaNetworkApi.check_empty_password(requestBody)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeWith(subscriber);
        addDisposable(subscriber);
    }
}
