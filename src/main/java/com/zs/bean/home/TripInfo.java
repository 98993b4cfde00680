/*
 * Holds the data for one trip request, most of it as strings, and lets it pass between Android
 * components as a Parcelable. Several getters convert values on each read: the rating,
 * coordinates, distance and duration go through NumberUtils.parseDouble, and the request and
 * passenger ids go through NumberUtils.parseLong. The creation time is cut from double to long.
 * writeToParcel and the Parcel constructor must name the same fields in the same order with the
 * same types, because a parcel stores values by position, not by name. isRunning checks the
 * Message field against three TripStatus values.
 */
package com.zs.bean.home;

import android.os.Parcel;
import android.os.Parcelable;

import com.zs.bean.NumberUtils;

public class TripInfo implements Parcelable {
    /**
     * Nothing in this class reads these four strings. Case and spelling matter to any equals check
     * made against them.
     */
    public static final String Trip_type_Dispatch = "Dispatch";
    public static final String Trip_type_Grabbing = "Grabbing";
    public static final String Trip_type_eHailTrip_yes = "Yes";
    public static final String Trip_type_eHailTrip_No = "No";

    /**
     * Fields that look numeric, such as the rating, ids, coordinates, distance and duration, are
     * kept as the raw text given to their setters. They are converted only in their getters, so
     * the parcel and toString carry the original text.
     */
    private String PRating;
    private String iCabRequestId;
    private String eFly;
    private String orderType;
    private String eSystem;
    private String PassengerId;
    /**
     * Stored as a double, but getTimeCreate returns a long by casting, which drops any fraction.
     * For example, 1500.9 comes back as 1500.
     */
    private double TimeCreate;
    private String Message;
    private String PPhone;
    private String PPhoneC;
    private String MsgCode;
    private String destLongitude;
    private String destLatitude;
    private String destAddress;
    private String vTitle;
    private String PPicName;
    private String sourceLongitude;
    private String sourceLatitude;
    private String sourceAddress;
    private String PACKAGE_TYPE;
    private String PFId;
    private String PName;
    private String REQUEST_TYPE;
    private String iHotelId;
    private String distance;
    private String duration;
    private long tripId;
    private String routePlanning;
    private String passengerPic;
    private long vehicleType;
    private String estimatedFare;
    private String vehicleTypeName;

    public String getTripStatus() {
        return tripStatus;
    }

    public void setTripStatus(String tripStatus) {
        this.tripStatus = tripStatus;
    }

    /**
     * Independent of Message. isRunning tests Message, not this field, so setting tripStatus alone
     * does not change isRunning.
     */
    private String tripStatus;

    /**
     * The accessor names keep the e prefix, but the backing field is hailTrip, and that is the
     * name toString prints.
     */
    public String geteHailTrip() {
        return hailTrip;
    }

    public void seteHailTrip(String hailTrip) {
        this.hailTrip = hailTrip;
    }

    private String hailTrip;

    public long getVehicleType() {
        return vehicleType;
    }

    public void setVehicleType(long vehicleType) {
        this.vehicleType = vehicleType;
    }

    public long getTripId() {
        return tripId;
    }

    public void setTripId(long tripId) {
        this.tripId = tripId;
    }

    /**
     * Parses the stored text on every call. What comes back for null or unparsable text is decided
     * by NumberUtils.parseDouble, not by this class.
     */
    public double getPRating() {
        return NumberUtils.parseDouble(PRating);
    }

    public void setPRating(String PRating) {
        this.PRating = PRating;
    }

    /**
     * The id is stored as text and converted with NumberUtils.parseLong on each read. The setter
     * takes a String, so callers pass text in and get a long back.
     */
    public long getiCabRequestId() {
        return NumberUtils.parseLong(iCabRequestId);
    }

    public void setiCabRequestId(String iCabRequestId) {
        this.iCabRequestId = iCabRequestId;
    }

    public String geteFly() {
        return eFly;
    }

    public void seteFly(String eFly) {
        this.eFly = eFly;
    }

    public String getOrderType() {
        return orderType;
    }

    public void setOrderType(String orderType) {
        this.orderType = orderType;
    }

    public String geteSystem() {
        return eSystem;
    }

    public void seteSystem(String eSystem) {
        this.eSystem = eSystem;
    }

    public long getPassengerId() {
        return NumberUtils.parseLong(PassengerId);
    }

    public void setPassengerId(String passengerId) {
        PassengerId = passengerId;
    }

    /**
     * The cast truncates toward zero rather than rounding. A stored 59.99 gives 59.
     */
    public long getTimeCreate() {
        return (long) TimeCreate;
    }

