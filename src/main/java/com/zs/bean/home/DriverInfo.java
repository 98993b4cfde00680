/*
 * Describes a driver's state for a trip, with a nested Car holding position, contact and vehicle
 * details. Only Car implements Parcelable. The outer class is a plain bean, so sending it through
 * a Parcel means sending its Car separately.
 */
package com.zs.bean.home;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * 司机id相关的司机车辆的信息
 *
 */
public class DriverInfo {

	// 司机是否在线
	private boolean online;
	// 对应的行程id
	private long tripId;
	// 司机是否需要下线
	private boolean needOffline;

	// 行程状态
	private String tripStatus;

	// 错误信息
	private String errorMsg;

	// 车辆信息
	private Car vehicleInfo;

	public boolean isNeedOffline() {
		return needOffline;
	}

	public void setNeedOffline(boolean needOffline) {
		this.needOffline = needOffline;
	}

	public boolean isOnline() {
		return online;
	}

	public void setOnline(boolean online) {
		this.online = online;
	}

	public String getErrorMsg() {
		return errorMsg;
	}

	public void setErrorMsg(String errorMsg) {
		this.errorMsg = errorMsg;
	}

	public long getTripId() {
		return tripId;
	}

	public void setTripId(long tripId) {
		this.tripId = tripId;
	}

	public String getTripStatus() {
		return tripStatus;
	}

	public void setTripStatus(String tripStatus) {
		this.tripStatus = tripStatus;
	}

	/**
	 * Returns the held Car reference itself; it is null until one is set.
	 */
	public Car getVehicleInfo() {
		return vehicleInfo;
	}

	public void setVehicleInfo(Car vehicleInfo) {
		this.vehicleInfo = vehicleInfo;
	}

	// 车辆相关信息
	public static class Car implements Parcelable {

		// 司机所在纬度
		private double driverLat;
		// 司机所在经度
		private double driverLon;
		// 司机的电话
		private String phone;
		// 车牌号
		private String plate;
		// 车的颜色
		private String color;
		// 车的类型
		private double carType;
		// 车的品牌
		private String make;
		// 车辆名称
		private String vehicleName;
		// 车辆Id
		private long driverVehicleId;

		public String getVehicleName() {
			return vehicleName;
		}

		public void setVehicleName(String vehicleName) {
			this.vehicleName = vehicleName;
		}

		public long getDriverVehicleId() {
			return driverVehicleId;
		}

		public void setDriverVehicleId(long driverVehicleId) {
			this.driverVehicleId = driverVehicleId;
		}

		public String getMake() {
			return make;
		}

		public void setMake(String make) {
			this.make = make;
		}


		public double getDriverLat() {
			return driverLat;
		}

		public void setDriverLat(double driverLat) {
			this.driverLat = driverLat;
		}

		public double getDriverLon() {
			return driverLon;
		}

		public void setDriverLon(double driverLon) {
			this.driverLon = driverLon;
		}

		public String getPhone() {
			return phone;
		}

		public void setPhone(String phone) {
			this.phone = phone;
		}

		public String getPlate() {
			return plate;
		}

		public void setPlate(String plate) {
			this.plate = plate;
		}

		public String getColor() {
			return color;
		}

		public void setColor(String color) {
			this.color = color;
		}

		/**
		 * carType is kept as a double and truncated on read, so a stored 3.7 returns 3.
		 */
		public long getCarType() {
			return (long) carType;
		}

		/**
		 * A long above 2^53 in magnitude may lose precision when widened to double, so it might
		 * not read back exactly.
		 */
		public void setCarType(long carType) {
			this.carType = carType;
		}

		@Override
		public int describeContents() {
			return 0;
		}

		/**
		 * The parcel stores no field names, so this order is the wire format. It is two doubles,
		 * three Strings, a double, two Strings and a long. The Parcel constructor must read those
		 * nine values in exactly this sequence.
		 */
		@Override
		public void writeToParcel(Parcel dest, int flags) {
			dest.writeDouble(this.driverLat);
			dest.writeDouble(this.driverLon);
			dest.writeString(this.phone);
			dest.writeString(this.plate);
			dest.writeString(this.color);
			// The raw double goes out, not the truncated getter result, so a fractional carType
			// survives the round trip.
			dest.writeDouble(this.carType);
			dest.writeString(this.make);
			dest.writeString(this.vehicleName);
			dest.writeLong(this.driverVehicleId);
		}

		public Car() {
		}

		/**
		 * Each read mirrors a write above. Reordering either side shifts every later value into
		 * the wrong field or type.
		 */
		protected Car(Parcel in) {
			this.driverLat = in.readDouble();
			this.driverLon = in.readDouble();
			this.phone = in.readString();
			this.plate = in.readString();
			this.color = in.readString();
			this.carType = in.readDouble();
			this.make = in.readString();
			this.vehicleName = in.readString();
			this.driverVehicleId = in.readLong();
		}

		/**
		 * Android rebuilds a Car from a Parcel through this static field.
		 */
		public static final Creator<Car> CREATOR = new Creator<Car>() {
			@Override
			public Car createFromParcel(Parcel source) {
				return new Car(source);
			}

			@Override
			public Car[] newArray(int size) {
				return new Car[size];
			}
		};
	}
}
