/*
 * Holds what a driver reports when ending a trip for the driver_end_trip service. This covers the
 * trip id, route points and their times, the current and destination coordinates, an optional
 * cancellation with its reason, a driver comment and the end time. The class is Parcelable, so it
 * can move between Android components, and createBody wraps the instance in a BaseBody.
 * writeToParcel and the Parcel constructor must handle all twelve fields in exactly the same
 * order, each with a matching write and read method.
 */
package com.zs.driver.dataprovider.request.trip;

import android.os.Parcel;
import android.os.Parcelable;

import com.zs.driver.dataprovider.BaseBody;
import com.zs.driver.dataprovider.RequestService;

public class Driver_end_trip_request implements  RequestService<Driver_end_trip_request> , Parcelable{

    @Override
    public BaseBody<Driver_end_trip_request> createBody() {
        BaseBody<Driver_end_trip_request> body = new BaseBody<>();
        body.setBizContent(this);
        return body;
    }
    /***
     * 行程到达时间系列
     */
    private String pointTimes;
    /***
     * 行程ID
     */
    private long tripId;

    /***
     * 行程路径系列
     */
    private String points;

    /***
     * 当前纬度
     */
    private Double sourceLat;

    /***
     * 当前经度
     */
    private Double sourceLon;

    /***
     * 目标的纬度
     */
    private double destLat;

    /***
     * 目标的经度
     */
    private double destLon;

    /***
     * 行程是否取消
     */
    private Boolean tripCanceled;

    /***
     * 取消行程的原因ID
     */
    private Long cancelReasonId;

    /***
     * 取消行程的原因描述
     */
    private String cancelReason;

    /***
     * 司机评论
     */
    private String driverComment;

    /***
     * 行程结束的时间
     */
    private Long endDate;

    public String getPointTimes() {
        return pointTimes;
    }

    public void setPointTimes(String pointTimes) {
        this.pointTimes = pointTimes;
    }

    public long getTripId() {
        return tripId;
    }

    public void setTripId(long tripId) {
        this.tripId = tripId;
    }

    public String getPoints() {
        return points;
    }

    public void setPoints(String points) {
        this.points = points;
    }

    public Double getSourceLat() {
        return sourceLat;
    }

    /**
     * The source coordinates are boxed, so they can be null, while destLat and destLon are
     * primitives that default to 0.0.
     */
    public void setSourceLat(Double sourceLat) {
        this.sourceLat = sourceLat;
    }

    public Double getSourceLon() {
        return sourceLon;
    }

    public void setSourceLon(Double sourceLon) {
        this.sourceLon = sourceLon;
    }

    public double getDestLat() {
        return destLat;
    }

    public void setDestLat(double destLat) {
        this.destLat = destLat;
    }

    public double getDestLon() {
        return destLon;
    }

    public void setDestLon(double destLon) {
        this.destLon = destLon;
    }

    public boolean isTripCanceled() {
        return tripCanceled;
    }

    /**
     * The setter takes a primitive, so once it is called the stored flag is never null again.
     */
    public void setTripCanceled(boolean tripCanceled) {
        this.tripCanceled = tripCanceled;
    }

    public long getCancelReasonId() {
        return cancelReasonId;
    }

    /**
     * This takes a primitive long, so after this call the boxed field holds a value and is no
     * longer null.
     */
    public void setCancelReasonId(long cancelReasonId) {
        this.cancelReasonId = cancelReasonId;
    }

    public String getCancelReason() {
        return cancelReason;
    }

    public void setCancelReason(String cancelReason) {
        this.cancelReason = cancelReason;
    }

    public String getDriverComment() {
        return driverComment;
    }

    public void setDriverComment(String driverComment) {
        this.driverComment = driverComment;
    }

    public long getEndDate() {
        return endDate;
    }

    /**
     * This takes a primitive long, so after this call the boxed end time is non-null.
     */
    public void setEndDate(long endDate) {
        this.endDate = endDate;
    }

    /**
     * Boxed fields stay null and primitive ones stay at 0 until the setters run.
     */
    public Driver_end_trip_request() {
    }

    @Override
    public String getService() {
        return "driver_end_trip";
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The write order is tripId, points, pointTimes, and so on, which differs from the order
        // the fields are declared in. Only this sequence has to match the reader below.
        dest.writeLong(this.tripId);
        dest.writeString(this.points);
        dest.writeString(this.pointTimes);
        // writeValue stores a type tag ahead of the value, so null boxed fields survive the round
        // trip. The reader must use readValue at the same five positions: both source coordinates,
        // tripCanceled, cancelReasonId and endDate.
        dest.writeValue(this.sourceLat);
        dest.writeValue(this.sourceLon);
        // The destination doubles are written raw, and each must be read back with readDouble at
        // the same position.
        dest.writeDouble(this.destLat);
        dest.writeDouble(this.destLon);
        dest.writeValue(this.tripCanceled);
        dest.writeValue(this.cancelReasonId);
        dest.writeString(this.cancelReason);
        dest.writeString(this.driverComment);
        dest.writeValue(this.endDate);
    }

    /**
     * Reads the fields back in exactly the order writeToParcel wrote them. For example, if points
     * were read before tripId, every later field would be read from the wrong place.
     */
    protected Driver_end_trip_request(Parcel in) {
        this.tripId = in.readLong();
        this.points = in.readString();
        this.pointTimes = in.readString();
        // The class loader lets readValue rebuild the boxed type, and the cast matches what
        // writeValue stored.
        this.sourceLat = (Double) in.readValue(Double.class.getClassLoader());
        this.sourceLon = (Double) in.readValue(Double.class.getClassLoader());
        this.destLat = in.readDouble();
        this.destLon = in.readDouble();
        this.tripCanceled = (Boolean) in.readValue(Boolean.class.getClassLoader());
        this.cancelReasonId = (Long) in.readValue(Long.class.getClassLoader());
        this.cancelReason = in.readString();
        this.driverComment = in.readString();
        this.endDate = (Long) in.readValue(Long.class.getClassLoader());
    }

    /**
     * Android finds this static CREATOR field by name and uses it to rebuild instances from a
     * parcel.
     */
    public static final Creator<Driver_end_trip_request> CREATOR = new Creator<Driver_end_trip_request>() {
        @Override
        public Driver_end_trip_request createFromParcel(Parcel source) {
            return new Driver_end_trip_request(source);
        }

        @Override
        public Driver_end_trip_request[] newArray(int size) {
            return new Driver_end_trip_request[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }



}
