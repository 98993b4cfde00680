/*
 * Holds the fields of one push notification payload as a plain data object, with a getter and
 * setter for each field and no validation, conversion or derived values. Four string constants
 * name the message kinds the payload can carry, and the rest of the class is independent storage.
 * Some data appears twice under different fields: the trip id is kept as both the string iTripId
 * and the int tripId, and message text as both Message and Msg. Setting one of a pair never
 * updates the other.
 */
package com.zs.driver.push;

public class PushMessage {
    /**
     * Message-kind tags; a comparison against these must match case exactly, since "CHAT" is upper
     * case while the others are mixed case.
     */
    public static final String PUSH_MESSAGE_TYPE_RIDE = "Ride";
    public static final String PUSH_MESSAGE_TYPE_PAY_PAY_AO_PAY = "PayStatusNotify";
    public static final String PUSH_MESSAGE_TYPE_CHAT = "CHAT";
    public static final String PUSH_MESSAGE_TYPE_DriverArrived = "DriverArrived";
    /**
     * Separate from Msg further down; the two are stored and returned independently.
     */
    private String Message;
    private String iTripId;
    private String DriverAppVersion;
    private String DriverVehicleLicencePlate;
    /**
     * Kept as the raw string it was set with; nothing here parses it as a time.
     */
    private String TimeCreate;
    private String iDriverId;

    private String DriverVehicleMakeModel;
    private String iFromMemberId;

    private String driverImage;
    private String vRideNo;


    private String FromMemberName;
    /**
     * An int, so a payload that never sets it reads back as 0 rather than as absent.
     */
    private int iTripVerificationCode;
    private String eType;
    private String driverName;
    private String vBookingNo;
    private String driverPhone;
    private String MsgType;
    private String FromMemberImageName;
    private String driverRating;
    private String Msg;
    private String vTitle;
    private String eSystem;
    /**
     * Defaults to 0.0 when unset, which is indistinguishable from a real zero amount; being a
     * double, decimal amounts such as 0.1 are not held exactly.
     */
    private double realPayAmount;
    /**
     * Numeric trip id, separate from the string iTripId; it defaults to 0 when unset.
     */
    private int tripId;
    private String payStatus;

    public String getTimeCreate() {
        return TimeCreate;
    }

    public void setTimeCreate(String timeCreate) {
        TimeCreate = timeCreate;
    }

    public String getIDriverId() {
        return iDriverId;
    }

    public void setIDriverId(String iDriverId) {
        this.iDriverId = iDriverId;
    }

    public String getMessage() {
        return Message;
    }

    public void setMessage(String message) {
        Message = message;
    }

    /**
     * Accessor names capitalise the field's leading lowercase letter, so iTripId is reached
     * through getITripId and setITripId.
     */
    public String getITripId() {
        return iTripId;
    }

    public void setITripId(String iTripId) {
        this.iTripId = iTripId;
    }

    public String getDriverAppVersion() {
        return DriverAppVersion;
    }

    public void setDriverAppVersion(String driverAppVersion) {
        DriverAppVersion = driverAppVersion;
    }

    public String getEType() {
        return eType;
    }

    public void setEType(String eType) {
        this.eType = eType;
    }

    public int getITripVerificationCode() {
        return iTripVerificationCode;
    }

    public void setITripVerificationCode(int iTripVerificationCode) {
        this.iTripVerificationCode = iTripVerificationCode;
    }

    public String getDriverName() {
        return driverName;
    }

    public void setDriverName(String driverName) {
        this.driverName = driverName;
    }

    public String getDriverPhone() {
        return driverPhone;
    }

    public void setDriverPhone(String driverPhone) {
        this.driverPhone = driverPhone;
    }

    public String getDriverImage() {
        return driverImage;
    }

    public void setDriverImage(String driverImage) {
        this.driverImage = driverImage;
    }

    public String getDriverVehicleLicencePlate() {
        return DriverVehicleLicencePlate;
    }

    public void setDriverVehicleLicencePlate(String driverVehicleLicencePlate) {
        DriverVehicleLicencePlate = driverVehicleLicencePlate;
    }

    public String getDriverVehicleMakeModel() {
        return DriverVehicleMakeModel;
    }

    public void setDriverVehicleMakeModel(String driverVehicleMakeModel) {
        DriverVehicleMakeModel = driverVehicleMakeModel;
    }

    public String getDriverRating() {
        return driverRating;
    }

    public void setDriverRating(String driverRating) {
        this.driverRating = driverRating;
    }

    public String getVRideNo() {
        return vRideNo;
    }

    public void setVRideNo(String vRideNo) {
        this.vRideNo = vRideNo;
    }

    public String getVTitle() {
        return vTitle;
    }

    public void setVTitle(String vTitle) {
        this.vTitle = vTitle;
    }

    public String getESystem() {
        return eSystem;
    }

    public void setESystem(String eSystem) {
        this.eSystem = eSystem;
    }

    public String getIFromMemberId() {
        return iFromMemberId;
    }

    public void setIFromMemberId(String iFromMemberId) {
        this.iFromMemberId = iFromMemberId;
    }

    public String getMsg() {
        return Msg;
    }

    public void setMsg(String msg) {
        Msg = msg;
    }

    public String getVBookingNo() {
        return vBookingNo;
    }

    public void setVBookingNo(String vBookingNo) {
        this.vBookingNo = vBookingNo;
    }

    public String getFromMemberImageName() {
        return FromMemberImageName;
    }

    public void setFromMemberImageName(String fromMemberImageName) {
        FromMemberImageName = fromMemberImageName;
    }

    public String getMsgType() {
        return MsgType;
    }

    public void setMsgType(String msgType) {
        MsgType = msgType;
    }

    public String getFromMemberName() {
        return FromMemberName;
    }

    public void setFromMemberName(String fromMemberName) {
        FromMemberName = fromMemberName;
    }

    public double getRealPayAmount() {
        return realPayAmount;
    }

    public void setRealPayAmount(double realPayAmount) {
        this.realPayAmount = realPayAmount;
    }

    public int getTripId() {
        return tripId;
    }

    public void setTripId(int tripId) {
        this.tripId = tripId;
    }

    public String getPayStatus() {
        return payStatus;
    }

    public void setPayStatus(String payStatus) {
        this.payStatus = payStatus;
    }
}
