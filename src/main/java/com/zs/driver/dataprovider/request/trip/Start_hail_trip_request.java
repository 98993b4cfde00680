/*
 * Holds the details of a hail trip for the "start_hail_trip" service: pickup and destination
 * coordinates and addresses, vehicle type, estimated fare, toll settings, trip time and distance,
 * and route points. Callers start from the public no-argument constructor and fill it through
 * setters. createBody then places this object as the biz content of a new BaseBody. It is also
 * Parcelable so it can travel between Android components. writeToParcel and the Parcel constructor
 * share one field order, which differs from the declaration order, so both must be edited
 * together.
 */
package com.zs.driver.dataprovider.request.trip;

import android.os.Parcel;
import android.os.Parcelable;

import com.zs.driver.dataprovider.BaseBody;
import com.zs.driver.dataprovider.RequestService;

public class Start_hail_trip_request implements RequestService<Start_hail_trip_request>, Parcelable {

    /**
     * tripDistance :  //行程距离
     * totalEstimateFare : 40   //总费用
     * destLongitude : 114.03    //目的地地址的精度
     * destAddress : //目的地地址
     * tollSkipped : 0  //是否跳过高速模式
     * carType : Car   //车类型
     * currencySymbol : 美圆 //货币符号
     * vTollPriceCurrencyCode :   //高速费货币代码
     * destLatitude : 22.15 //目的地纬度
     * pickUpAddress : //上车地址
     * tripTimeMinutes : 分钟  //行程时间
     * selectedVehicleTypeId : 1000 //选中的车型 id
     * fTollPrice : 10 //高速费
     * pickUpLongitude : 120.23  // 开车地址经度
     * pickUpLatitude : 22.1 //开车地址纬度
     */

    private int selectedVehicleTypeId;
    private double tripDistance;
    /**
     * The fare is kept as text rather than a number and passes through the Parcel unchanged.
     */
    private String totalEstimateFare;
    private String destAddress;
    private String carType;
    private String currencySymbol;
    private String vTollPriceCurrencyCode;
    private double pickUpLongitude;
    private double pickUpLatitude;
    /**
     * Stored as a primitive long, while the setter takes a boxed Long and unboxes it.
     */
    private long tripTimeMinutes;
    private double destLongitude;
    private double destLatitude;
    private String routePlanning;
    private String pickUpAddress;
    /**
     * Boxed so it can be null when no toll price is set, which is why the Parcel code uses
     * writeValue and readValue for it.
     */
    private Double fTollPrice;
    /**
     * Kept as a String even though the sample value above is 0; no parsing happens in this class.
     */
    private String tollSkipped;

    public String getCurrencySymbol() {
        return currencySymbol;
    }

    public void setCurrencySymbol(String currencySymbol) {
        this.currencySymbol = currencySymbol;
    }

    public String getRoutePlanning() {
        return routePlanning;
    }

    public void setRoutePlanning(String routePlanning) {
        this.routePlanning = routePlanning;
    }

    public long getTripTimeMinutes() {
        return tripTimeMinutes;
    }

    /**
     * Passing null throws NullPointerException when the Long is unboxed into the long field.
     */
    public void setTripTimeMinutes(Long tripTimeMinutes) {
        this.tripTimeMinutes = tripTimeMinutes;
    }

    public double getTripDistance() {
        return tripDistance;
    }

    public void setTripDistance(double tripDistance) {
        this.tripDistance = tripDistance;
    }

    public String getTotalEstimateFare() {
        return totalEstimateFare;
    }

    public void setTotalEstimateFare(String totalEstimateFare) {
        this.totalEstimateFare = totalEstimateFare;
    }

    public String getCarType() {
        return carType;
    }

    public void setCarType(String carType) {
        this.carType = carType;
    }

    public int getSelectedVehicleTypeId() {
        return selectedVehicleTypeId;
    }

    public void setSelectedVehicleTypeId(int selectedVehicleTypeId) {
        this.selectedVehicleTypeId = selectedVehicleTypeId;
    }

    public double getPickUpLatitude() {
        return pickUpLatitude;
    }

    public void setPickUpLatitude(double pickUpLatitude) {
        this.pickUpLatitude = pickUpLatitude;
    }

    public double getPickUpLongitude() {
        return pickUpLongitude;
    }

    public void setPickUpLongitude(double pickUpLongitude) {
        this.pickUpLongitude = pickUpLongitude;
    }

