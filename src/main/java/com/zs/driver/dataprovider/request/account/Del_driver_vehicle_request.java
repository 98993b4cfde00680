/*
 * A request for the del_driver_vehicle service that holds one driver-vehicle id. The id is fixed
 * when the object is built, because the class has no setter.
 */
package com.zs.driver.dataprovider.request.account;

import com.zs.driver.dataprovider.BaseBody;
import com.zs.driver.dataprovider.RequestService;

public class Del_driver_vehicle_request implements RequestService<Del_driver_vehicle_request>{
	private long driverVehicleId;
	
	public Del_driver_vehicle_request(long driverVehicleId){
		this.driverVehicleId = driverVehicleId;
	}
	
	@Override
	public BaseBody<Del_driver_vehicle_request> createBody() {
		BaseBody<Del_driver_vehicle_request> baseBody = new BaseBody<Del_driver_vehicle_request>();
		// The request object itself becomes the business content, so its id field is what the new
		// body holds.
		baseBody.setBizContent(this);
		return baseBody;
	}
	
	@Override
	public String getService() {
		return "del_driver_vehicle";
	}
}
