/*
 * A request for the update_driver_bank service that carries an account number, a holder name and a
 * bank name, all set through setters. It is also Parcelable: writeToParcel writes the three
 * strings, the Parcel constructor reads them back, and CREATOR lets Android rebuild the object.
 * createBody wraps the request itself as the body's business content.
 */
package com.zs.driver.dataprovider.request.main;

import android.os.Parcel;
import android.os.Parcelable;

import com.zs.driver.dataprovider.BaseBody;
import com.zs.driver.dataprovider.RequestService;

public class Update_driver_bank_request implements RequestService<Update_driver_bank_request>, Parcelable {
	private String accountNumber;
	private String bankAccountHolderName;
	private String bankName;
	
	@Override
	public BaseBody<Update_driver_bank_request> createBody() {
		BaseBody<Update_driver_bank_request> baseBody = new BaseBody<Update_driver_bank_request>();
		baseBody.setBizContent(this);
		return baseBody;
	}

	public String getAccountNumber() {
		return accountNumber;
	}
	
	public void setAccountNumber(String accountNumber) {
		this.accountNumber = accountNumber;
	}
	
	public String getBankAccountHolderName() {
		return bankAccountHolderName;
	}
	
	public void setBankAccountHolderName(String bankAccountHolderName) {
		this.bankAccountHolderName = bankAccountHolderName;
	}
	
	public String getBankName() {
		return bankName;
	}
	
	public void setBankName(String bankName) {
		this.bankName = bankName;
	}
	
	@Override
	public String getService() {
		return "update_driver_bank";
	}


	@Override
	public int describeContents() {
		// Returns 0 because no file descriptors are written into the parcel.
		return 0;
	}

	@Override
	public void writeToParcel(Parcel parcel, int i) {
		// This order must match the reads in the Parcel constructor, since swapping lines would
		// put values into the wrong fields on rebuild.
		parcel.writeString(accountNumber);
		parcel.writeString(bankAccountHolderName);
		parcel.writeString(bankName);
	}

	/**
	 * Declared explicitly because the Parcel constructor removes Java's implicit no-argument
	 * constructor. Callers create an empty request this way and fill it with setters.
	 */
	public Update_driver_bank_request(){

	}
	protected Update_driver_bank_request(Parcel in){
		accountNumber = in.readString();
		bankAccountHolderName = in.readString();
		bankName = in.readString();
	}

	public static final Creator<Update_driver_bank_request> CREATOR = new Creator<Update_driver_bank_request>() {
		@Override
		public Update_driver_bank_request createFromParcel(Parcel parcel) {
			return new Update_driver_bank_request(parcel);
		}

		@Override
		public Update_driver_bank_request[] newArray(int i) {
			return new Update_driver_bank_request[i];
		}
	};
}
