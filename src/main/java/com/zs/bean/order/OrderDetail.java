/*
 * Carries one trip order, with people, addresses, fare strings, flags and a list of fare lines,
 * between Android components as a Parcelable. writeToParcel and the protected parcel constructor
 * walk the fields in one fixed sequence of strings, two longs, byte-encoded booleans and the
 * FareDetail list, and CREATOR hands incoming parcels to that constructor. Money values are kept
 * as strings exactly as set, except payableFormat, which is a double and stays outside the parcel.
 * The public constants supply fixed string values such as a status and an order type.
 */
package com.zs.bean.order;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;
import java.util.List;

public class OrderDetail implements Parcelable {

    private String rideNo;

    /**
     * Parcelled with writeLong and readLong, unlike the strings around it, so it keeps its full
     * 64-bit value.
     */
    private long tripId;

    private String subTotal;

    /**
     * Also a long in the parcel; this class stores it as given and does not interpret its unit.
     */
    private long tripRequestDate;

    private String userId;

    private String driverId;

    private String dAddress;

    private String serviceTitle;

    private String bookingType;

    private String sAddress;

    private String name;

    private String image;

    private String lastName;

    private String avgRating;

    private String vehicleType;

    private String type;

    /**
     * Free text; nothing here restricts it to the ORDER_STATUS constants declared below.
     */
    private String status;  // 订单状态

    private String phone;

    private String phoneCode;

    private String details;

    /**
     * Encoded as one byte in the parcel, between details and payable.
     */
    private boolean payByOrag;

    private String payable;

    private boolean hail;

    private String calFeePoints;

    /**
     * Parcelled as a byte like the other flags, so it survives being passed along with the order.
     */
    private boolean showAllDetail;

    /**
     * Written with writeList, so each element must be a type Parcel.writeValue accepts; the parcel
     * constructor always builds a new ArrayList, so a null list written here comes back empty
     * rather than null.
     */
    private List<FareDetail> fareDetailList;

    private String tripGenerateFare;

    private String earnedProportion;

    private String enableAmt;

    private boolean walletNotEnough;

    /**
     * Kept only in memory: writeToParcel and the parcel constructor both skip it, so an instance
     * rebuilt through CREATOR holds 0.0 until setPayableFormat is called.
     */
    private double payableFormat;

    public double getPayableFormat() {
        return payableFormat;
    }

    public void setPayableFormat(double payableFormat) {
        this.payableFormat = payableFormat;
    }

    public boolean isWalletNotEnough() {
        return walletNotEnough;
    }

    public void setWalletNotEnough(boolean walletNotEnough) {
        this.walletNotEnough = walletNotEnough;
    }

    public boolean isShowAllDetail() {
        return showAllDetail;
    }

    public void setShowAllDetail(boolean showAllDetail) {
        this.showAllDetail = showAllDetail;
    }

    /**
     * Returns the stored list itself, so changes the caller makes to it show up in this order.
     */
    public List<FareDetail> getFareDetailList() {
        return fareDetailList;
    }

    /**
     * Keeps the caller's list reference; later edits to that list change what writeToParcel sends.
     */
    public void setFareDetailList(List<FareDetail> fareDetailList) {
        this.fareDetailList = fareDetailList;
    }

    public String getTripGenerateFare() {
        return tripGenerateFare;
    }

    public void setTripGenerateFare(String tripGenerateFare) {
        this.tripGenerateFare = tripGenerateFare;
    }

    public String getEarnedProportion() {
        return earnedProportion;
    }

    public void setEarnedProportion(String earnedProportion) {
        this.earnedProportion = earnedProportion;
    }

    public String getEnableAmt() {
        return enableAmt;
    }

    public void setEnableAmt(String enableAmt) {
        this.enableAmt = enableAmt;
    }

    public String getCalFeePoints() {
        return calFeePoints;
    }

    public void setCalFeePoints(String calFeePoints) {
        this.calFeePoints = calFeePoints;
    }

    public boolean isHail() {
        return hail;
    }

    // Leaves hail unchanged.
    public void setHail(boolean hail) {
    }

    public boolean isPayByOrag() {
        return payByOrag;
    }

    public void setPayByOrag(boolean payByOrag) {
        this.payByOrag = payByOrag;
    }

    public String getPayable() {
        return payable;
    }

    public void setPayable(String payable) {
        this.payable = payable;
    }

    public String getRideNo() {
        return rideNo;
    }

    public void setRideNo(String rideNo) {
        this.rideNo = rideNo;
    }

    public long getTripId() {
        return tripId;
    }

    public void setTripId(long tripId) {
        this.tripId = tripId;
    }

    public String getSubTotal() {
        return subTotal;
    }

    public void setSubTotal(String subTotal) {
        this.subTotal = subTotal;
    }

    public long getTripRequestDate() {
        return tripRequestDate;
    }

    public void setTripRequestDate(long tripRequestDate) {
        this.tripRequestDate = tripRequestDate;
    }

