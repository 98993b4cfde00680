/*
 * Holds only a trip id for the query_trip_pay_status service, and createBody wraps this instance
 * in a BaseBody. The id is fixed in the constructor, since there is no setter.
 */
package com.zs.driver.dataprovider.request.order;

import com.zs.driver.dataprovider.BaseBody;
import com.zs.driver.dataprovider.RequestService;

public class Query_trip_pay_status_request implements RequestService<Query_trip_pay_status_request>{
    private long tripId;

    public Query_trip_pay_status_request(long tripId){
        this.tripId = tripId;
    }
    @Override
    public BaseBody<Query_trip_pay_status_request> createBody() {
        BaseBody<Query_trip_pay_status_request> body = new BaseBody<>();
        body.setBizContent(this);
        return body;
    }

    @Override
    public String getService() {
        return "query_trip_pay_status";
    }
}
