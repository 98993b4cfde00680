/*
 * Request for the update_user_info service. Setters collect the edited profile, createBody wraps
 * this object as the BaseBody's bizContent, and getService names the endpoint. When the phone
 * changes, the smsId from the update_user_info_send_sms reply and the typed code go with it.
 */
package com.zs.driver.dataprovider.request.account;

import com.zs.bean.other.MobileArea;

import com.zs.driver.dataprovider.BaseBody;
import com.zs.driver.dataprovider.RequestService;

/**
 * update_user_info: the edited profile. A changed phone number carries the SMS id and code.
 */
public class Update_user_info_request implements RequestService<Update_user_info_request> {

    private String name;
    private String lastName;
    private String email;
    private String phone;
    /**
     * Has no setter of its own; it is filled only by setMobileArea.
     */
    private String phoneCode;
    private String vImage;
    private String gender;
    private String smsCode;
    private String smsId;

    /**
     * Getters exist only for the name, last name, email, phone and gender fields.
     */
    public String getEmail() {
        return email;
    }

    public String getName() {
        return name;
    }

    public String getLastName() {
        return lastName;
    }

    public String getPhone() {
        return phone;
    }

    public String getGender() {
        return gender;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setLastName(String lastName) {
        this.lastName = lastName;
    }

    public void setEmail(String email) {
        this.email = email;
    }

    public void setPhone(String phone) {
        this.phone = phone;
    }

    public void setvImage(String vImage) {
        this.vImage = vImage;
    }

    public void setGender(String gender) {
        this.gender = gender;
    }

    public void setSmsCode(String smsCode) {
        this.smsCode = smsCode;
    }

    public void setSmsId(String smsId) {
        this.smsId = smsId;
    }

    /**
     * Only the area's phone code is sent.
     */
    public void setMobileArea(MobileArea mobileArea) {
        // A null mobileArea throws NullPointerException here and leaves phoneCode unchanged.
        this.phoneCode = mobileArea.getvPhoneCode();
    }

    @Override
    public BaseBody<Update_user_info_request> createBody() {
        BaseBody<Update_user_info_request> body = new BaseBody<>();
        body.setBizContent(this);
        return body;
    }

    @Override
    public String getService() {
        return "update_user_info";
    }
}
