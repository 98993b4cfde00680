/*
 * Carries a single trip id for the "query_driver_order_detail" service. The id is set only in the
 * constructor, since the class has no setter, and createBody puts this object into a new BaseBody
 * as its biz content.
 */
package com.zs.driver.dataprovider.request.trip;

import com.zs.driver.dataprovider.BaseBody;
import com.zs.driver.dataprovider.RequestService;

public class Query_driver_order_detail_request implements RequestService<Query_driver_order_detail_request> {

    private long tripId;

    public Query_driver_order_detail_request(long tripId) {
        this.tripId = tripId;
    }

    @Override
    public String getService() {
        return "query_driver_order_detail";
    }

    @Override
    public BaseBody<Query_driver_order_detail_request> createBody() {
        BaseBody<Query_driver_order_detail_request> baseBody = new BaseBody<Query_driver_order_detail_request>();
        baseBody.setBizContent(this);
        return baseBody;
    }
}
