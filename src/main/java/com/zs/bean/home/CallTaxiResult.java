/*
 * Holds the result of a taxi call. Numeric ids are stored as double but exposed through int
 * getters and setters, so the stored form and the accessor form differ.
 */
package com.zs.bean.home;

/**
 * 呼叫出租车结果
 *
 */
public class CallTaxiResult {

	/** e呼车id **/
	private String eHailTrip;
	/** 车型id **/
	private double iVehicleTypeId;
	/** 司机id **/
	private double driverId;
	/** 订单编号 **/
	private String rideNo;
	/** 行程id **/
	private double tripId;
	/** 验证Id **/
	private String iActive;
	/** 用户id **/
	private double userId;

	public String getEHailTrip() {
		return eHailTrip;
	}

	public void setEHailTrip(String eHailTrip) {
		this.eHailTrip = eHailTrip;
	}

	/**
	 * The cast truncates toward zero, so a stored 12.9 reads as 12, and values past int range
	 * clamp to Integer.MAX_VALUE or MIN_VALUE.
	 */
	public int getIVehicleTypeId() {
		return (int) iVehicleTypeId;
	}

	/**
	 * Every int widens to double exactly, so a value set here reads back unchanged.
	 */
	public void setIVehicleTypeId(int iVehicleTypeId) {
		this.iVehicleTypeId = iVehicleTypeId;
	}

	public int getDriverId() {
		return (int) driverId;
	}

	public void setDriverId(int driverId) {
		this.driverId = driverId;
	}

	public String getRideNo() {
		return rideNo;
	}

	public void setRideNo(String rideNo) {
		this.rideNo = rideNo;
	}

	public int getTripId() {
		return (int) tripId;
	}

	public void setTripId(int tripId) {
		this.tripId = tripId;
	}

	public String getIActive() {
		return iActive;
	}

	public void setIActive(String iActive) {
		this.iActive = iActive;
	}

	public int getUserId() {
		return (int) userId;
	}

	public void setUserId(int userId) {
		this.userId = userId;
	}
}
