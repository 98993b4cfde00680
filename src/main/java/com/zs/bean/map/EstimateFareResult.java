/*
 * Holds one fare estimate as a mutable Parcelable with eighteen fields: four doubles, one boolean
 * and thirteen strings, each with a plain getter and setter. EstimateFareResultBean gathers these
 * objects into a list. writeToParcel and the Parcel constructor reached through CREATOR share one
 * fixed field order, which lets an instance cross Android component boundaries intact. No method
 * computes anything; every value is stored exactly as a caller or the parcel supplies it.
 */
package com.zs.bean.map;

import android.os.Parcel;
import android.os.Parcelable;

public class EstimateFareResult implements Parcelable {

    /**
     * Amounts come in two shapes. totalEstimateFare, surgePrice, minFare and couponAmount are
     * doubles. taxRate, surgeAmount, the per-hour, per-km and per-min prices, taxFare and
     * couponFaceAmount are strings. Nothing here converts between the two or builds the total from
     * its parts, so callers parse or format each one as they need.
     */
    private double totalEstimateFare;
    private String taxRate;
    private String vehicleTypeLabel;
    private String surgeAmount;
    private String surgeChargeMessage;
    private String pricePerHour;
    private String pricePerKm;
    private double  surgePrice;
    /**
     * haveSurgeAmount is set separately from surgeAmount and surgePrice. No code here keeps the
     * flag consistent with those values; a caller must set all three.
     */
    private boolean haveSurgeAmount;
    private String pricePerMin;
    private String taxFare;
    private String vehicleType;
    private String currencySymbol;
    private String vehicleTypeLogo;
    private double  minFare;
    private double couponAmount;
    private String couponFaceAmount;
    private String couponSymbol;

    public double getTotalEstimateFare() {
        return totalEstimateFare;
    }

    public void setTotalEstimateFare(double totalEstimateFare) {
        this.totalEstimateFare = totalEstimateFare;
    }

    public String getTaxRate() {
        return taxRate;
    }

    public void setTaxRate(String taxRate) {
        this.taxRate = taxRate;
    }

    public String getVehicleTypeLabel() {
        return vehicleTypeLabel;
    }

    public void setVehicleTypeLabel(String vehicleTypeLabel) {
        this.vehicleTypeLabel = vehicleTypeLabel;
    }

    public String getSurgeAmount() {
        return surgeAmount;
    }

    public void setSurgeAmount(String surgeAmount) {
        this.surgeAmount = surgeAmount;
    }

    public String getSurgeChargeMessage() {
        return surgeChargeMessage;
    }

    public void setSurgeChargeMessage(String surgeChargeMessage) {
        this.surgeChargeMessage = surgeChargeMessage;
    }

    public String getPricePerHour() {
        return pricePerHour;
    }

    public void setPricePerHour(String pricePerHour) {
        this.pricePerHour = pricePerHour;
    }

    public String getPricePerKm() {
        return pricePerKm;
    }

    public void setPricePerKm(String pricePerKm) {
        this.pricePerKm = pricePerKm;
    }

    public double getSurgePrice() {
        return surgePrice;
    }

    public void setSurgePrice(double surgePrice) {
        this.surgePrice = surgePrice;
    }

    public boolean isHaveSurgeAmount() {
        return haveSurgeAmount;
    }

    public void setHaveSurgeAmount(boolean haveSurgeAmount) {
        this.haveSurgeAmount = haveSurgeAmount;
    }

    public String getPricePerMin() {
        return pricePerMin;
    }

    public void setPricePerMin(String pricePerMin) {
        this.pricePerMin = pricePerMin;
    }

    public String getTaxFare() {
        return taxFare;
    }

    public void setTaxFare(String taxFare) {
        this.taxFare = taxFare;
    }

    public String getVehicleType() {
        return vehicleType;
    }

    public void setVehicleType(String vehicleType) {
        this.vehicleType = vehicleType;
    }

    public String getCurrencySymbol() {
        return currencySymbol;
    }

    public void setCurrencySymbol(String currencySymbol) {
        this.currencySymbol = currencySymbol;
    }

