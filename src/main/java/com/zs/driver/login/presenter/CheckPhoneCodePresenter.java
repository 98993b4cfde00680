/*
 * Sends the login SMS code and runs the two login calls, by SMS code and by password. Each call
 * turns its request object into a body with createBody and RxRequestBody, subscribes on the io
 * scheduler, delivers on the main thread and then registers its subscriber with addDisposable. The
 * SMS send answers the view only on success and only with a non-null result. Both logins answer
 * the view on success with the parsed UserInfo. On error they first let BaseSubscriber handle it,
 * then answer with null.
 */
package com.zs.driver.login.presenter;

import com.zs.bean.BaseBean;
import com.zs.bean.login.Send_login_smsResult;
import com.zs.bean.mine.UserInfo;
import com.zs.driver.dataprovider.request.login.Password_login_request;
import com.zs.driver.dataprovider.request.login.SendSmsVerifyCodeNewReq;
import com.zs.driver.dataprovider.request.login.SmsLoginRequest;
import com.zs.driver.login.contract.CheckCodeContract;
import com.zs.driver.net.BaseSubscriber;
import com.zs.network.RxRequestBody;
import com.zs.network.mvp.BasePresenter;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import okhttp3.RequestBody;

/**
 * Login by SMS code or password. A failed login calls the view back with null, so the code boxes
 * are cleared for the next try.
 */
public class CheckPhoneCodePresenter extends BasePresenter<CheckCodeContract.SignUpView> implements CheckCodeContract.SignUpService {

    public CheckPhoneCodePresenter(CheckCodeContract.SignUpView baseView) {
        super(baseView);
    }

    @Override
    public void sendSmsVerifyCodeNew(SendSmsVerifyCodeNewReq request) {
        RequestBody requestBody = RxRequestBody.createBody(request.createBody());
        // No onError override here, so a failed send reaches BaseSubscriber only and the view gets
        // no callback at all.
        BaseSubscriber<BaseBean<Send_login_smsResult>> subscriber = new BaseSubscriber<BaseBean<Send_login_smsResult>>(getBaseView()) {
            @Override
            protected void responseSuccess(BaseBean<Send_login_smsResult> response) {
                Send_login_smsResult result = response.getModel(Send_login_smsResult.class);
                // The Kotlin view takes a non-null result.
                if (result != null) {
                    getBaseView().onSendSmsVerifyCodeNewCallback(result);
                }
            }
        };
        mJavaNetworkApi.send_login_sms(requestBody)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeWith(subscriber);
        // Registered right after subscribeWith, once the subscriber is already live.
        addDisposable(subscriber);
    }

    @Override
    public void password_login(Password_login_request request) {
        RequestBody requestBody = RxRequestBody.createBody(request.createBody());
        BaseSubscriber<BaseBean<UserInfo>> subscriber = new BaseSubscriber<BaseBean<UserInfo>>(getBaseView()) {
            @Override
            protected void responseSuccess(BaseBean<UserInfo> response) {
                // Unlike the SMS send above, the parsed UserInfo goes to the view unchecked, so a
                // missing model reaches it as null on success too.
                getBaseView().on_password_loginCallback(response.getModel(UserInfo.class));
            }

            @Override
            public void onError(String code, String message) {
                // The base error handling runs before the view is told. The null callback is sent
                // only while getBaseView still returns a view, since the view can be gone when the
                // error arrives.
                super.onError(code, message);
                if (getBaseView() != null) {
                    getBaseView().on_password_loginCallback(null);
                }
            }
        };
        mJavaNetworkApi.password_login(requestBody)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeWith(subscriber);
        addDisposable(subscriber);
    }

    @Override
    public void sms_login(SmsLoginRequest request) {
        RequestBody requestBody = RxRequestBody.createBody(request.createBody());
        BaseSubscriber<BaseBean<UserInfo>> subscriber = new BaseSubscriber<BaseBean<UserInfo>>(getBaseView()) {
            @Override
            protected void responseSuccess(BaseBean<UserInfo> response) {
                getBaseView().onSmsLoginRequestCallback(response.getModel(UserInfo.class));
            }

            @Override
            public void onError(String code, String message) {
                // This is the same null signal as the password login, so the view handles both
                // login failures the same way.
                super.onError(code, message);
                if (getBaseView() != null) {
                    getBaseView().onSmsLoginRequestCallback(null);
                }
            }
        };
        mJavaNetworkApi.sms_login(requestBody)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeWith(subscriber);
        addDisposable(subscriber);
    }
}
