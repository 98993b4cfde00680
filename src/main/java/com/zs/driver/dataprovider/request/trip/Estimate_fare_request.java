/*
 * Builds the request for the "estimate_fare" service from a route result and two locations, and
 * can be passed between Android components as a Parcelable. getInstance copies the route's ETA,
 * distance and points plus the start and end coordinates into a new instance. The caller may then
 * set the coupon, quantity and addresses through setters. createBody places the instance itself as
 * the biz content of a new BaseBody, so the field values at that moment are what the body carries.
 * writeToParcel and the Parcel constructor must keep the same field order.
 */
package com.zs.driver.dataprovider.request.trip;

import android.location.Location;
import android.os.Parcel;
import android.os.Parcelable;

import com.zs.bean.map.DirectionsResult;
import com.zs.driver.dataprovider.BaseBody;
import com.zs.driver.dataprovider.RequestService;

public class Estimate_fare_request implements Parcelable, RequestService<Estimate_fare_request> {
    /**
     * startLatitude : 12.3
     * startLongitude : 12.3
     * endLatitude : 12.3
     * endLongitude : 12.3
     * iQty : 1000
     * tripDistance : 1000
     * tripTimeMinutes : 1200
     * couponCode : 12
     */

    private int    tripTimeMinutes;
    /**
     * Distance copied from DirectionsResult.getDistance() in getInstance, in whatever unit that
     * result uses.
     */
    private double tripDistance;

    private double startLatitude;
    private double startLongitude;
    private double endLatitude;
    private double endLongitude;
    private double iQty;
    private String couponCode;
    private String originAddress;
    private String desAddress;
    /**
     * Route points string taken from DirectionsResult.getPoints(); it is the last field written to
     * and read from the Parcel.
     */
    private String routePlanning;

    public String getRoutePlanning() {
        return routePlanning;
    }

    public void setRoutePlanning(String pathJson) {
        this.routePlanning = pathJson;
    }

    public int getTripTimeMinutes() {
        return tripTimeMinutes;
    }

    public void setTripTimeMinutes(int tripTimeMinutes) {
        this.tripTimeMinutes = tripTimeMinutes;
    }

    public double getTripDistance() {
        return tripDistance;
    }

    public void setTripDistance(double tripDistance) {
        this.tripDistance = tripDistance;
    }

    public double getStartLatitude() {
        return startLatitude;
    }

    public void setStartLatitude(double startLatitude) {
        this.startLatitude = startLatitude;
    }

    public double getStartLongitude() {
        return startLongitude;
    }

    public void setStartLongitude(double startLongitude) {
        this.startLongitude = startLongitude;
    }

    public double getEndLatitude() {
        return endLatitude;
    }

    public String getDesAddress() {
        return desAddress;
    }

    public void setDesAddress(String desAddress) {
        this.desAddress = desAddress;
    }

    public String getOriginAddress() {
        return originAddress;
    }

    public void setOriginAddress(String originAddress) {
        this.originAddress = originAddress;
    }

    public void setEndLatitude(double endLatitude) {
        this.endLatitude = endLatitude;
    }

    public double getEndLongitude() {
        return endLongitude;
    }

    public void setEndLongitude(double endLongitude) {
        this.endLongitude = endLongitude;
    }

    public double getiQty() {
        return iQty;
    }

    public void setiQty(double iQty) {
        this.iQty = iQty;
    }

    public String getCouponCode() {
        return couponCode;
    }

    public void setCouponCode(String couponCode) {
        this.couponCode = couponCode;
    }

    /**
     * Returns null unless all three arguments are non-null, so callers must check the result. The
     * fields it does not set (iQty, couponCode, originAddress and desAddress) stay at 0 or null
     * until the caller sets them.
     */
    public static Estimate_fare_request getInstance(DirectionsResult ret, Location startPickUpLocation, Location destPickUpLocation) {
        if (ret != null && startPickUpLocation != null && destPickUpLocation != null) {
            // The int cast drops any fraction of the ETA, so an ETA of 12.9 is stored as 12.
            int eta = (int) ret.getEta();

            Estimate_fare_request estimate_fare_request = new Estimate_fare_request();
            estimate_fare_request.setTripTimeMinutes(eta);
            estimate_fare_request.setTripDistance(ret.getDistance());
            estimate_fare_request.setRoutePlanning(ret.getPoints());
            // The start comes from the first Location and the end from the second, so swapping the
            // arguments reverses the trip.
            estimate_fare_request.setStartLatitude(startPickUpLocation.getLatitude());
            estimate_fare_request.setStartLongitude(startPickUpLocation.getLongitude());

            estimate_fare_request.setEndLatitude(destPickUpLocation.getLatitude());
            estimate_fare_request.setEndLongitude(destPickUpLocation.getLongitude());
            estimate_fare_request.setRoutePlanning(ret.getPoints());
            return estimate_fare_request;
        } else {
            return null;
        }
    }


    public Estimate_fare_request() {

    }

    @Override
    public BaseBody<Estimate_fare_request> createBody() {
        BaseBody<Estimate_fare_request> request = new BaseBody<Estimate_fare_request>();
        request.setBizContent(this);
        return request;
    }

    @Override
    public int describeContents() {
        // Zero tells Android that the flattened contents include no file descriptors.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Fields are written in a fixed order and type that the Parcel constructor reads back one
        // for one. A field added here must be added at the same position there, or every later
        // value is misread.
        dest.writeInt(this.tripTimeMinutes);
        dest.writeDouble(this.tripDistance);
        dest.writeDouble(this.startLatitude);
        dest.writeDouble(this.startLongitude);
        dest.writeDouble(this.endLatitude);
        dest.writeDouble(this.endLongitude);
        dest.writeDouble(this.iQty);
        dest.writeString(this.couponCode);
        dest.writeString(this.originAddress);
        dest.writeString(this.desAddress);
        dest.writeString(this.routePlanning);
    }

    /**
     * Reads in exactly the order writeToParcel writes: one int, six doubles, then four strings,
     * any of which may come back null.
     */
    protected Estimate_fare_request(Parcel in) {
        this.tripTimeMinutes = in.readInt();
        this.tripDistance = in.readDouble();
        this.startLatitude = in.readDouble();
        this.startLongitude = in.readDouble();
        this.endLatitude = in.readDouble();
        this.endLongitude = in.readDouble();
        this.iQty = in.readDouble();
        this.couponCode = in.readString();
        this.originAddress = in.readString();
        this.desAddress = in.readString();
        this.routePlanning = in.readString();
    }

    /**
     * Android looks up this public static CREATOR field to rebuild instances from a Parcel;
     * createFromParcel delegates to the protected constructor.
     */
    public static final Parcelable.Creator<Estimate_fare_request> CREATOR = new Parcelable.Creator<Estimate_fare_request>() {
        @Override
        public Estimate_fare_request createFromParcel(Parcel source) {
            return new Estimate_fare_request(source);
        }

        @Override
        public Estimate_fare_request[] newArray(int size) {
            // Allocates an array of the given size whose slots are all null.
            return new Estimate_fare_request[size];
        }
    };

    @Override
    public String getService() {
        // Constant service name, returned the same for every instance regardless of field values.
        return "estimate_fare";
    }
}
