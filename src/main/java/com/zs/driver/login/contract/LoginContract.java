/*
 * Declares the two sides of the login screen. View takes the mobile area list, the SMS-send result
 * and the empty-password answer, and ApiService offers the area-list query, the SMS send and the
 * empty-password check.
 */
package com.zs.driver.login.contract;

import com.zs.bean.login.Send_login_smsResult;
import com.zs.bean.other.MobileArea;
import com.zs.driver.dataprovider.request.login.Check_empty_password_request;
import com.zs.driver.dataprovider.request.login.SendSmsVerifyCodeNewReq;
import com.zs.network.mvp.IBaseView;

import java.util.List;

public interface LoginContract {

    interface View extends IBaseView {

        void onQuery_mobile_area_listCallback(List<MobileArea> mobileAreaList);

        void onSendSmsVerifyCodeNewCallback(Send_login_smsResult smsResult);

        /**
         * True when the account has no password yet, so the login goes by SMS code.
         */
        void on_check_empty_password_callback(Boolean passwordIsEmpty);
    }

    interface ApiService {

        void query_mobile_area_list(boolean showLoading);

        void sendSmsVerifyCodeNew(SendSmsVerifyCodeNewReq request);

        void check_empty_password(Check_empty_password_request request);
    }
}
