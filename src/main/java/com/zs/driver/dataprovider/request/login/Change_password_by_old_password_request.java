/*
 * Request for change_password_by_old_password. The two passwords are stored exactly as set,
 * createBody wraps this object as the BaseBody's bizContent, and getService names the endpoint.
 */
package com.zs.driver.dataprovider.request.login;

import com.zs.driver.dataprovider.BaseBody;
import com.zs.driver.dataprovider.RequestService;

/**
 * change_password_by_old_password: both passwords as MD5 hex.
 */
public class Change_password_by_old_password_request implements RequestService<Change_password_by_old_password_request> {

    /**
     * No hashing happens here, so callers must already pass the MD5 hex for both fields.
     */
    private String oldPassword;
    private String newPassword;

    public String getOldPassword() {
        return oldPassword;
    }

    public String getNewPassword() {
        return newPassword;
    }

    public void setOldPassword(String oldPassword) {
        this.oldPassword = oldPassword;
    }

    public void setNewPassword(String newPassword) {
        this.newPassword = newPassword;
    }

    @Override
    public BaseBody<Change_password_by_old_password_request> createBody() {
        BaseBody<Change_password_by_old_password_request> body = new BaseBody<>();
        body.setBizContent(this);
        return body;
    }

    @Override
    public String getService() {
        return "change_password_by_old_password";
    }
}
