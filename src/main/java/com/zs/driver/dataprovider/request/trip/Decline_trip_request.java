/*
 * Declines an offered request for the decline_trip service, using a message code and a cab request
 * id, and also records whether taking a new trip succeeded. As a Parcelable it can move between
 * Android components, and CREATOR rebuilds it from a parcel. writeToParcel and the Parcel
 * constructor must handle the same three fields in the same order.
 */
package com.zs.driver.dataprovider.request.trip;

import android.os.Parcel;
import android.os.Parcelable;

import com.zs.driver.dataprovider.BaseBody;
import com.zs.driver.dataprovider.RequestService;

/***
 * decline_trip
 */
public class Decline_trip_request implements RequestService<Decline_trip_request>,Parcelable{

    @Override
    public BaseBody<Decline_trip_request> createBody() {
        BaseBody<Decline_trip_request> body = new BaseBody<>();
        body.setBizContent(this);
        return body;
    }

    private String msgCode;

    private long cabRequestId;

    private boolean receiveSuccess = false;//是否接受新行程成功  ,false表示失败,true表示成功

    public boolean isReceiveSuccess() {
        return receiveSuccess;
    }

    public void setReceiveSuccess(boolean receiveSuccess) {
        this.receiveSuccess = receiveSuccess;
    }

    /**
     * Leaves msgCode null, cabRequestId at 0 and receiveSuccess false until the setters run.
     */
    public Decline_trip_request() {
    }


    public String getMsgCode() {
        return msgCode;
    }

    public void setMsgCode(String msgCode) {
        this.msgCode = msgCode;
    }

    public long getCabRequestId() {
        return cabRequestId;
    }

    public void setCabRequestId(long cabRequestId) {
        this.cabRequestId = cabRequestId;
    }

    @Override
    public String getService() {
        return "decline_trip";
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.msgCode);
        dest.writeLong(this.cabRequestId);
        // The flag is stored as a byte: 1 for true and 0 for false.
        dest.writeByte(this.receiveSuccess?(byte)1:0);
    }

    protected Decline_trip_request(Parcel in) {
        this.msgCode = in.readString();
        this.cabRequestId = in.readLong();
        // Any non-zero byte reads back as true, which matches the 1 written for true.
        this.receiveSuccess = in.readByte()!=0;
    }

    public static final Creator<Decline_trip_request> CREATOR = new Creator<Decline_trip_request>() {
        @Override
        public Decline_trip_request createFromParcel(Parcel source) {
            return new Decline_trip_request(source);
        }

        @Override
        public Decline_trip_request[] newArray(int size) {
            return new Decline_trip_request[size];
        }
    };

    @Override
    public int describeContents() {
        // 0 means the parcel carries no file descriptors.
        return 0;
    }
}
