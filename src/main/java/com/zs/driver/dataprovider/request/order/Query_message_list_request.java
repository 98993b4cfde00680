/*
 * Request for query_message_list. createBody puts page and msgType into the BaseBody, and
 * getService names the endpoint.
 */
package com.zs.driver.dataprovider.request.order;

import com.zs.driver.dataprovider.BaseBody;
import com.zs.driver.dataprovider.RequestService;

/**
 * query_message_list: one page of messages of a type ("notification", "news", "all").
 */
public class Query_message_list_request implements RequestService<Query_message_list_request> {

    /**
     * Starts at 0 unless set, unlike Query_chat_message_list_request, which starts at 1; getPage
     * reads it back.
     */
    private int page;
    private String msgType;

    public int getPage() {
        return page;
    }

    public void setPage(int page) {
        this.page = page;
    }

    public void setMsgType(String msgType) {
        this.msgType = msgType;
    }

    @Override
    public BaseBody<Query_message_list_request> createBody() {
        BaseBody<Query_message_list_request> body = new BaseBody<>();
        body.setBizContent(this);
        return body;
    }

    @Override
    public String getService() {
        return "query_message_list";
    }
}
