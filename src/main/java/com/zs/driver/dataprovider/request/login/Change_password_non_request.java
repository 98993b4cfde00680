package com.zs.driver.dataprovider.request.login;

import com.zs.driver.dataprovider.BaseBody;
import com.zs.driver.dataprovider.RequestService;

/**
 * change_password_non: sets a password (MD5 hex) for an account that has none, or after a reset by
 * SMS.
 */
public class Change_password_non_request implements RequestService<Change_password_non_request> {

    private String newPassword;

    public Change_password_non_request(String newPassword) {
        this.newPassword = newPassword;
    }

    @Override
    public BaseBody<Change_password_non_request> createBody() {
        BaseBody<Change_password_non_request> body = new BaseBody<>();
        body.setBizContent(this);
        return body;
    }

    @Override
    public String getService() {
        return "change_password_non";
    }
}
