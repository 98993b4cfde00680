/*
 * Holds one line of a fare breakdown (label, value, colour and two display flags) and implements
 * Parcelable. Both booleans travel in the parcel as single bytes.
 */
package com.zs.bean.order;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * One line of a trip's fare breakdown. color is a hex colour, with or without "#".
 */
public class FareDetail implements Parcelable {

    private String name;
    private String value;
    private String color;
    private boolean bold;
    private boolean displaySeperator;

    public String getName() {
        return name;
    }

    public String getValue() {
        return value;
    }

    public String getColor() {
        return color;
    }

    public boolean isBold() {
        return bold;
    }

    public boolean isDisplaySeperator() {
        return displaySeperator;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.name);
        dest.writeString(this.value);
        dest.writeString(this.color);
        // Each flag is written as one byte, 1 for true and 0 for false. The constructor treats any
        // nonzero byte as true.
        dest.writeByte(this.bold ? (byte) 1 : (byte) 0);
        dest.writeByte(this.displaySeperator ? (byte) 1 : (byte) 0);
    }

    public FareDetail() {
    }

    /**
     * Reads the fields in the order writeToParcel writes them: three strings, then bold, then
     * displaySeperator. Reordering either side would shift values between fields.
     */
    protected FareDetail(Parcel in) {
        this.name = in.readString();
        this.value = in.readString();
        this.color = in.readString();
        this.bold = in.readByte() != 0;
        this.displaySeperator = in.readByte() != 0;
    }

    /**
     * Rebuilds single instances and arrays of FareDetail when the parcel is read.
     */
    public static final Creator<FareDetail> CREATOR = new Creator<FareDetail>() {
        @Override
        public FareDetail createFromParcel(Parcel source) {
            return new FareDetail(source);
        }

        @Override
        public FareDetail[] newArray(int size) {
            return new FareDetail[size];
        }
    };
}
