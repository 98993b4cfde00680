/*
 * A request for the query_member_wallet_info service that carries paging, filter and bill-period
 * fields, all set through setters. createBody wraps the request itself as the body's business
 * content, so the field values at that moment are what the body holds.
 */
package com.zs.driver.dataprovider.request.account;

import com.zs.driver.dataprovider.BaseBody;
import com.zs.driver.dataprovider.RequestService;

public class Query_member_wallet_info_request implements RequestService<Query_member_wallet_info_request> {

	/**
	 * Defaults to 10 per page, while currentPage starts at 0 as an int.
	 */
	private int pageSize = 10;
	private int currentPage;
	private String eType;
	/**
	 * This field and the wrapper-typed fields below it stay null until set, unlike the int paging
	 * fields, which always hold a number.
	 */
	private Long iTripId;
	private Integer billSettleYear;
	private Integer billSettleMonth;
	private String billType;
	public Long getiTripId() {
		return iTripId;
	}
	public void setiTripId(Long iTripId) {
		this.iTripId = iTripId;
	}
	public String geteType() {
		return eType;
	}
	public void seteType(String eType) {
		this.eType = eType;
	}
	public int getCurrentPage() {
		return currentPage;
	}
	public void setCurrentPage(int currentPage) {
		this.currentPage = currentPage;
	}
	
	public int getPageSize() {
		return pageSize;
	}

	public void setPageSize(int pageSize) {
		this.pageSize = pageSize;
	}

	
	public Integer getBillSettleYear() {
		return billSettleYear;
	}
	
	/**
	 * Boxes the int into the Integer field, so after any call the year cannot be reset to null
	 * through this setter. The month setter behaves the same way.
	 */
	public void setBillSettleYear(int billSettleYear) {
		this.billSettleYear = billSettleYear;
	}
	
	public Integer getBillSettleMonth() {
		return billSettleMonth;
	}
	
	public void setBillSettleMonth(int billSettleMonth) {
		this.billSettleMonth = billSettleMonth;
	}
	
	public String getBillType() {
		return billType;
	}
	
	public void setBillType(String billType) {
		this.billType = billType;
	}
	
	
	
	@Override
	public BaseBody<Query_member_wallet_info_request> createBody() {
		BaseBody<Query_member_wallet_info_request> baseBody = new BaseBody<Query_member_wallet_info_request>();
		baseBody.setBizContent(this);
		return baseBody;
	}
	
	@Override
	public String getService() {
		return "query_member_wallet_info";
	}

}
