/*
 * A request for the upload_passenger_location service that carries one location fix. It holds
 * coordinates, rotation, a location-time string, trip and vehicle-type ids, on-trip and app-front
 * flags, and the device's time-zone ID. createBody wraps the request itself as the body's business
 * content, so the field values at that moment are what the body holds.
 */
package com.zs.driver.dataprovider.request.main;

import com.zs.driver.dataprovider.BaseBody;
import com.zs.driver.dataprovider.RequestService;

import java.util.TimeZone;

public class Upload_passenger_location_request implements RequestService<Upload_passenger_location_request> {
	private double longitude;
	private double latitude;
	/**
	 * Taken from the JVM default time zone when the object is built. It has no setter, so a later
	 * change of zone does not reach a request that already exists.
	 */
	private String timeZone = TimeZone.getDefault().getID();
	/**
	 * tripId, vehicleType and onTrip are wrapper types and stay null unless set, while the double
	 * and boolean fields default to 0 and false.
	 */
	private Long tripId;
	private boolean appFrontUpload; 
	private Long vehicleType;
	private Boolean onTrip;
	private String locationTime;
	private double rotation;
	
	public boolean isAppFrontUpload() {
		return appFrontUpload;
	}

	public void setAppFrontUpload(boolean appFrontUpload) {
		this.appFrontUpload = appFrontUpload;
	}
	
	public String getLocationTime() {
		return locationTime;
	}
	
	public void setLocationTime(String locationTime) {
		this.locationTime = locationTime;
	}
	
	public double getRotation() {
		return rotation;
	}
	
	public void setRotation(double rotation) {
		this.rotation = rotation;
	}

	@Override
	public BaseBody<Upload_passenger_location_request> createBody() {
		BaseBody<Upload_passenger_location_request> baseBody= new BaseBody<Upload_passenger_location_request>();
		baseBody.setBizContent(this);
		return baseBody;
	}

	public double getLongitude() {
		return longitude;
	}

	public void setLongitude(double longitude) {
		this.longitude = longitude;
	}

	public double getLatitude() {
		return latitude;
	}

	public void setLatitude(double latitude) {
		this.latitude = latitude;
	}

	public void setTripId(Long tripId) {
		this.tripId = tripId;
	}

	public Long getVehicleType() {
		return vehicleType;
	}

	public void setVehicleType(Long vehicleType) {
		this.vehicleType = vehicleType;
	}
	
	public Boolean getOnTrip() {
		return onTrip;
	}
	
	public void setOnTrip(Boolean onTrip) {
		this.onTrip = onTrip;
	}

	@Override
	public String getService() {
		return "upload_passenger_location";
	}
}
