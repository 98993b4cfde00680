/*
 * Holds app-wide settings: a push flag, two cancel-reason lists, an edit flag, a display time and
 * two name-length limits. The numbers are stored as doubles but read back as ints, with fallbacks
 * for unset values.
 */
package com.zs.bean.other;

import java.util.List;

public class AppConfig {
    private boolean useHuaweiPush;
    private List<CancelReason> dispatchCancelReasons;
    
    private double displayTime;
    /**
     * Returns 60 when the stored value is exactly 0, including when it was never set; otherwise it
     * truncates toward zero, so 45.9 gives 45 and a negative value comes back as is.
     */
    public int getDisplayTime(){
        return displayTime==0?60:(int)displayTime;
    }
    public void setDisplayTime(int displayTime){
        this.displayTime=displayTime;
    }
    
    public boolean isUseHuaweiPush() {
        return useHuaweiPush;
    }
    
    public void setUseHuaweiPush(boolean useHuaweiPush) {
        this.useHuaweiPush = useHuaweiPush;
    }
    
    public List<CancelReason> getDispatchCancelReasons() {
        return dispatchCancelReasons;
    }
    
    public void setDispatchCancelReasons(List<CancelReason> dispatchCancelReasons) {
        this.dispatchCancelReasons = dispatchCancelReasons;
    }
    
    /**
     * Any value of 0 or below falls back to 200; a positive value is truncated, so 0.5 gives 0,
     * not 200.
     */
    public int getLastNameLength() {
        return lastNameLength>0?(int)lastNameLength:200;
    }
    public void setLastNameLength(int lastNameLength) {
        this.lastNameLength = lastNameLength;
    }
    
    /**
     * Follows the same rule as getLastNameLength.
     */
    public int getNameLength() {
        return nameLength>0?(int)nameLength:200;
    }
    public void setNameLength(int nameLength) {
        this.nameLength = nameLength;
    }
    
    private double lastNameLength;
    private double nameLength;
    private List<CancelReason> cancelReasons;
    private boolean editInfoEnable;
    
    public List<CancelReason> getCancelReasons() {
        return cancelReasons;
    }
    
    public void setCancelReasons(List<CancelReason> cancelReasons) {
        this.cancelReasons = cancelReasons;
    }
    
    public boolean isEditInfoEnable() {
        return editInfoEnable;
    }

    public void setEditInfoEnable(boolean editInfoEnable) {
        this.editInfoEnable = editInfoEnable;
    }
}
