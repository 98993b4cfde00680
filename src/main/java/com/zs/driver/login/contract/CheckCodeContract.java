package com.zs.driver.login.contract;

import com.zs.bean.login.Send_login_smsResult;
import com.zs.bean.mine.UserInfo;
import com.zs.driver.dataprovider.request.login.Password_login_request;
import com.zs.driver.dataprovider.request.login.SendSmsVerifyCodeNewReq;
import com.zs.driver.dataprovider.request.login.SmsLoginRequest;
import com.zs.network.mvp.IBaseView;

/**
 * Login by SMS code or by password.
 */
public interface CheckCodeContract {

    interface SignUpView extends IBaseView {

        /**
         * Called only with a result, never with null.
         */
        void onSendSmsVerifyCodeNewCallback(Send_login_smsResult smsResult);

        /**
         * Null when the login failed.
         */
        void on_password_loginCallback(UserInfo userInfo);

        /**
         * Null when the login failed.
         */
        void onSmsLoginRequestCallback(UserInfo userInfo);
    }

    interface SignUpService {

        void sendSmsVerifyCodeNew(SendSmsVerifyCodeNewReq request);

        void password_login(Password_login_request request);

        void sms_login(SmsLoginRequest request);
    }
}
