/*
 * Holds the account status text and two flags, one for uploaded driver documents and one for an
 * added vehicle. Every field has a setter, so a caller can change it on the object.
 */
package com.zs.bean.mine;

/**
 * check_driver_account_status: whether the account is active and what is still missing.
 */
public class AccountStatus {

    /**
     * Status is plain text, and nothing here limits its values.
     */
    private String status;
    private boolean haveUploadDriverDoc;
    private boolean haveAddDriverVehicle;

    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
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
}
