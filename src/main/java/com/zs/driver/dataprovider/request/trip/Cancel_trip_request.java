/*
 * Gathers a trip id and a cancellation reason for the cancel_trip service, and createBody wraps
 * the instance in a BaseBody. The reason can be set one field at a time, or all at once from a
 * CancelReason object.
 */
package com.zs.driver.dataprovider.request.trip;

import com.zs.bean.other.CancelReason;
import com.zs.driver.dataprovider.BaseBody;
import com.zs.driver.dataprovider.RequestService;

/***
 * cancel_trip
 */
public class Cancel_trip_request implements RequestService<Cancel_trip_request>{

    @Override
    public BaseBody<Cancel_trip_request> createBody() {
        BaseBody<Cancel_trip_request> body = new BaseBody<>();
        body.setBizContent(this);
        return body;
    }
    protected long tripId;

    /***
     * 取消行程的原因描述
     * */
    private String cancelReason;

    /***
     * 取消行程的原因的ID
     * */
    private long cancelReasonId;

    /**
     * This free-text comment is filled either by setCancelReason(CancelReason) from the reason
     * object or by setCancelComment directly.
     */
    private String cancelComment;
    public long getTripId() {
        return tripId;
    }

    public void setTripId(long tripId) {
        this.tripId = tripId;
    }

    public String getCancelReason() {
        return cancelReason;
    }

    /**
     * Copies the id, then the text, then the comment from the given reason. A null reason is
     * ignored, so any earlier values stay in place and are not cleared.
     */
    public void setCancelReason(CancelReason cancelReason) {
        if (null != cancelReason) {
            setCancelReasonId(cancelReason.getCancelReasonId());
            setCancelReason(cancelReason.getReason());
            setCancelComment(cancelReason.getCancelComment());
        }

    }

    public void setCancelReason(String cancelReason) {
        this.cancelReason = cancelReason;
    }

    /**
     * Returns 0 if no id was ever set, because the field is a primitive long.
     */
    public long getCancelReasonId() {
        return cancelReasonId;
    }

    public void setCancelReasonId(long cancelReasonId) {
        this.cancelReasonId = cancelReasonId;
    }

    public String getCancelComment() {
        return cancelComment;
    }

    public void setCancelComment(String cancelComment) {
        this.cancelComment = cancelComment;
    }


    @Override
    public String getService() {
        return "cancel_trip";
    }
}
