/*
 * Describes one cancel reason: a numeric id, the reason text, a free-text comment and a check flag
 * that starts false and changes only through setCheck.
 */
package com.zs.bean.other;

public class CancelReason {
    private long cancelReasonId;
    private String reason;
    private String cancelComment;
    /**
     * Kept per instance, so two lists sharing the same objects also share this flag.
     */
    private boolean check;
    
    public String getCancelComment() {
        return cancelComment;
    }

    public void setCancelComment(String cancelComment) {
        this.cancelComment = cancelComment;
    }

    public boolean isCheck() {
        return check;
    }
    
    public void setCheck(boolean check) {
        this.check = check;
    }
    
    public long getCancelReasonId() {
        return cancelReasonId;
    }
    
    public void setCancelReasonId(long cancelReasonId) {
        this.cancelReasonId = cancelReasonId;
    }
    
    public String getReason() {
        return reason;
    }
    
    public void setReason(String reason) {
        this.reason = reason;
    }
}
