package com.zs.bean.home;

/**
 * query_carousel_message: the notice shown on the main screen.
 */
public class Notice {

    private String msgId;
    private String msgType;
    private String msgTitle;

    public String getMsgId() {
        return msgId;
    }

    public String getMsgType() {
        return msgType;
    }

    public String getMsgTitle() {
        return msgTitle;
    }
}
