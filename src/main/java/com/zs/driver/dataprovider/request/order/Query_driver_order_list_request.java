/*
 * Request for query_driver_order_list. createBody puts the page number, order type and
 * distinguishCanceled flag into the BaseBody, and getService names the endpoint.
 */
package com.zs.driver.dataprovider.request.order;

import com.zs.driver.dataprovider.BaseBody;
import com.zs.driver.dataprovider.RequestService;

/**
 * query_driver_order_list: one page of the driver's orders of a type ("Complete", "Pending",
 * "Canceled").
 */
public class Query_driver_order_list_request implements RequestService<Query_driver_order_list_request> {

    /**
     * Starts at 0 unless set; the request keeps no paging logic of its own, and getCurrentPage
     * only reads back what was set.
     */
    private int currentPage;
    private String type;
    /**
     * False unless set.
     */
    private boolean distinguishCanceled;

    public int getCurrentPage() {
        return currentPage;
    }

    public void setCurrentPage(int currentPage) {
        this.currentPage = currentPage;
    }

    public void setType(String type) {
        this.type = type;
    }

    public void setDistinguishCanceled(boolean distinguishCanceled) {
        this.distinguishCanceled = distinguishCanceled;
    }

    @Override
    public BaseBody<Query_driver_order_list_request> createBody() {
        BaseBody<Query_driver_order_list_request> body = new BaseBody<>();
        body.setBizContent(this);
        return body;
    }

    @Override
    public String getService() {
        return "query_driver_order_list";
    }
}
