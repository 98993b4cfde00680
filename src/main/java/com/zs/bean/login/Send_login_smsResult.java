package com.zs.bean.login;

/**
 * send_login_sms: the id of the SMS code that was sent, to be passed back with the code.
 */
public class Send_login_smsResult {

    private String smsId;

    public Send_login_smsResult() {
    }

    public Send_login_smsResult(String smsId) {
        this.smsId = smsId;
    }

    public String getSmsId() {
        return smsId;
    }
}
