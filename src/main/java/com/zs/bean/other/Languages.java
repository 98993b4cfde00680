/*
 * Carries one language option: a title, several language and direction codes, and a currency code
 * and symbol, all as strings. It implements Parcelable so instances can be passed in Intents and
 * Bundles. writeToParcel and the Parcel constructor handle the seven fields in one fixed order,
 * and the platform uses CREATOR to rebuild them. toString lists every field for logging.
 */
package com.zs.bean.other;

import android.os.Parcel;
import android.os.Parcelable;

public class Languages implements Parcelable {

    private String eDirectionCode;
    private String gMapLangCode;
    private String title;
    private String vCode;
    private String vCurrencyCode;
    private String vCurrencySymbol;
    private String vLangCode;

    @Override
    public String toString() {
        return "Languages{" +
                "eDirectionCode='" + eDirectionCode + '\'' +
                ", gMapLangCode='" + gMapLangCode + '\'' +
                ", title='" + title + '\'' +
                ", vCode='" + vCode + '\'' +
                ", vCurrencyCode='" + vCurrencyCode + '\'' +
                ", vCurrencySymbol='" + vCurrencySymbol + '\'' +
                ", vLangCode='" + vLangCode + '\'' +
                '}';
    }

    public String getEDirectionCode() {
        return eDirectionCode;
    }

    public void setEDirectionCode(String eDirectionCode) {
        this.eDirectionCode = eDirectionCode;
    }

    public String getGMapLangCode() {
        return gMapLangCode;
    }

    public void setGMapLangCode(String gMapLangCode) {
        this.gMapLangCode = gMapLangCode;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getVCode() {
        return vCode;
    }

    public void setVCode(String vCode) {
        this.vCode = vCode;
    }

    public String getVCurrencyCode() {
        return vCurrencyCode;
    }

    public void setVCurrencyCode(String vCurrencyCode) {
        this.vCurrencyCode = vCurrencyCode;
    }

    public String getVCurrencySymbol() {
        return vCurrencySymbol;
    }

    public void setVCurrencySymbol(String vCurrencySymbol) {
        this.vCurrencySymbol = vCurrencySymbol;
    }

    public String getVLangCode() {
        return vLangCode;
    }

    public void setVLangCode(String vLangCode) {
        this.vLangCode = vLangCode;
    }

    /**
     * Returns 0 because no field holds a file descriptor.
     */
    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The write order must match the reads in the Parcel constructor exactly; swapping two
        // lines here but not there would silently exchange values such as title and vCode after a
        // round trip.
        dest.writeString(this.eDirectionCode);
        dest.writeString(this.gMapLangCode);
        dest.writeString(this.title);
        dest.writeString(this.vCode);
        dest.writeString(this.vCurrencyCode);
        dest.writeString(this.vCurrencySymbol);
        dest.writeString(this.vLangCode);
    }

    public Languages() {
    }

    /**
     * Reads each string in the order writeToParcel wrote it, and a null field written there comes
     * back as null.
     */
    protected Languages(Parcel in) {
        this.eDirectionCode = in.readString();
        this.gMapLangCode = in.readString();
        this.title = in.readString();
        this.vCode = in.readString();
        this.vCurrencyCode = in.readString();
        this.vCurrencySymbol = in.readString();
        this.vLangCode = in.readString();
    }

    /**
     * Required static field for Parcelable; newArray only allocates, leaving each slot null.
     */
    public static final Creator<Languages> CREATOR = new Creator<Languages>() {
        @Override
        public Languages createFromParcel(Parcel source) {
            return new Languages(source);
        }

        @Override
        public Languages[] newArray(int size) {
            return new Languages[size];
        }
    };
}