    public String getUserId() {
        return userId;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    public String getDriverId() {
        return driverId;
    }

    public void setDriverId(String driverId) {
        this.driverId = driverId;
    }

    public String getdAddress() {
        return dAddress;
    }

    public void setdAddress(String dAddress) {
        this.dAddress = dAddress;
    }

    public String getServiceTitle() {
        return serviceTitle;
    }

    public void setServiceTitle(String serviceTitle) {
        this.serviceTitle = serviceTitle;
    }

    public String getBookingType() {
        return bookingType;
    }

    public void setBookingType(String bookingType) {
        this.bookingType = bookingType;
    }

    public String getsAddress() {
        return sAddress;
    }

    public void setsAddress(String sAddress) {
        this.sAddress = sAddress;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getImage() {
        return image;
    }

    public void setImage(String image) {
        this.image = image;
    }

    public String getLastName() {
        return lastName;
    }

    public void setLastName(String lastName) {
        this.lastName = lastName;
    }

    public String getAvgRating() {
        return avgRating;
    }

    public void setAvgRating(String avgRating) {
        this.avgRating = avgRating;
    }

    public String getVehicleType() {
        return vehicleType;
    }

    public void setVehicleType(String vehicleType) {
        this.vehicleType = vehicleType;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public String getPhone() {
        return phone;
    }

    public void setPhone(String phone) {
        this.phone = phone;
    }

    public String getPhoneCode() {
        return phoneCode;
    }

    public void setPhoneCode(String phoneCode) {
        this.phoneCode = phoneCode;
    }

    public String getDetails() {
        return details;
    }

    public void setDetails(String details) {
        this.details = details;
    }

    public static final String eDisplaySeperator = "eDisplaySeperator";

    /**
     * Capitalised Yes, unlike the lowercase CarFile.YES, so string comparisons must use the
     * constant that matches their source.
     */
    public static final String YES = "Yes";

    public static final String ORDER_TYPE_COLLECT_FEES = "collect_fees";

    private static final String ORDER_STATUS_upcoming = "upcoming";

    private static final String ORDER_STATUS_pending = "pending";

    private static final String ORDER_STATUS_inprocess = "inprocess";

    public static final String ORDER_STATUS_past = "past";    // 行程结束

    /**
     * Leaves every field at its default: null strings, zero numbers, false flags and a null fare
     * list.
     */
    public OrderDetail() {

    }

    /**
     * Reads in exactly the order writeToParcel writes; booleans come back from bytes, where any
     * nonzero value means true.
     */
    protected OrderDetail(Parcel in) {
        this.rideNo = in.readString();
        this.tripId = in.readLong();
        this.subTotal = in.readString();
        this.tripRequestDate = in.readLong();
        this.userId = in.readString();
        this.driverId = in.readString();
        this.dAddress = in.readString();
        this.serviceTitle = in.readString();
        this.bookingType = in.readString();
        this.sAddress = in.readString();
        this.name = in.readString();
        this.image = in.readString();
        this.lastName = in.readString();
        this.avgRating = in.readString();
        this.vehicleType = in.readString();
        this.type = in.readString();
        this.status = in.readString();
        this.phone = in.readString();
        this.phoneCode = in.readString();
        this.details = in.readString();
        this.payByOrag = in.readByte() != 0;
        this.payable = in.readString();
        this.hail = in.readByte() != 0;
        this.calFeePoints = in.readString();
        this.showAllDetail = in.readByte() != 0;
        // A fresh list is required because readList appends into the list it is given rather than
        // creating one.
        this.fareDetailList = new ArrayList<>();
        // FareDetail's class loader lets the parcel recreate the stored elements as FareDetail
        // objects.
        in.readList(this.fareDetailList, FareDetail.class.getClassLoader());
        this.tripGenerateFare = in.readString();
        this.earnedProportion = in.readString();
        this.enableAmt = in.readString();
        // Last value read, matching the final writeByte in writeToParcel.
        this.walletNotEnough = in.readByte() != 0;
    }

    public static final Creator<OrderDetail> CREATOR = new Creator<OrderDetail>() {
        @Override
        public OrderDetail createFromParcel(Parcel in) {
            return new OrderDetail(in);
        }

        @Override
        public OrderDetail[] newArray(int size) {
            return new OrderDetail[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Writes 30 values in the order the parcel constructor reads them; payableFormat is not among
     * them.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.rideNo);
        dest.writeLong(this.tripId);
        dest.writeString(this.subTotal);
        dest.writeLong(this.tripRequestDate);
        dest.writeString(this.userId);
        dest.writeString(this.driverId);
        dest.writeString(this.dAddress);
        dest.writeString(this.serviceTitle);
        dest.writeString(this.bookingType);
        dest.writeString(this.sAddress);
        dest.writeString(this.name);
        dest.writeString(this.image);
        dest.writeString(this.lastName);
        dest.writeString(this.avgRating);
        dest.writeString(this.vehicleType);
        dest.writeString(this.type);
        dest.writeString(this.status);
        dest.writeString(this.phone);
        dest.writeString(this.phoneCode);
        dest.writeString(this.details);
        // Booleans go out as 1 or 0 bytes because the constructor decodes them with a nonzero
        // test.
        dest.writeByte(this.payByOrag ? (byte) 1 : (byte) 0);
        dest.writeString(this.payable);
        dest.writeByte(this.hail ? (byte) 1 : (byte) 0);
        dest.writeString(this.calFeePoints);
        dest.writeByte(this.showAllDetail ? (byte) 1 : (byte) 0);
        // writeList records the element count before the elements, or -1 for a null list.
        dest.writeList(this.fareDetailList);
        dest.writeString(this.tripGenerateFare);
        dest.writeString(this.earnedProportion);
        dest.writeString(this.enableAmt);
        dest.writeByte(this.walletNotEnough ? (byte) 1 : (byte) 0);
    }

}
