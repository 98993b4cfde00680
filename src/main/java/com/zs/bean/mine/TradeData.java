/*
 * Holds one record whose ten fields, including iBalance and dDate, are all strings, each with a
 * plain getter and setter. Three public string constants are declared alongside them. The class is
 * Parcelable: writeToParcel writes the ten strings in a fixed order, and the Parcel constructor,
 * reached through CREATOR, reads them back in that same order.
 */
package com.zs.bean.mine;

import android.os.Parcel;
import android.os.Parcelable;

public class TradeData implements Parcelable {

    /**
     * Every field is a String, so any numeric or date handling is left to callers. A null value
     * passes through parceling and comes back as null.
     */
    private String iUserWalletId;
    private String iBalance;
    private String eType;
    private String iTripId;
    private String eFor;
    private String tDescription;
    private String ePaymentStatus;
    private String dDate;
    private String fromUserType;
    private String currencySymbol;

    /**
     * These constants are plain strings. No method in this class compares eType or any other field
     * with them.
     */
    public final static String Trade_type_all = "";
    public final static String Trade_type_Credit = "Credit";
    public final static String Trade_type_Debit = "Debit";

    //货币符号
    public String getCurrencySymbol() {
        return currencySymbol;
    }

    public void setCurrencySymbol(String currencySymbol) {
        this.currencySymbol = currencySymbol;
    }

    public String getiUserWalletId() {
        return iUserWalletId;
    }

    public void setiUserWalletId(String iUserWalletId) {
        this.iUserWalletId = iUserWalletId;
    }

    public String getiBalance() {
        return iBalance;
    }

    public void setiBalance(String iBalance) {
        this.iBalance = iBalance;
    }

    public String geteType() {
        return eType;
    }

    public void seteType(String eType) {
        this.eType = eType;
    }

    public String getiTripId() {
        return iTripId;
    }

    public void setiTripId(String iTripId) {
        this.iTripId = iTripId;
    }

    public String geteFor() {
        return eFor;
    }

    public void seteFor(String eFor) {
        this.eFor = eFor;
    }

    public String gettDescription() {
        return tDescription;
    }

    public void settDescription(String tDescription) {
        this.tDescription = tDescription;
    }

    public String getePaymentStatus() {
        return ePaymentStatus;
    }

    public void setePaymentStatus(String ePaymentStatus) {
        this.ePaymentStatus = ePaymentStatus;
    }

    public String getdDate() {
        return dDate;
    }

    public void setdDate(String dDate) {
        this.dDate = dDate;
    }

    public String getFromUserType() {
        return fromUserType;
    }

    public void setFromUserType(String fromUserType) {
        this.fromUserType = fromUserType;
    }

    /**
     * Returns 0 because the record holds only strings and no file descriptors.
     */
    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * The write order must match the Parcel constructor's read order one for one. Reordering
     * either side, or adding a field to only one, hands values to the wrong fields.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.iUserWalletId);
        dest.writeString(this.iBalance);
        dest.writeString(this.eType);
        dest.writeString(this.iTripId);
        dest.writeString(this.eFor);
        dest.writeString(this.tDescription);
        dest.writeString(this.ePaymentStatus);
        dest.writeString(this.dDate);
        dest.writeString(this.fromUserType);
        dest.writeString(this.currencySymbol);
    }

    public TradeData() {
    }

    /**
     * Reads the ten strings in writeToParcel's order.
     */
    protected TradeData(Parcel in) {
        this.iUserWalletId = in.readString();
        this.iBalance = in.readString();
        this.eType = in.readString();
        this.iTripId = in.readString();
        this.eFor = in.readString();
        this.tDescription = in.readString();
        this.ePaymentStatus = in.readString();
        this.dDate = in.readString();
        this.fromUserType = in.readString();
        this.currencySymbol = in.readString();
    }

    /**
     * Android finds this public static final CREATOR by name when unmarshalling. newArray returns
     * a null-filled array of the requested length.
     */
    public static final Parcelable.Creator<TradeData> CREATOR = new Parcelable.Creator<TradeData>() {
        @Override
        public TradeData createFromParcel(Parcel source) {
            return new TradeData(source);
        }

        @Override
        public TradeData[] newArray(int size) {
            return new TradeData[size];
        }
    };
}
