/*
 * Describes a country's phone settings: country name and native name, dialing code, currency code,
 * emergency code and a mobile-number length. It is Parcelable with one fixed write and read order,
 * and it stores the length as a double but hands it out as an int.
 */
package com.zs.bean.other;

import android.os.Parcel;
import android.os.Parcelable;

public class MobileArea implements Parcelable {

    private String vCountry;
    private String vPhoneCode;
    private String currencyCode;
    private double mobileNoLength;
    private String vEmergencycode;
    private String countryNative;

    public String getvCountry() {
        return vCountry;
    }

    public void setvCountry(String vCountry) {
        this.vCountry = vCountry;
    }

    public String getvPhoneCode() {
        return vPhoneCode;
    }

    public void setvPhoneCode(String vPhoneCode) {
        this.vPhoneCode = vPhoneCode;
    }

    public String getCurrencyCode() {
        return currencyCode;
    }

    public void setCurrencyCode(String currencyCode) {
        this.currencyCode = currencyCode;
    }

    /**
     * Truncates toward zero, so 10.0 gives 10 and 9.9 gives 9; an unset value gives 0.
     */
    public int getMobileNoLength() {
        return (int)mobileNoLength;
    }

    public void setMobileNoLength(double mobileNoLength) {
        this.mobileNoLength = mobileNoLength;
    }

    public String getvEmergencycode() {
        return vEmergencycode;
    }

    public void setvEmergencycode(String vEmergencycode) {
        this.vEmergencycode = vEmergencycode;
    }

    public String getCountryNative() {
        return countryNative;
    }

    public void setCountryNative(String countryNative) {
        this.countryNative = countryNative;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.vCountry);
        dest.writeString(this.vPhoneCode);
        dest.writeString(this.currencyCode);
        // The length goes out as a double and must be read with readDouble at the same position;
        // reading it another way or out of order would misalign every later field.
        dest.writeDouble(this.mobileNoLength);
        dest.writeString(this.vEmergencycode);
        dest.writeString(this.countryNative);
    }

    public MobileArea() {
    }

    /**
     * Mirrors writeToParcel field for field: five strings, with the double in fourth place.
     */
    protected MobileArea(Parcel in) {
        this.vCountry = in.readString();
        this.vPhoneCode = in.readString();
        this.currencyCode = in.readString();
        this.mobileNoLength = in.readDouble();
        this.vEmergencycode = in.readString();
        this.countryNative = in.readString();
    }

    /**
     * The platform uses this to rebuild single instances and arrays from a Parcel.
     */
    public static final Creator<MobileArea> CREATOR = new Creator<MobileArea>() {
        @Override
        public MobileArea createFromParcel(Parcel source) {
            return new MobileArea(source);
        }

        @Override
        public MobileArea[] newArray(int size) {
            return new MobileArea[size];
        }
    };
}
