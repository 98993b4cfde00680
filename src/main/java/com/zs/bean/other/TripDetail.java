/*
 * Holds the details of one trip: ride number and id, driver and passenger names, addresses, order,
 * start and driver-arrival times, seat count, plate, and a price breakdown both as text and as a
 * nested map. tripId and seatsNum are stored as doubles and exposed as ints, so callers only ever
 * see whole numbers. The nested PriceDetailsBean is a LinkedHashMap that also declares three
 * string fields, and these two kinds of storage are kept apart.
 */
package com.zs.bean.other;

import java.util.LinkedHashMap;

public class TripDetail{
    
    private String priceDetailStr;
    private String rideNo;
    private double tripId;
    private String driverFirstName;
    private String driverLastName;
    private String tripOrderDateTime;
    private String fromAddress;
    private String tripStartDateTime;
    private double seatsNum;
    private String driverArriveDateTime;
    private String passengerLastName;
    private String passengerFirstName;
    /**
     * Nullable reference; getPriceDetails returns whatever was set, with no default map.
     */
    private PriceDetailsBean priceDetails;
    private String vehicleLicensePlate;
    private String endAddress;

    public String getPriceDetailStr() {
        return priceDetailStr;
    }
    
    public void setPriceDetailStr(String priceDetailStr) {
        this.priceDetailStr = priceDetailStr;
    }
    
    /**
     * Casts the stored double to int, so 2.0 gives 2 and an unset value gives 0.
     */
    public int getSeatsNum() {
        return (int)seatsNum;
    }

    public void setSeatsNum(int seatsNum) {
        this.seatsNum = seatsNum;
    }
    
    public String getDriverArriveDateTime() {
        return driverArriveDateTime;
    }

    public void setDriverArriveDateTime(String driverArriveDateTime) {
        this.driverArriveDateTime = driverArriveDateTime;
    }
    
    public String getRideNo() {
        return rideNo;
    }

    public void setRideNo(String rideNo) {
        this.rideNo = rideNo;
    }

    /**
     * Truncates like getSeatsNum; a stored value above Integer.MAX_VALUE comes back as
     * Integer.MAX_VALUE, because a double-to-int cast saturates.
     */
    public int getTripId() {
        return (int)tripId;
    }

    /**
     * Widens the int to a double without loss, so getTripId returns the same value.
     */
    public void setTripId(int tripId) {
        this.tripId = tripId;
    }

    public String getDriverFirstName() {
        return driverFirstName;
    }

    public void setDriverFirstName(String driverFirstName) {
        this.driverFirstName = driverFirstName;
    }
    public PriceDetailsBean getPriceDetails() {
        return priceDetails;
    }

    public void setPriceDetails(PriceDetailsBean priceDetails) {
        this.priceDetails = priceDetails;
    }
    public String getDriverLastName() {
        return driverLastName;
    }

    public void setDriverLastName(String driverLastName) {
        this.driverLastName = driverLastName;
    }
    public String getTripOrderDateTime() {
        return tripOrderDateTime;
    }

    public void setTripOrderDateTime(String tripOrderDateTime) {
        this.tripOrderDateTime = tripOrderDateTime;
    }

    public String getFromAddress() {
        return fromAddress;
    }

    public void setFromAddress(String fromAddress) {
        this.fromAddress = fromAddress;
    }

    public String getTripStartDateTime() {
        return tripStartDateTime;
    }

    public void setTripStartDateTime(String tripStartDateTime) {
        this.tripStartDateTime = tripStartDateTime;
    }

    public String getPassengerFirstName() {
        return passengerFirstName;
    }

    public void setPassengerFirstName(String passengerFirstName) {
        this.passengerFirstName = passengerFirstName;
    }

    public String getPassengerLastName() {
        return passengerLastName;
    }

    public void setPassengerLastName(String passengerLastName) {
        this.passengerLastName = passengerLastName;
    }
    
    public String getVehicleLicensePlate() {
        return vehicleLicensePlate;
    }

    public void setVehicleLicensePlate(String vehicleLicensePlate) {
        this.vehicleLicensePlate = vehicleLicensePlate;
    }

    public String getEndAddress() {
        return endAddress;
    }

    public void setEndAddress(String endAddress) {
        this.endAddress = endAddress;
    }

    /**
     * Entries live in the inherited map in insertion order, so iterating it lists them in the
     * order they were put. The three fields are plain members, not map entries: setting one adds
     * no key, and get with the same name does not read it.
     */
    public static class PriceDetailsBean extends LinkedHashMap<String,String> {

        private String 基本票价;
        private String 每公里;
        private String 每分钟;

        public String get每公里() {
            return 每公里;
        }

        public void set每公里(String perKm) {
            this.每公里 = perKm;
        }

        public String get基本票价() {
            return 基本票价;
        }

        public void set基本票价(String baseFare) {
            this.基本票价 = baseFare;
        }

        public String get每分钟() {
            return 每分钟;
        }

        public void set每分钟(String perMinute) {
            this.每分钟 = perMinute;
        }
    }
}
