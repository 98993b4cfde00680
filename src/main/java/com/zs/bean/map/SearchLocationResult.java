/*
 * Holds a found place's address text and coordinates, and implements Parcelable so it can be
 * passed in a Parcel.
 */
package com.zs.bean.map;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * map_search: one place found.
 */
public class SearchLocationResult implements Parcelable {

    private String address;
    private double lat;
    private double lng;

    public String getAddress() {
        return address;
    }

    public double getLat() {
        return lat;
    }

    public double getLng() {
        return lng;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.address);
        // The coordinates are written as doubles after the address. The Parcel constructor reads
        // address, lat and lng in this same order, so both methods must change together.
        dest.writeDouble(this.lat);
        dest.writeDouble(this.lng);
    }

    public SearchLocationResult() {
    }

    protected SearchLocationResult(Parcel in) {
        this.address = in.readString();
        this.lat = in.readDouble();
        this.lng = in.readDouble();
    }

    /**
     * Rebuilds single instances and arrays when the parcel is read.
     */
    public static final Creator<SearchLocationResult> CREATOR = new Creator<SearchLocationResult>() {
        @Override
        public SearchLocationResult createFromParcel(Parcel source) {
            return new SearchLocationResult(source);
        }

        @Override
        public SearchLocationResult[] newArray(int size) {
            return new SearchLocationResult[size];
        }
    };
}
