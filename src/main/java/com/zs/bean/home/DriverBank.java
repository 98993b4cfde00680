/*
 * Holds the driver's bank account and implements Parcelable so it can be passed in a Parcel.
 * writeToParcel and the Parcel constructor must handle the four strings in the same order. A new
 * field has to go at the same position in both.
 */
package com.zs.bean.home;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * fetch_driver_bank: the driver's bank account. An empty bankName means no account yet.
 */
public class DriverBank implements Parcelable {

    private String bankName;
    private String bankAccountHolderName;
    private String accountNumber;
    private String prefix;

    public String getBankName() {
        return bankName;
    }

    public String getBankAccountHolderName() {
        return bankAccountHolderName;
    }

    public String getAccountNumber() {
        return accountNumber;
    }

    public String getPrefix() {
        return prefix;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.bankName);
        dest.writeString(this.bankAccountHolderName);
        dest.writeString(this.accountNumber);
        dest.writeString(this.prefix);
    }

    public DriverBank() {
    }

    /**
     * Reads the strings back in the order writeToParcel wrote them. All four are strings, so a
     * mismatch in order would swap values between fields without any error.
     */
    protected DriverBank(Parcel in) {
        this.bankName = in.readString();
        this.bankAccountHolderName = in.readString();
        this.accountNumber = in.readString();
        this.prefix = in.readString();
    }

    /**
     * Android looks up this public static CREATOR to rebuild single instances and arrays when a
     * parcel is read.
     */
    public static final Creator<DriverBank> CREATOR = new Creator<DriverBank>() {
        @Override
        public DriverBank createFromParcel(Parcel source) {
            return new DriverBank(source);
        }

        @Override
        public DriverBank[] newArray(int size) {
            return new DriverBank[size];
        }
    };
}
