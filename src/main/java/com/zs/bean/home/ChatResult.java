/*
 * Carries one chat message of a trip and can pass between Android components as a Parcelable.
 * writeToParcel and the Parcel constructor must use the same field order, because the parcel holds
 * only the bare values.
 */
package com.zs.bean.home;

import android.os.Parcel;
import android.os.Parcelable;

public class ChatResult implements Parcelable {
	public static final int CHAT_MINE = 0;
	public static final int CHAT_DRIVER = 1;

	// 是否自己发的
	private boolean selfSend;

	// 消息内容
	private String message;

	// 添加时间
	private long addedDate;

	// 行程id
	private long tripId;

	public boolean isSelfSend() {
		return selfSend;
	}

	public void setSelfSend(boolean selfSend) {
		this.selfSend = selfSend;
	}

	public String getMessage() {
		return message;
	}

	public void setMessage(String message) {
		this.message = message;
	}

	public long getAddedDate() {
		return addedDate;
	}

	public void setAddedDate(long addedDate) {
		this.addedDate = addedDate;
	}

	public long getTripId() {
		return tripId;
	}

	public void setTripId(long tripId) {
		this.tripId = tripId;
	}

	@Override
	public int describeContents() {
		return 0;
	}

	@Override
	public void writeToParcel(Parcel dest, int flags) {
		// selfSend goes out as one byte, 1 for true and 0 for false.
		dest.writeByte(this.selfSend ? (byte) 1 : (byte) 0);
		dest.writeString(this.message);
		dest.writeLong(this.addedDate);
		dest.writeLong(this.tripId);
	}

	public ChatResult() {
	}

	protected ChatResult(Parcel in) {
		// Any nonzero byte reads back as true.
		this.selfSend = in.readByte() != 0;
		this.message = in.readString();
		this.addedDate = in.readLong();
		this.tripId = in.readLong();
	}

	/**
	 * Android looks up this static CREATOR to rebuild instances from a Parcel and to size arrays
	 * of them.
	 */
	public static final Creator<ChatResult> CREATOR = new Creator<ChatResult>() {
		@Override
		public ChatResult createFromParcel(Parcel source) {
			return new ChatResult(source);
		}

		@Override
		public ChatResult[] newArray(int size) {
			return new ChatResult[size];
		}
	};
}
