/*
 * A request for the driver_ack_dispatch_trip service, filled through setters. It holds a message
 * code, the cab request id, whether receipt succeeded, and a cancel reason id with reason text.
 * createBody wraps the request itself as the body's business content.
 */
package com.zs.driver.dataprovider.request.main;

import com.zs.driver.dataprovider.BaseBody;
import com.zs.driver.dataprovider.RequestService;

public class Driver_ack_dispatch_trip_request implements RequestService<Driver_ack_dispatch_trip_request> {
	private String msgCode;
	/**
	 * cabRequestId and receiveSuccess are primitives, so they default to 0 and false when unset,
	 * and an acknowledgement sent without setReceiveSuccess(true) carries false.
	 */
	private long cabRequestId;
	private boolean receiveSuccess;
	/**
	 * Kept as a String id, with the free-text reason beside it. Both stay null unless set.
	 */
	private String cancelReasonId;
	private String reason;

	public String getMsgCode() {
		return msgCode;
	}

	public void setMsgCode(String msgCode) {
		this.msgCode = msgCode;
	}

	public long getCabRequestId() {
		return cabRequestId;
	}

	public void setCabRequestId(long cabRequestId) {
		this.cabRequestId = cabRequestId;
	}

	public boolean isReceiveSuccess() {
		return receiveSuccess;
	}

	public void setReceiveSuccess(boolean receiveSuccess) {
		this.receiveSuccess = receiveSuccess;
	}
	
	public String getCancelReasonId() {
		return cancelReasonId;
	}

	public void setCancelReasonId(String cancelReasonId) {
		this.cancelReasonId = cancelReasonId;
	}

	public String getReason() {
		return reason;
	}

	public void setReason(String reason) {
		this.reason = reason;
	}

	@Override
	public BaseBody<Driver_ack_dispatch_trip_request> createBody() {
		BaseBody<Driver_ack_dispatch_trip_request> baseBody = new BaseBody<Driver_ack_dispatch_trip_request>();
		baseBody.setBizContent(this);
		return baseBody;
	}

	@Override
	public String getService() {
		return "driver_ack_dispatch_trip";
	}
}
