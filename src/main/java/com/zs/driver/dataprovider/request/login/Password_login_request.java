/*
 * Request for password_login. Setters fill in the credentials, createBody wraps this object as the
 * BaseBody's bizContent, and getService names the endpoint.
 */
package com.zs.driver.dataprovider.request.login;

import com.zs.driver.dataprovider.BaseBody;
import com.zs.driver.dataprovider.RequestService;

/**
 * password_login: password (MD5 hex) and phone.
 */
public class Password_login_request implements RequestService<Password_login_request> {

    /**
     * Kept exactly as set; the caller must compute the MD5 hex.
     */
    private String password;
    /**
     * The area phone code, sent alongside phoneNo.
     */
    private String phoneCode;
    private String phoneNo;

    public String getPassword() {
        return password;
    }

    public String getPhoneCode() {
        return phoneCode;
    }

    public String getPhoneNo() {
        return phoneNo;
    }

    public void setPassword(String password) {
        this.password = password;
    }

    public void setPhoneCode(String phoneCode) {
        this.phoneCode = phoneCode;
    }

    public void setPhoneNo(String phoneNo) {
        this.phoneNo = phoneNo;
    }

    @Override
    public BaseBody<Password_login_request> createBody() {
        BaseBody<Password_login_request> body = new BaseBody<>();
        body.setBizContent(this);
        return body;
    }

    @Override
    public String getService() {
        return "password_login";
    }
}
