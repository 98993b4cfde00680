/*
 * Carries one user id, set only at construction, for the "query_user_location" service; createBody
 * returns a new BaseBody whose biz content is this object.
 */
package com.zs.driver.dataprovider.request.trip;

import com.zs.driver.dataprovider.BaseBody;
import com.zs.driver.dataprovider.RequestService;

public class Query_user_location_request implements RequestService<Query_user_location_request> {

    private long userId;

    public Query_user_location_request(long userId) {
        this.userId = userId;
    }

    @Override
    public BaseBody<Query_user_location_request> createBody() {
        BaseBody<Query_user_location_request> body = new BaseBody<Query_user_location_request>();
        body.setBizContent(this);
        return body;
    }

    @Override
    public String getService() {
        return "query_user_location";
    }
}
