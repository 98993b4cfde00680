/*
 * Carries one route result as a mutable value object with fourteen fields: ten doubles, one
 * boolean and three strings, each with a plain getter and setter that does no checking. It
 * implements Parcelable so an instance can be passed between Android components. writeToParcel
 * writes every field in a fixed order, and the Parcel constructor, reached through CREATOR, reads
 * them back in that same order. toString prints every field.
 */
package com.zs.bean.map;

import android.os.Parcel;
import android.os.Parcelable;

public class DirectionsResult implements Parcelable {
    /**
     * After the no-arg constructor every field holds its Java default (0.0, false or null).
     * Nothing here derives one field from another, so time, minutes and hours are each set on
     * their own by callers and are not kept in step.
     */
    private double weight;
    private double time;
    private double transfers;
    private boolean points_encoded;
    private String points;
    private double ascend;
    private double descend;
    private String snapped_waypoints;
    private double minutes;
    private double hours;
    /**
     * ETA and eta are two separate fields because Java names are case-sensitive. Each has its own
     * accessors (getETA/getEta) and its own slot in the parcel, so setting one leaves the other
     * unchanged.
     */
    private double ETA;
    private String ETA_text;
    private double eta;
    private double distance;

    public double getWeight() {
        return weight;
    }

    public void setWeight(double weight) {
        this.weight = weight;
    }

    public double getTime() {
        return time;
    }

    public void setTime(double time) {
        this.time = time;
    }

    public double getTransfers() {
        return transfers;
    }

    public void setTransfers(double transfers) {
        this.transfers = transfers;
    }

    public boolean isPoints_encoded() {
        return points_encoded;
    }

    public void setPoints_encoded(boolean points_encoded) {
        this.points_encoded = points_encoded;
    }

    public String getPoints() {
        return points;
    }

    public void setPoints(String points) {
        this.points = points;
    }

    public double getAscend() {
        return ascend;
    }

    public void setAscend(double ascend) {
        this.ascend = ascend;
    }

    public double getDescend() {
        return descend;
    }

    public void setDescend(double descend) {
        this.descend = descend;
    }

    public String getSnapped_waypoints() {
        return snapped_waypoints;
    }

    public void setSnapped_waypoints(String snapped_waypoints) {
        this.snapped_waypoints = snapped_waypoints;
    }

    public double getMinutes() {
        return minutes;
    }

    public void setMinutes(double minutes) {
        this.minutes = minutes;
    }

    public double getHours() {
        return hours;
    }

    public void setHours(double hours) {
        this.hours = hours;
    }

    public double getETA() {
        return ETA;
    }

    public void setETA(double ETA) {
        this.ETA = ETA;
    }

    public String getETA_text() {
        return ETA_text;
    }

    public void setETA_text(String ETA_text) {
        this.ETA_text = ETA_text;
    }

    public double getEta() {
        return eta;
    }

    public void setEta(double eta) {
        this.eta = eta;
    }

    public double getDistance() {
        return distance;
    }

    public void setDistance(double distance) {
        this.distance = distance;
    }

    /**
     * Returns 0 because no field holds a file descriptor, so the parcel needs no special content
     * flags.
     */
    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * A Parcel stores no field names, only values in sequence, so the Parcel constructor must read
     * in exactly this order and with the same types. Swapping two writes, or adding a field on
     * only one side, shifts every later read. points_encoded goes in as a byte, 1 or 0. The three
     * strings may be null; writeString records that, and readString gives null back.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeDouble(this.weight);
        dest.writeDouble(this.time);
        dest.writeDouble(this.transfers);
        dest.writeByte(this.points_encoded ? (byte) 1 : (byte) 0);
        dest.writeString(this.points);
        dest.writeDouble(this.ascend);
        dest.writeDouble(this.descend);
        dest.writeString(this.snapped_waypoints);
        dest.writeDouble(this.minutes);
        dest.writeDouble(this.hours);
        dest.writeDouble(this.ETA);
        dest.writeString(this.ETA_text);
        dest.writeDouble(this.eta);
        dest.writeDouble(this.distance);
    }

    public DirectionsResult() {
    }

    /**
     * Rebuilds an instance by reading values in the order writeToParcel wrote them; any nonzero
     * byte becomes true for points_encoded. It is protected, so other code reaches it through
     * CREATOR.
     */
    protected DirectionsResult(Parcel in) {
        this.weight = in.readDouble();
        this.time = in.readDouble();
        this.transfers = in.readDouble();
        this.points_encoded = in.readByte() != 0;
        this.points = in.readString();
        this.ascend = in.readDouble();
        this.descend = in.readDouble();
        this.snapped_waypoints = in.readString();
        this.minutes = in.readDouble();
        this.hours = in.readDouble();
        this.ETA = in.readDouble();
        this.ETA_text = in.readString();
        this.eta = in.readDouble();
        this.distance = in.readDouble();
    }

    /**
     * Android looks up this public static final field named CREATOR to unmarshal the class.
     * createFromParcel delegates to the Parcel constructor. newArray returns an array of the
     * requested size with every slot null.
     */
    public static final Creator<DirectionsResult> CREATOR = new Creator<DirectionsResult>() {
        @Override
        public DirectionsResult createFromParcel(Parcel source) {
            return new DirectionsResult(source);
        }

        @Override
        public DirectionsResult[] newArray(int size) {
            return new DirectionsResult[size];
        }
    };

    /**
     * Strings are wrapped in single quotes and a null one prints as null. Doubles use Java's
     * default formatting, so a distance of 1200 prints as 1200.0.
     */
    @Override
    public String toString() {
        return "DirectionsResult{" +
                "weight=" + weight +
                ", time=" + time +
                ", transfers=" + transfers +
                ", points_encoded=" + points_encoded +
                ", points='" + points + '\'' +
                ", ascend=" + ascend +
                ", descend=" + descend +
                ", snapped_waypoints='" + snapped_waypoints + '\'' +
                ", minutes=" + minutes +
                ", hours=" + hours +
                ", ETA=" + ETA +
                ", ETA_text='" + ETA_text + '\'' +
                ", eta=" + eta +
                ", distance=" + distance +
                '}';
    }
}
