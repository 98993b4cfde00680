/*
 * A request for the query_document_list service that holds the document user's type and id. Both
 * are set through setters before createBody wraps the request itself as the body's business
 * content.
 */
package com.zs.driver.dataprovider.request.account;

import com.zs.driver.dataprovider.BaseBody;
import com.zs.driver.dataprovider.RequestService;

public class Query_document_list_request implements RequestService<Query_document_list_request>{
	private String docUserType;
	/**
	 * This is a primitive long, so it holds 0 rather than being absent when setDocUserId is never
	 * called.
	 */
	private long docUserId;
	 
	@Override
	public BaseBody<Query_document_list_request> createBody() {
		BaseBody<Query_document_list_request> baseBody = new BaseBody<Query_document_list_request>();
		baseBody.setBizContent(this);
		return baseBody;
	}
	
	public String getDocUserType() {
		return docUserType;
	}

	public void setDocUserType(String docUserType) {
		this.docUserType = docUserType;
	}

	public long getDocUserId() {
		return docUserId;
	}

	public void setDocUserId(long docUserId) {
		this.docUserId = docUserId;
	}

	@Override
	public String getService() {
		return "query_document_list";
	}
}
