/*
 * Request for update_user_info_send_sms. createBody wraps phone and phoneCode into a BaseBody as
 * its bizContent, and getService names the endpoint.
 */
package com.zs.driver.dataprovider.request.account;

import com.zs.driver.dataprovider.BaseBody;
import com.zs.driver.dataprovider.RequestService;

/**
 * update_user_info_send_sms: sends an SMS code to the new phone number; the reply is the smsId.
 */
public class Update_user_info_send_sms_request implements RequestService<Update_user_info_send_sms_request> {

    private String phone;
    /**
     * The area phone code paired with phone; it is set here as a plain string, unlike
     * Update_user_info_request, which takes it from a MobileArea.
     */
    private String phoneCode;

    public String getPhone() {
        return phone;
    }

    public String getPhoneCode() {
        return phoneCode;
    }

    public void setPhone(String phone) {
        this.phone = phone;
    }

    public void setPhoneCode(String phoneCode) {
        this.phoneCode = phoneCode;
    }

    @Override
    public BaseBody<Update_user_info_send_sms_request> createBody() {
        BaseBody<Update_user_info_send_sms_request> body = new BaseBody<>();
        body.setBizContent(this);
        return body;
    }

    @Override
    public String getService() {
        return "update_user_info_send_sms";
    }
}
