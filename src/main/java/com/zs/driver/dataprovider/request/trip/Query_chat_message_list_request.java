/*
 * Request for query_chat_message_list. The constructor fixes the trip, setters choose the page and
 * page size, and createBody wraps this object as the BaseBody's bizContent.
 */
package com.zs.driver.dataprovider.request.trip;

import com.zs.driver.dataprovider.BaseBody;
import com.zs.driver.dataprovider.RequestService;

/**
 * query_chat_message_list: one page of a trip's chat, from page 1.
 */
public class Query_chat_message_list_request implements RequestService<Query_chat_message_list_request> {

    private long tripId;
    /**
     * Stays 0 unless setPageSize is called.
     */
    private int pageSize;
    /**
     * Readable through getCurrentPage; nothing in this class advances it.
     */
    private int currentPage = 1;

    public Query_chat_message_list_request(long tripId) {
        this.tripId = tripId;
    }

    public int getCurrentPage() {
        return currentPage;
    }

    public void setPageSize(int pageSize) {
        this.pageSize = pageSize;
    }

    public void setCurrentPage(int currentPage) {
        this.currentPage = currentPage;
    }

    @Override
    public BaseBody<Query_chat_message_list_request> createBody() {
        BaseBody<Query_chat_message_list_request> body = new BaseBody<>();
        body.setBizContent(this);
        return body;
    }

    @Override
    public String getService() {
        return "query_chat_message_list";
    }
}
