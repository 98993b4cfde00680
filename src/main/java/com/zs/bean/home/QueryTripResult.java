/*
 * Holds what a trip query by id returns: status, trip details, routing and hail text, whether a
 * security code is needed, and the driver request list. All accessors store and return values with
 * no checks. The toString output shows only part of the state.
 */
package com.zs.bean.home;

import java.util.List;

/**
 * 根据行程id查询的结果
 *
 */
public class QueryTripResult {

	/**
	 * Holds the text Assign. Since it is a String, compare it to other text with equals, not with
	 * ==.
	 */
	public static final String order_Assign = "Assign";

	/** 路线规划乘客 **/
	private String routePlanningToPassenger;
	/** 呼车行程 **/
	private String hailTrip;
	/** 车辆类型名称 **/
	private String vehicleTypeName;
	/** 是否需要安全码 **/
	private boolean needSecurityCode;
	/** 行程状态 **/
	private String status;
	/** 行程信息 **/
	private String tripInfo;

	/** 司机请求列表 **/
	private List<String> driverRequestList;

	public String getRoutePlanningToPassenger() {
		return routePlanningToPassenger;
	}

	public void setRoutePlanningToPassenger(String routePlanningToPassenger) {
		this.routePlanningToPassenger = routePlanningToPassenger;
	}

	public String getHailTrip() {
		return hailTrip;
	}

	public void setHailTrip(String hailTrip) {
		this.hailTrip = hailTrip;
	}

	public String getVehicleTypeName() {
		return vehicleTypeName;
	}

	public void setVehicleTypeName(String vehicleTypeName) {
		this.vehicleTypeName = vehicleTypeName;
	}


	/**
	 * The caller's list reference is stored as is, so later changes to that list show through the
	 * getter.
	 */
	public void setDriverRequestList(List<String> driverRequestList) {
		this.driverRequestList = driverRequestList;
	}

	/**
	 * Returns null until a list is set.
	 */
	public List<String> getDriverRequestList() {
		return driverRequestList;
	}

	public String getStatus() {
		return status;
	}

	public void setStatus(String status) {
		this.status = status;
	}

	public String getTripInfo() {
		return tripInfo;
	}

	public void setTripInfo(String tripInfo) {
		this.tripInfo = tripInfo;
	}

	public boolean isNeedSecurityCode() {
		return needSecurityCode;
	}

	public void setNeedSecurityCode(boolean needSecurityCode) {
		this.needSecurityCode = needSecurityCode;
	}

	/**
	 * routePlanningToPassenger, hailTrip, vehicleTypeName and needSecurityCode are left out here,
	 * and a null field prints as null.
	 */
	@Override
	public String toString() {
		return "QueryTripResult{" + "status='" + status + '\''
				+ ", tripInfo='" + tripInfo + '\'' + ", driverRequestList="
				+ driverRequestList + '}';
	}
}
