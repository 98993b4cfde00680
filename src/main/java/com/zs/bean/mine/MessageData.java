/*
 * Holds one message's id, type, title, time and content as strings, with getters only. msgTime
 * stays text and is not parsed here.
 */
package com.zs.bean.mine;

/**
 * A message of the message centre (query_message_list / query_message_detail).
 */
public class MessageData {

    private String msgId;
    private String msgType;
    private String msgTitle;
    private String msgTime;
    private String msgContent;

    public String getMsgId() {
        return msgId;
    }

    public String getMsgType() {
        return msgType;
    }

    public String getMsgTitle() {
        return msgTitle;
    }

    public String getMsgTime() {
        return msgTime;
    }

    public String getMsgContent() {
        return msgContent;
    }
}