    public void setTimeCreate(double timeCreate) {
        TimeCreate = timeCreate;
    }

    public String getMessage() {
        return Message;
    }

    public void setMessage(String message) {
        Message = message;
    }

    public String getPPhone() {
        return PPhone;
    }

    public void setPPhone(String PPhone) {
        this.PPhone = PPhone;
    }

    public String getPPhoneC() {
        return PPhoneC;
    }

    public void setPPhoneC(String PPhoneC) {
        this.PPhoneC = PPhoneC;
    }

    public String getMsgCode() {
        return MsgCode;
    }

    public void setMsgCode(String msgCode) {
        MsgCode = msgCode;
    }

    /**
     * Each coordinate getter parses its own string, so building both points costs four parses. The
     * setters accept any text without checking it.
     */
    public double getDestLongitude() {
        return NumberUtils.parseDouble(destLongitude);
    }

    public void setDestLongitude(String destLongitude) {
        this.destLongitude = destLongitude;
    }

    public double getDestLatitude() {
        return NumberUtils.parseDouble(destLatitude);
    }

    public void setDestLatitude(String destLatitude) {
        this.destLatitude = destLatitude;
    }

    public String getvTitle() {
        return vTitle;
    }

    public void setvTitle(String vTitle) {
        this.vTitle = vTitle;
    }

    public String getPPicName() {
        return PPicName;
    }

    public void setPPicName(String PPicName) {
        this.PPicName = PPicName;
    }

    public double getSourceLongitude() {
        return NumberUtils.parseDouble(sourceLongitude);
    }

    public void setSourceLongitude(String sourceLongitude) {
        this.sourceLongitude = sourceLongitude;
    }

    public double getSourceLatitude() {
        return NumberUtils.parseDouble(sourceLatitude);
    }

    public void setSourceLatitude(String sourceLatitude) {
        this.sourceLatitude = sourceLatitude;
    }

    public String getPACKAGE_TYPE() {
        return PACKAGE_TYPE;
    }

    public void setPACKAGE_TYPE(String PACKAGE_TYPE) {
        this.PACKAGE_TYPE = PACKAGE_TYPE;
    }

    public String getPFId() {
        return PFId;
    }

    public void setPFId(String PFId) {
        this.PFId = PFId;
    }

    public String getPName() {
        return PName;
    }

    public void setPName(String PName) {
        this.PName = PName;
    }

    public String getREQUEST_TYPE() {
        return REQUEST_TYPE;
    }

    public void setREQUEST_TYPE(String REQUEST_TYPE) {
        this.REQUEST_TYPE = REQUEST_TYPE;
    }

    public String getiHotelId() {
        return iHotelId;
    }

    public void setiHotelId(String iHotelId) {
        this.iHotelId = iHotelId;
    }

    /**
     * Distance and duration are parsed the same way as the coordinates. The stored text is what
     * gets parcelled, so a value that cannot be parsed still survives a round trip unchanged.
     */
    public double getDistance() {
        return NumberUtils.parseDouble(distance);
    }

    public void setDistance(String distance) {
        this.distance = distance;
    }

    public double getDuration() {
        return NumberUtils.parseDouble(duration);
    }

    public void setDuration(String duration) {
        this.duration = duration;
    }

    public String getDestAddress() {
        return destAddress;
    }

    public void setDestAddress(String destAddress) {
        this.destAddress = destAddress;
    }

    public String getSourceAddress() {
        return sourceAddress;
    }

    public void setSourceAddress(String sourceAddress) {
        this.sourceAddress = sourceAddress;
    }

    public String getRoutePlanning() {
        return routePlanning;
    }

    public void setRoutePlanning(String routePlanning) {
        this.routePlanning = routePlanning;
    }

    public String getPassengerPic() {
        return passengerPic;
    }

    public void setPassengerPic(String passengerPic) {
        this.passengerPic = passengerPic;
    }

    /**
     * True when Message, ignoring case, equals Active, On Going Trip or Arrived. For example,
     * "arrived" counts. Because the constant is the receiver, a null Message gives false instead
     * of throwing.
     */
    public boolean isRunning() {
        return TripStatus.Active.equalsIgnoreCase(Message) || TripStatus.On_Going_Trip.equalsIgnoreCase(Message) || TripStatus.Arrived.equalsIgnoreCase(Message);
    }

    /**
     * Public no-argument constructor. Every field starts as null, 0 or false until a setter fills
     * it.
     */
    public TripInfo() {

    }