    public double getMinFare() {
        return minFare;
    }

    public void setMinFare(double minFare) {
        this.minFare = minFare;
    }

    public double getCouponAmount() {
        return couponAmount;
    }

    public void setCouponAmount(double couponAmount) {
        this.couponAmount = couponAmount;
    }

    public String getCouponFaceAmount() {
        return couponFaceAmount;
    }

    public void setCouponFaceAmount(String couponFaceAmount) {
        this.couponFaceAmount = couponFaceAmount;
    }

    public String getCouponSymbol() {
        return couponSymbol;
    }

    public void setCouponSymbol(String couponSymbol) {
        this.couponSymbol = couponSymbol;
    }

    /**
     * These accessors sit after the coupon ones, but only the sequence inside writeToParcel and
     * the Parcel constructor decides where vehicleTypeLogo lives in a parcel. In that sequence it
     * comes right after currencySymbol.
     */
    public String getVehicleTypeLogo() {
        return vehicleTypeLogo;
    }

    public void setVehicleTypeLogo(String vehicleTypeLogo) {
        this.vehicleTypeLogo = vehicleTypeLogo;
    }

    /**
     * Returns 0 because no field is a file descriptor.
     */
    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Writes the eighteen values in a fixed sequence that the Parcel constructor must repeat
     * exactly. A Parcel carries no names, so an extra or misplaced write shifts every later read.
     * haveSurgeAmount goes in as a byte, 1 or 0. Null strings are recorded and come back as null.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeDouble(this.totalEstimateFare);
        dest.writeString(this.taxRate);
        dest.writeString(this.vehicleTypeLabel);
        dest.writeString(this.surgeAmount);
        dest.writeString(this.surgeChargeMessage);
        dest.writeString(this.pricePerHour);
        dest.writeString(this.pricePerKm);
        dest.writeDouble(this.surgePrice);
        dest.writeByte(this.haveSurgeAmount ? (byte) 1 : (byte) 0);
        dest.writeString(this.pricePerMin);
        dest.writeString(this.taxFare);
        dest.writeString(this.vehicleType);
        dest.writeString(this.currencySymbol);
        dest.writeString(this.vehicleTypeLogo);
        dest.writeDouble(this.minFare);
        dest.writeDouble(this.couponAmount);
        dest.writeString(this.couponFaceAmount);
        dest.writeString(this.couponSymbol);
    }

    /**
     * Leaves every field at its Java default: 0.0 for the doubles, false for haveSurgeAmount and
     * null for the strings.
     */
    public EstimateFareResult() {
    }

    /**
     * Reads back in writeToParcel's order, using readDouble and readString to match each write's
     * type. Any nonzero byte turns haveSurgeAmount true.
     */
    protected EstimateFareResult(Parcel in) {
        this.totalEstimateFare = in.readDouble();
        this.taxRate = in.readString();
        this.vehicleTypeLabel = in.readString();
        this.surgeAmount = in.readString();
        this.surgeChargeMessage = in.readString();
        this.pricePerHour = in.readString();
        this.pricePerKm = in.readString();
        this.surgePrice = in.readDouble();
        this.haveSurgeAmount = in.readByte() != 0;
        this.pricePerMin = in.readString();
        this.taxFare = in.readString();
        this.vehicleType = in.readString();
        this.currencySymbol = in.readString();
        this.vehicleTypeLogo = in.readString();
        this.minFare = in.readDouble();
        this.couponAmount = in.readDouble();
        this.couponFaceAmount = in.readString();
        this.couponSymbol = in.readString();
    }

    /**
     * The public static final CREATOR field is what Android uses to unmarshal this class. newArray
     * returns an array of the given size filled with nulls.
     */
    public static final Creator<EstimateFareResult> CREATOR = new Creator<EstimateFareResult>() {
        @Override
        public EstimateFareResult createFromParcel(Parcel source) {
            return new EstimateFareResult(source);
        }

        @Override
        public EstimateFareResult[] newArray(int size) {
            return new EstimateFareResult[size];
        }
    };
}
