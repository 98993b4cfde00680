/*
 * Asks the query_trip_detail service about one trip, named by tripId, and createBody wraps this
 * instance in a BaseBody.
 */
package com.zs.driver.dataprovider.request.order;

import com.zs.driver.dataprovider.BaseBody;
import com.zs.driver.dataprovider.RequestService;

/***
 * query_trip_detail
 */
public class Query_trip_detail_request implements RequestService<Query_trip_detail_request>{
    private long tripId;
    /**
     * It is boxed, so setConfirmPay can also store null, and it starts as false.
     */
    private Boolean confirmPay=Boolean.valueOf(false);
    /**
     * There is no setter, so every instance carries true here.
     */
    private boolean showAllDetail = true;
    public Query_trip_detail_request(long tripId){
        this.tripId = tripId;
    }

    public long getTripId() {
        return tripId;
    }

    public void setTripId(long tripId) {
        this.tripId = tripId;
    }

    public Boolean getConfirmPay() {
        return confirmPay;
    }

    public void setConfirmPay(Boolean confirmPay) {
        this.confirmPay = confirmPay;
    }


    @Override
    public BaseBody<Query_trip_detail_request> createBody() {
        BaseBody<Query_trip_detail_request> body = new BaseBody<>();
        body.setBizContent(this);
        return body;
    }

    @Override
    public String getService() {
        return "query_trip_detail";
    }
}
