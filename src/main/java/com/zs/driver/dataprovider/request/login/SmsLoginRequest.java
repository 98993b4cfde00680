/*
 * A request for the sms_login service built through setters. It holds an smsId and smsCode, a
 * userType that defaults to "Driver", a forBiz value and a device token. createBody wraps the
 * request itself as the body's business content.
 */
package com.zs.driver.dataprovider.request.login;

import com.zs.driver.dataprovider.BaseBody;
import com.zs.driver.dataprovider.RequestService;

public class SmsLoginRequest implements RequestService<SmsLoginRequest> {

	private String smsId;
	private String smsCode;
	/**
	 * Starts as "Driver" but, unlike the SMS-send request, can be changed through setUserType.
	 */
	private String userType = "Driver";
	private String forBiz;
	/**
	 * Stays null if setFireBaseDeviceToken is never called before createBody.
	 */
	private String fireBaseDeviceToken;
	public String getForBiz() {
		return forBiz;
	}
	
	public void setForBiz(String forBiz) {
		this.forBiz = forBiz;
	}
	
	public String getUserType() {
		return userType;
	}
	
	public void setUserType(String userType) {
		this.userType = userType;
	}
	
	public String getSmsId() {
		return smsId;
	}

	public void setSmsId(String smsId) {
		this.smsId = smsId;
	}

	public String getSmsCode() {
		return smsCode;
	}

	public void setSmsCode(String smsCode) {
		this.smsCode = smsCode;
	}
	
	public String getFireBaseDeviceToken() {
		return fireBaseDeviceToken;
	}
	
	public void setFireBaseDeviceToken(String fireBaseDeviceToken) {
		this.fireBaseDeviceToken = fireBaseDeviceToken;
	}
	
	@Override
	public BaseBody<SmsLoginRequest> createBody() {
		BaseBody<SmsLoginRequest> baseBody = new BaseBody<>();
		baseBody.setBizContent(this);
		return baseBody;
	}

	@Override
	public String getService() {
		return "sms_login";
	}

}
