package com.zs.driver.dataprovider.request.login;

import com.zs.driver.dataprovider.BaseBody;
import com.zs.driver.dataprovider.RequestService;

/**
 * check_empty_password: whether the account of this phone has no password yet (then log in by SMS).
 */
public class Check_empty_password_request implements RequestService<Check_empty_password_request> {

    private String phoneCode;
    private String phone;

    public void setPhoneCode(String phoneCode) {
        this.phoneCode = phoneCode;
    }

    public void setPhone(String phone) {
        this.phone = phone;
    }

    @Override
    public BaseBody<Check_empty_password_request> createBody() {
        BaseBody<Check_empty_password_request> body = new BaseBody<>();
        body.setBizContent(this);
        return body;
    }

    @Override
    public String getService() {
        return "check_empty_password";
    }
}
