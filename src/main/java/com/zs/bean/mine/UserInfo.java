/*
 * Holds a user's account data as a mutable Parcelable: strings, boolean flags, a nested TripBean,
 * a list of Languages and a separate default Languages, each with a getter and setter.
 * writeToParcel flattens all of it into one stream in a fixed order. It writes trip and
 * defaultLanguage through their own Parcelable code and the language list as a typed list. The
 * Parcel constructor, reached through CREATOR, reads that stream back in the same order. String
 * constants give values for status and gender, but no setter checks against them.
 */
package com.zs.bean.mine;

import android.os.Parcel;
import android.os.Parcelable;

import com.zs.bean.other.Languages;

import java.util.List;

public class UserInfo implements Parcelable {

    /**
     * setStatus accepts any string, so status is not limited to these two constants.
     */
    public static final String ACCOUNT_STATUS_active = "active";
    public static final String ACCOUNT_STATUS_inactive = "inactive";

    private boolean exists;
    private String lastName;
    private String memberId;
    private String name;

    private boolean resend;
    private String status;
    private String tokenId;
    /**
     * Nested Parcelable written inside this object's parcel; it may be null.
     */
    private TripBean trip;

    private List<Languages> languages;//用户可以使用的语言
    /**
     * Stored apart from languages; nothing here checks that defaultLanguage is one of that list's
     * entries.
     */
    private Languages defaultLanguage;

    private String phone;
    private String phoneCode;
    private String image;
    private String email;
    private String languageCode;
    /**
     * Kept apart from image; no method here copies one field into the other.
     */
    private String localHeadImage;
    private String firebase_token;
    private boolean needResetPassword;

    /**
     * setGender accepts any string; these two constants are not enforced.
     */
    public static final String SEX_WOMEN = "Female";
    public static final String SEX_MAN = "Male";
    private String gender;//性别

    private boolean haveUploadDriverDoc;
    private boolean haveAddDriverVehicle;

    public boolean isNeedResetPassword() {
        return needResetPassword;
    }

    public void setNeedResetPassword(boolean needResetPassword) {
        this.needResetPassword = needResetPassword;
    }

    public String getGender() {
        return gender;
    }

    public void setGender(String gender) {
        this.gender = gender;
    }

    public boolean isHaveUploadDriverDoc() {
        return haveUploadDriverDoc;
    }

    public void setHaveUploadDriverDoc(boolean haveUploadDriverDoc) {
        this.haveUploadDriverDoc = haveUploadDriverDoc;
    }

    public boolean isHaveAddDriverVehicle() {
        return haveAddDriverVehicle;
    }

    public void setHaveAddDriverVehicle(boolean haveAddDriverVehicle) {
        this.haveAddDriverVehicle = haveAddDriverVehicle;
    }

    public String getFirebase_token() {
        return firebase_token;
    }

    public void setFirebase_token(String firebase_token) {
        this.firebase_token = firebase_token;
    }

    public String getLocalHeadImage() {
        return localHeadImage;
    }

    public void setLocalHeadImage(String localHeadImage) {
        this.localHeadImage = localHeadImage;
    }

    public String getPhone() {
        return phone;
    }

    /**
     * setvPhone and setPhone both assign the same phone field, so whichever is called last wins.
     */
    public void setvPhone(String phone) {
        this.phone = phone;
    }

    public void setPhone(String phone) {
        this.phone = phone;
    }

    public String getPhoneCode() {
        return phoneCode;
    }

    public void setPhoneCode(String phoneCode) {
        this.phoneCode = phoneCode;
    }

    public String getImage() {
        return image;
    }

    /**
     * setvImage and setImage both write image, so the last call decides its value.
     */
    public void setvImage(String image) {
        this.image = image;
    }

    public void setImage(String image) {
        this.image = image;
    }

    public String getEmail() {
        return email;
    }

    public void setEmail(String email) {
        this.email = email;
    }

    public String getLanguageCode() {
        return languageCode;
    }

    public void setLanguageCode(String languageCode) {
        this.languageCode = languageCode;
    }