    @Override
    public String toString() {
        // Prints the raw stored strings, not the values parsed by the getters. needSecurityCode
        // and securityCode are not included.
        return "TripInfo{" +
                "PRating='" + PRating + '\'' +
                ", iCabRequestId='" + iCabRequestId + '\'' +
                ", eFly='" + eFly + '\'' +
                ", orderType='" + orderType + '\'' +
                ", eSystem='" + eSystem + '\'' +
                ", PassengerId='" + PassengerId + '\'' +
                ", TimeCreate=" + TimeCreate +
                ", Message='" + Message + '\'' +
                ", PPhone='" + PPhone + '\'' +
                ", PPhoneC='" + PPhoneC + '\'' +
                ", MsgCode='" + MsgCode + '\'' +
                ", destLongitude='" + destLongitude + '\'' +
                ", destLatitude='" + destLatitude + '\'' +
                ", destAddress='" + destAddress + '\'' +
                ", vTitle='" + vTitle + '\'' +
                ", PPicName='" + PPicName + '\'' +
                ", sourceLongitude='" + sourceLongitude + '\'' +
                ", sourceLatitude='" + sourceLatitude + '\'' +
                ", sourceAddress='" + sourceAddress + '\'' +
                ", PACKAGE_TYPE='" + PACKAGE_TYPE + '\'' +
                ", PFId='" + PFId + '\'' +
                ", PName='" + PName + '\'' +
                ", REQUEST_TYPE='" + REQUEST_TYPE + '\'' +
                ", iHotelId='" + iHotelId + '\'' +
                ", distance='" + distance + '\'' +
                ", duration='" + duration + '\'' +
                ", routePlanning='" + routePlanning + '\'' +
                ", routePlanningToPassenger='" + routePlanningToPassenger + '\'' +
                ", passengerPic='" + passengerPic + '\'' +
                ", vehicleType=" + vehicleType +
                ", estimatedFare='" + estimatedFare + '\'' +
                ", vehicleTypeName='" + vehicleTypeName + '\'' +
                ", tripId=" + tripId +
                ", tripStatus='" + tripStatus + '\'' +
                ", hailTrip='" + hailTrip + '\'' +
                ", driver2PassengerDistance='" + driver2PassengerDistance + '\'' +
                ", driver2PassengerDuration='" + driver2PassengerDuration + '\'' +
                ", scheduleAmount='" + scheduleAmount + '\'' +
                '}';
    }

    public String getEstimatedFare() {
        return estimatedFare;
    }

    public void setEstimatedFare(String estimatedFare) {
        this.estimatedFare = estimatedFare;
    }

    public String getVehicleTypeName() {
        return vehicleTypeName;
    }

    public void setVehicleTypeName(String vehicleTypeName) {
        this.vehicleTypeName = vehicleTypeName;
    }

    @Override
    public int describeContents() {
        // Zero tells the platform the parcel carries no file descriptors.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Writes every field in a fixed order that the Parcel constructor reads back one for one.
        // A new field must be added at the same position in both places, or each later field is
        // read from the wrong slot.
        dest.writeString(this.PRating);
        dest.writeString(this.iCabRequestId);
        dest.writeString(this.eFly);
        dest.writeString(this.orderType);
        dest.writeString(this.eSystem);
        dest.writeString(this.PassengerId);
        // TimeCreate is written as a double, and vehicleType and tripId as longs. The matching
        // reads must use readDouble and readLong at the same positions, because a type mismatch
        // also shifts every later read.
        dest.writeDouble(this.TimeCreate);
        dest.writeString(this.Message);
        dest.writeString(this.PPhone);
        dest.writeString(this.PPhoneC);
        dest.writeString(this.MsgCode);
        dest.writeString(this.destLongitude);
        dest.writeString(this.destLatitude);
        dest.writeString(this.destAddress);
        dest.writeString(this.vTitle);
        dest.writeString(this.PPicName);
        dest.writeString(this.sourceLongitude);
        dest.writeString(this.sourceLatitude);
        dest.writeString(this.sourceAddress);
        dest.writeString(this.PACKAGE_TYPE);
        dest.writeString(this.PFId);
        dest.writeString(this.PName);
        dest.writeString(this.REQUEST_TYPE);
        dest.writeString(this.iHotelId);
        dest.writeString(this.distance);
        dest.writeString(this.duration);
        dest.writeString(this.routePlanning);
        // Written here, next to routePlanning, even though the field is declared at the end of the
        // class. Order in the parcel follows this method, not the declaration order.
        dest.writeString(this.routePlanningToPassenger);
        dest.writeString(this.passengerPic);
        dest.writeLong(this.vehicleType);
        dest.writeString(this.estimatedFare);
        dest.writeString(this.vehicleTypeName);
        dest.writeLong(this.tripId);
        dest.writeString(this.tripStatus);
        dest.writeString(this.hailTrip);
        // The three fields declared together below come next, then the security-code pair, in
        // this order, matching the final five reads in the constructor.
        dest.writeString(this.driver2PassengerDistance);
        dest.writeString(this.driver2PassengerDuration);
        dest.writeString(this.scheduleAmount);
        // The boolean goes as one byte: 1 for true, 0 for false.
        dest.writeByte(this.needSecurityCode ? (byte) 1 : (byte) 0);
        dest.writeString(this.securityCode);
    }

