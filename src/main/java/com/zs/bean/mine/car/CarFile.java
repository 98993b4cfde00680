/*
 * Describes one document entry, with its file reference, two ids, name, expiry text, upload flag
 * and user-type label, and passes it between components as a Parcelable. The ids are stored as
 * doubles but returned as truncated ints. writeToParcel and the parcel constructor share one field
 * order, with docUserType last, and CREATOR uses that constructor to rebuild instances.
 */
package com.zs.bean.mine.car;

import android.os.Parcel;
import android.os.Parcelable;

public class CarFile implements Parcelable {

    private String docFile;

    private double docId;

    private double docMasterId;

    private String docName;

    private String exDate;

    private String exStatus;

    private boolean haveUpload;

    /**
     * Written last in the parcel, after the haveUpload byte, so the parcel constructor reads it
     * last too.
     */
    private String docUserType;

    /**
     * Label strings for document kinds; nothing in this class checks docUserType against them.
     */
    public static final String FILE_TYPE_CAR = "car";
    public static final String FILE_TYPE_DRIVER = "driver";

    public String getDocUserType() {
        return docUserType;
    }

    public void setDocUserType(String docUserType) {
        this.docUserType = docUserType;
    }

    public String getDocFile() {
        return docFile;
    }

    public void setDocFile(String docFile) {
        this.docFile = docFile;
    }

    /**
     * Truncates the stored double, so 15.0 gives 15 and 15.7 also gives 15.
     */
    public int getDocId() {
        return (int) docId;
    }

    public void setDocId(double docId) {
        this.docId = docId;
    }

    public int getDocMasterId() {
        return (int) docMasterId;
    }

    public void setDocMasterId(double docMasterId) {
        this.docMasterId = docMasterId;
    }

    public String getDocName() {
        return docName;
    }

    public void setDocName(String docName) {
        this.docName = docName;
    }

    public String getExDate() {
        return exDate;
    }

    public void setExDate(String exDate) {
        this.exDate = exDate;
    }

    public String getExStatus() {
        return exStatus;
    }

    public void setExStatus(String exStatus) {
        this.exStatus = exStatus;
    }

    public boolean isHaveUpload() {
        return haveUpload;
    }

    public void setHaveUpload(boolean haveUpload) {
        this.haveUpload = haveUpload;
    }

    /**
     * Lowercase answer strings; this class does not compare exStatus or any other field against
     * them.
     */
    public static final String YES = "yes";

    public static final String NO = "no";

    public CarFile() {
    }

    /**
     * Mirrors the write order in writeToParcel field by field; the two ids are read as doubles,
     * matching writeDouble.
     */
    protected CarFile(Parcel in) {
        this.docFile = in.readString();
        this.docId = in.readDouble();
        this.docMasterId = in.readDouble();
        this.docName = in.readString();
        this.exDate = in.readString();
        this.exStatus = in.readString();
        // Any nonzero byte means true, matching the 1 written when haveUpload is set.
        this.haveUpload = in.readByte() != 0;
        this.docUserType = in.readString();
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.docFile);
        dest.writeDouble(this.docId);
        dest.writeDouble(this.docMasterId);
        dest.writeString(this.docName);
        dest.writeString(this.exDate);
        dest.writeString(this.exStatus);
        dest.writeByte(this.haveUpload ? (byte) 1 : (byte) 0);
        dest.writeString(this.docUserType);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final Creator<CarFile> CREATOR = new Creator<CarFile>() {
        @Override
        public CarFile createFromParcel(Parcel in) {
            return new CarFile(in);
        }

        @Override
        public CarFile[] newArray(int size) {
            return new CarFile[size];
        }
    };

}