    public boolean isExists() {
        return exists;
    }

    public void setExists(boolean exists) {
        this.exists = exists;
    }

    public String getLastName() {
        return lastName;
    }

    public void setLastName(String lastName) {
        this.lastName = lastName;
    }

    public String getMemberId() {
        return memberId;
    }

    public void setMemberId(String memberId) {
        this.memberId = memberId;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public boolean isResend() {
        return resend;
    }

    public void setResend(boolean resend) {
        this.resend = resend;
    }

    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public String getTokenId() {
        return tokenId;
    }

    public void setTokenId(String tokenId) {
        this.tokenId = tokenId;
    }

    public TripBean getTrip() {
        return trip;
    }

    public void setTrip(TripBean trip) {
        this.trip = trip;
    }

    /**
     * Leaves every field at its default: false for the flags and null for strings, trip and both
     * language fields.
     */
    public UserInfo() {
    }

    /**
     * Prints trip and defaultLanguage through their own toString, and languages through the list's
     * toString. Null references print as null.
     */
    @Override
    public String toString() {
        return "UserInfo{" +
                "exists=" + exists +
                ", lastName='" + lastName + '\'' +
                ", memberId='" + memberId + '\'' +
                ", name='" + name + '\'' +
                ", resend=" + resend +
                ", status='" + status + '\'' +
                ", tokenId='" + tokenId + '\'' +
                ", trip=" + trip +
                ", languages=" + languages +
                ", defaultLanguage=" + defaultLanguage +
                ", phone='" + phone + '\'' +
                ", phoneCode='" + phoneCode + '\'' +
                ", image='" + image + '\'' +
                ", email='" + email + '\'' +
                ", languageCode='" + languageCode + '\'' +
                ", localHeadImage='" + localHeadImage + '\'' +
                ", firebase_token='" + firebase_token + '\'' +
                ", gender='" + gender + '\'' +
                ", haveUploadDriverDoc=" + haveUploadDriverDoc +
                ", haveAddDriverVehicle=" + haveAddDriverVehicle +
                '}';
    }

    /**
     * Nested Parcelable for the trip part of a user. UserInfo writes it into its own parcel with
     * writeParcelable. Its four values follow their own order, separate from UserInfo's.
     */
    public static class TripBean implements Parcelable {

        private boolean exists;
        /**
         * Stored as a double while the accessors use long. setTripId widens the long, and
         * getTripId casts back, dropping any fraction: 42 returns 42, and a stored 42.7 returns
         * 42. The parcel carries the raw double.
         */
        private double tripId;
        private String eType;
        private String iActive;

        public boolean isExists() {
            return exists;
        }

        public void setExists(boolean exists) {
            this.exists = exists;
        }

        public long getTripId() {
            return (long) tripId;
        }

        public void setTripId(long tripId) {
            this.tripId = tripId;
        }

        public String geteType() {
            return eType;
        }

        public void seteType(String eType) {
            this.eType = eType;
        }

        public String getiActive() {
            return iActive;
        }

        public void setiActive(String iActive) {
            this.iActive = iActive;
        }

        /**
         * tripId prints as a quoted double, so an id of 42 shows as '42.0'.
         */
        @Override
        public String toString() {
            return "TripBean{" +
                    "exists=" + exists +
                    ", tripId='" + tripId + '\'' +
                    ", eType='" + eType + '\'' +
                    ", iActive='" + iActive + '\'' +
                    '}';
        }

        @Override
        public int describeContents() {
            return 0;
        }

        /**
         * Writes the flag as a byte, 1 or 0, then the double and the two strings. TripBean's
         * Parcel constructor must read them in this order.
         */
        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeByte(this.exists ? (byte) 1 : (byte) 0);
            dest.writeDouble(this.tripId);
            dest.writeString(this.eType);
            dest.writeString(this.iActive);
        }

        public TripBean() {
        }

        /**
         * Mirrors writeToParcel; any nonzero byte makes exists true.
         */
        protected TripBean(Parcel in) {
            this.exists = in.readByte() != 0;
            this.tripId = in.readDouble();
            this.eType = in.readString();
            this.iActive = in.readString();
        }

        /**
         * Lets readParcelable in UserInfo's constructor rebuild a TripBean from the parcel.
         */
        public static final Parcelable.Creator<TripBean> CREATOR = new Parcelable.Creator<TripBean>() {
            @Override
            public TripBean createFromParcel(Parcel source) {
                return new TripBean(source);
            }

            @Override
            public TripBean[] newArray(int size) {
                return new TripBean[size];
            }
        };
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * writeParcelable records the object's class name before its data, and writes a null marker
     * when the object is null, so trip and defaultLanguage may be null. writeTypedList writes a
     * count, -1 when languages is null, then each element without its class name. That is why the
     * reader has to pass Languages.CREATOR.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeByte(this.exists ? (byte) 1 : (byte) 0);
        dest.writeString(this.lastName);
        dest.writeString(this.memberId);
        dest.writeString(this.name);
        dest.writeByte(this.resend ? (byte) 1 : (byte) 0);
        dest.writeString(this.status);
        dest.writeString(this.tokenId);
        dest.writeParcelable(this.trip, flags);
        dest.writeTypedList(this.languages);
        dest.writeParcelable(this.defaultLanguage, flags);
        dest.writeString(this.phone);
        dest.writeString(this.phoneCode);
        dest.writeString(this.image);
        dest.writeString(this.email);
        dest.writeString(this.languageCode);
        dest.writeString(this.localHeadImage);
        dest.writeString(this.firebase_token);
        dest.writeString(this.gender);
        dest.writeByte(this.haveUploadDriverDoc ? (byte) 1 : (byte) 0);
        dest.writeByte(this.haveAddDriverVehicle ? (byte) 1 : (byte) 0);
        // This is the last value written, so its read must also come last in the Parcel
        // constructor.
        dest.writeByte(this.needResetPassword ? (byte) 1 : (byte) 0);
    }