    /**
     * Rebuilds an instance by reading fields in exactly the order writeToParcel wrote them. It is
     * protected, and in this class only CREATOR calls it.
     */
    protected TripInfo(Parcel in) {
        this.PRating = in.readString();
        this.iCabRequestId = in.readString();
        this.eFly = in.readString();
        this.orderType = in.readString();
        this.eSystem = in.readString();
        this.PassengerId = in.readString();
        this.TimeCreate = in.readDouble();
        this.Message = in.readString();
        this.PPhone = in.readString();
        this.PPhoneC = in.readString();
        this.MsgCode = in.readString();
        this.destLongitude = in.readString();
        this.destLatitude = in.readString();
        this.destAddress = in.readString();
        this.vTitle = in.readString();
        this.PPicName = in.readString();
        this.sourceLongitude = in.readString();
        this.sourceLatitude = in.readString();
        this.sourceAddress = in.readString();
        this.PACKAGE_TYPE = in.readString();
        this.PFId = in.readString();
        this.PName = in.readString();
        this.REQUEST_TYPE = in.readString();
        this.iHotelId = in.readString();
        this.distance = in.readString();
        this.duration = in.readString();
        this.routePlanning = in.readString();
        this.routePlanningToPassenger = in.readString();
        this.passengerPic = in.readString();
        this.vehicleType = in.readLong();
        this.estimatedFare = in.readString();
        this.vehicleTypeName = in.readString();
        this.tripId = in.readLong();
        this.tripStatus = in.readString();
        this.hailTrip = in.readString();
        this.driver2PassengerDistance = in.readString();
        this.driver2PassengerDuration = in.readString();
        this.scheduleAmount = in.readString();
        // Any nonzero byte reads as true, which matches the 1 that writeToParcel writes for true.
        this.needSecurityCode = in.readByte() != 0;
        this.securityCode = in.readString();
    }

    /**
     * The platform finds this public static field by name when it unparcels a TripInfo.
     * createFromParcel hands the parcel to the protected constructor, and newArray returns an
     * array of nulls of the requested length.
     */
    public static final Parcelable.Creator<TripInfo> CREATOR = new Parcelable.Creator<TripInfo>() {
        @Override
        public TripInfo createFromParcel(Parcel source) {
            return new TripInfo(source);
        }

        @Override
        public TripInfo[] newArray(int size) {
            return new TripInfo[size];
        }
    };

     /**
      * Three text fields declared on one line. Unlike distance and duration above, they have no
      * parsing getters, so callers get the stored strings as they are.
      */
     private String driver2PassengerDistance,driver2PassengerDuration,scheduleAmount;
    public String getDriver2PassengerDistance() {
        return driver2PassengerDistance;
    }

    public void setDriver2PassengerDistance(String driver2PassengerDistance) {
        this.driver2PassengerDistance = driver2PassengerDistance;
    }

    public String getDriver2PassengerDuration() {
        return driver2PassengerDuration;
    }

    public void setDriver2PassengerDuration(String driver2PassengerDuration) {
        this.driver2PassengerDuration = driver2PassengerDuration;
    }

    public String getScheduleAmount() {
        return scheduleAmount;
    }

    public void setScheduleAmount(String scheduleAmount) {
        this.scheduleAmount = scheduleAmount;
    }
    /**
     * Defaults to false, so an instance built with the public constructor reports that no security
     * code is needed until the setter is called.
     */
    private boolean needSecurityCode;
    private String securityCode;

    public boolean isNeedSecurityCode() {
        return needSecurityCode;
    }

    public void setNeedSecurityCode(boolean needSecurityCode) {
        this.needSecurityCode = needSecurityCode;
    }

    public String getSecurityCode() {
        return securityCode;
    }

    public void setSecurityCode(String securityCode) {
        this.securityCode = securityCode;
    }

    public String getRoutePlanningToPassenger() {
        return routePlanningToPassenger;
    }

    public void setRoutePlanningToPassenger(String routePlanningToPassenger) {
        this.routePlanningToPassenger = routePlanningToPassenger;
    }

    /**
     * Declared last but parcelled right after routePlanning. Moving this declaration has no effect
     * on the parcel layout.
     */
    private String routePlanningToPassenger;


}