    public String getPickUpAddress() {
        return pickUpAddress;
    }

    public void setPickUpAddress(String pickUpAddress) {
        this.pickUpAddress = pickUpAddress;
    }

    public double getDestLatitude() {
        return destLatitude;
    }

    public void setDestLatitude(double destLatitude) {
        this.destLatitude = destLatitude;
    }

    public double getDestLongitude() {
        return destLongitude;
    }

    public void setDestLongitude(double destLongitude) {
        this.destLongitude = destLongitude;
    }

    public String getDestAddress() {
        return destAddress;
    }

    public void setDestAddress(String destAddress) {
        this.destAddress = destAddress;
    }

    /**
     * May return null, unlike the other numeric getters, because the field is a boxed Double.
     */
    public Double getfTollPrice() {
        return fTollPrice;
    }

    public void setfTollPrice(Double fTollPrice) {
        this.fTollPrice = fTollPrice;
    }

    public String getvTollPriceCurrencyCode() {
        return vTollPriceCurrencyCode;
    }

    public void setvTollPriceCurrencyCode(String vTollPriceCurrencyCode) {
        this.vTollPriceCurrencyCode = vTollPriceCurrencyCode;
    }

    public String getTollSkipped() {
        return tollSkipped;
    }

    public void setTollSkipped(String tollSkipped) {
        this.tollSkipped = tollSkipped;
    }

    @Override
    public String getService() {
        // Constant for every instance, whatever the fields hold.
        return "start_hail_trip";
    }

    @Override
    public BaseBody<Start_hail_trip_request> createBody() {
        BaseBody<Start_hail_trip_request> baseBody = new BaseBody<>();
        baseBody.setBizContent(this);
        return baseBody;
    }

    public Start_hail_trip_request() {
    }

    @Override
    public int describeContents() {
        // Zero means the flattened contents include no file descriptors.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // This order is not the declaration order. The Parcel constructor mirrors it field for
        // field, so moving or adding a write without the matching read shifts every later value.
        dest.writeInt(this.selectedVehicleTypeId);
        dest.writeString(this.carType);
        dest.writeDouble(this.pickUpLatitude);
        dest.writeDouble(this.pickUpLongitude);
        dest.writeString(this.pickUpAddress);
        dest.writeDouble(this.destLatitude);
        dest.writeDouble(this.destLongitude);
        dest.writeString(this.destAddress);
        // writeValue records a type tag before the value, so a null toll price survives the round
        // trip as null instead of failing or turning into 0.
        dest.writeValue(this.fTollPrice);
        dest.writeString(this.vTollPriceCurrencyCode);
        dest.writeString(this.tollSkipped);
        dest.writeLong(this.tripTimeMinutes);
        dest.writeDouble(this.tripDistance);
        dest.writeString(this.totalEstimateFare);
        dest.writeString(this.routePlanning);
        dest.writeString(this.currencySymbol);
    }

    protected Start_hail_trip_request(Parcel in) {
        this.selectedVehicleTypeId = in.readInt();
        this.carType = in.readString();
        this.pickUpLatitude = in.readDouble();
        this.pickUpLongitude = in.readDouble();
        this.pickUpAddress = in.readString();
        this.destLatitude = in.readDouble();
        this.destLongitude = in.readDouble();
        this.destAddress = in.readString();
        // readValue returns Object, so the cast to Double is needed; it yields null when null was
        // written.
        this.fTollPrice = (Double) in.readValue(Double.class.getClassLoader());
        this.vTollPriceCurrencyCode = in.readString();
        this.tollSkipped = in.readString();
        this.tripTimeMinutes = in.readLong();
        this.tripDistance = in.readDouble();
        this.totalEstimateFare = in.readString();
        this.routePlanning = in.readString();
        this.currencySymbol = in.readString();
    }

    /**
     * Android finds this public static CREATOR to recreate instances. createFromParcel delegates
     * to the protected Parcel constructor, and newArray returns an array of nulls.
     */
    public static final Parcelable.Creator<Start_hail_trip_request> CREATOR = new Parcelable.Creator<Start_hail_trip_request>() {
        @Override
        public Start_hail_trip_request createFromParcel(Parcel source) {
            return new Start_hail_trip_request(source);
        }

        @Override
        public Start_hail_trip_request[] newArray(int size) {
            return new Start_hail_trip_request[size];
        }
    };
}
