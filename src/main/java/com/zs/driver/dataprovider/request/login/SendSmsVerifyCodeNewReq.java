/*
 * A request for the send_login_sms service that carries a mobile number, an area code and a user
 * type that starts as "Driver". It is Parcelable, so an Android Parcel can flatten it and rebuild
 * it through CREATOR. createBody wraps the request itself as the body's business content.
 */
package com.zs.driver.dataprovider.request.login;

import android.os.Parcel;
import android.os.Parcelable;

import com.zs.driver.dataprovider.BaseBody;
import com.zs.driver.dataprovider.RequestService;

public class SendSmsVerifyCodeNewReq implements RequestService<SendSmsVerifyCodeNewReq>, Parcelable {
    private String mobileNo;
    private String areaCode;
    private String userType = "Driver";


    /**
     * Reads the strings in the order writeToParcel wrote them: mobileNo, then areaCode, then
     * userType. The userType read here replaces the "Driver" default, and changing the order on
     * either side would put values into the wrong fields.
     */
    protected SendSmsVerifyCodeNewReq(Parcel in) {
        mobileNo = in.readString();
        areaCode = in.readString();
        userType = in.readString();
    }

    public SendSmsVerifyCodeNewReq(){

    }

    /**
     * Android looks up this static CREATOR to rebuild instances from a Parcel and to allocate
     * arrays of them.
     */
    public static final Creator<SendSmsVerifyCodeNewReq> CREATOR = new Creator<SendSmsVerifyCodeNewReq>() {
        @Override
        public SendSmsVerifyCodeNewReq createFromParcel(Parcel in) {
            return new SendSmsVerifyCodeNewReq(in);
        }

        @Override
        public SendSmsVerifyCodeNewReq[] newArray(int size) {
            return new SendSmsVerifyCodeNewReq[size];
        }
    };

    public String getMobileNo() {
        return mobileNo;
    }

    public void setMobileNo(String mobileNo) {
        this.mobileNo = mobileNo;
    }

    public String getAreaCode() {
        return areaCode;
    }

    public void setAreaCode(String areaCode) {
        this.areaCode = areaCode;
    }

    @Override
    public BaseBody<SendSmsVerifyCodeNewReq> createBody() {
        BaseBody<SendSmsVerifyCodeNewReq> baseBody = new BaseBody<SendSmsVerifyCodeNewReq>();
        baseBody.setBizContent(this);
        return baseBody;
    }


    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel parcel, int i) {
        parcel.writeString(mobileNo);
        parcel.writeString(areaCode);
        parcel.writeString(userType);
    }

    @Override
    public String getService() {
        return "send_login_sms";
    }
}
