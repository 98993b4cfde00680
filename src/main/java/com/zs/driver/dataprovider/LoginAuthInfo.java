/*
 * Carries the login token and token type sent in each BaseBody's loginAuthInfo field. Both are
 * read from LocalUser when the object is constructed, so a body built before a login or token
 * change keeps the old values unless the setters replace them.
 */
package com.zs.driver.dataprovider;

import com.zs.driver.model.LocalUser;

import java.io.Serializable;

public class LoginAuthInfo implements Serializable {
    /**
     * 登录授权凭证
     */
    private static final long serialVersionUID = -7784326529008690866L;
    private String loginToken = LocalUser.getLocalUser().getLoginToken();
    private String loginTokenType = LocalUser.getLocalUser().getLoginTokenType();

    public String getLoginToken() {
        return loginToken;
    }

    public void setLoginToken(String loginToken) {
        this.loginToken = loginToken;
    }

    public String getLoginTokenType() {
        return loginTokenType;
    }

    public void setLoginTokenType(String loginTokenType) {
        this.loginTokenType = loginTokenType;
    }

    @Override
    public String toString() {
        return "LoginAuthInfo{" +
                "loginToken='" + loginToken + '\'' +
                ", loginTokenType='" + loginTokenType + '\'' +
                '}';
    }
}