    /**
     * Every read matches writeToParcel in position and type. readParcelable is given TripBean's
     * and Languages' class loaders so it can resolve the class names written into the stream.
     * createTypedArrayList returns null for a count of -1 and otherwise a new list built with
     * Languages.CREATOR.
     */
    protected UserInfo(Parcel in) {
        this.exists = in.readByte() != 0;
        this.lastName = in.readString();
        this.memberId = in.readString();
        this.name = in.readString();
        this.resend = in.readByte() != 0;
        this.status = in.readString();
        this.tokenId = in.readString();
        this.trip = in.readParcelable(TripBean.class.getClassLoader());
        this.languages = in.createTypedArrayList(Languages.CREATOR);
        this.defaultLanguage = in.readParcelable(Languages.class.getClassLoader());
        this.phone = in.readString();
        this.phoneCode = in.readString();
        this.image = in.readString();
        this.email = in.readString();
        this.languageCode = in.readString();
        this.localHeadImage = in.readString();
        this.firebase_token = in.readString();
        this.gender = in.readString();
        this.haveUploadDriverDoc = in.readByte() != 0;
        this.haveAddDriverVehicle = in.readByte() != 0;
        this.needResetPassword = in.readByte() != 0;
    }

    /**
     * Android finds this public static final CREATOR by name to unmarshal a UserInfo; newArray
     * returns a null-filled array.
     */
    public static final Parcelable.Creator<UserInfo> CREATOR = new Parcelable.Creator<UserInfo>() {
        @Override
        public UserInfo createFromParcel(Parcel source) {
            return new UserInfo(source);
        }

        @Override
        public UserInfo[] newArray(int size) {
            return new UserInfo[size];
        }
    };

    /**
     * Returns the stored list itself, so changes a caller makes to it show up in this object.
     */
    public List<Languages> getLanguages() {
        return languages;
    }

    public void setLanguages(List<Languages> languages) {
        this.languages = languages;
    }

    public Languages getDefaultLanguage() {
        return defaultLanguage;
    }

    public void setDefaultLanguage(Languages defaultLanguage) {
        this.defaultLanguage = defaultLanguage;
    }
}
