package com.zs.bean.home;

/**
 * update_driver_status / check_hail_eligible: whether the change is allowed, and why not.
 */
public class DriverStatus {

    private boolean success;
    private String errorMsg;
    private String bizCode;
    private boolean canIgnore;

    public boolean isSuccess() {
        return success;
    }

    public String getErrorMsg() {
        return errorMsg;
    }

    public String getBizCode() {
        return bizCode;
    }

    public boolean isCanIgnore() {
        return canIgnore;
    }
}
