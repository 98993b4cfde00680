/*
 * A request for the upload_document service that describes one document through the docUserType
 * and docUserId fields, a docMasterId, the docFile and exDate strings, and a docId. Every field is
 * set through setters, and createBody wraps the request itself as the body's business content.
 */
package com.zs.driver.dataprovider.request.account;

import com.zs.driver.dataprovider.BaseBody;
import com.zs.driver.dataprovider.RequestService;

public class Upload_document_request implements RequestService<Upload_document_request> { 
	private String docUserType;
	/**
	 * Held as a String here, whereas the document-list request keeps docUserId as a long.
	 */
	private String docUserId;
	/**
	 * The int and long fields default to 0 when their setters are not called, while the String
	 * fields stay null.
	 */
	private int docMasterId;
	private String docFile;
	private String exDate;
	private long docId;
	
	@Override
	public BaseBody<Upload_document_request> createBody() {
		BaseBody<Upload_document_request> baseBody = new BaseBody<Upload_document_request>();
		baseBody.setBizContent(this);
		return baseBody;
	}
	
	public String getDocUserType() {
		return docUserType;
	}

	public void setDocUserType(String docUserType) {
		this.docUserType = docUserType;
	}

	public String getDocUserId() {
		return docUserId;
	}

	public void setDocUserId(String docUserId) {
		this.docUserId = docUserId;
	}

	public int getDocMasterId() {
		return docMasterId;
	}

	public void setDocMasterId(int docMasterId) {
		this.docMasterId = docMasterId;
	}

	public String getDocFile() {
		return docFile;
	}

	public void setDocFile(String docFile) {
		this.docFile = docFile;
	}

	public String getExDate() {
		return exDate;
	}

	public void setExDate(String exDate) {
		this.exDate = exDate;
	}
 
	public long getDocId() {
		return docId;
	}

	public void setDocId(long docId) {
		this.docId = docId;
	}

	@Override
	public String getService() {
		return "upload_document";
	}

}
