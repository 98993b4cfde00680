package com.zs.bean.order;

/**
 * query_trip_pay_status: "S" once the trip is paid.
 */
public class Query_trip_pay_status_result {

    private String payStatus;

    public String getPayStatus() {
        return payStatus;
    }
}
