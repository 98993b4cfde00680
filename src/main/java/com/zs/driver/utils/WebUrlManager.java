/*
 * Builds web page URLs by appending page names from RequestService.H5Url to the H5 base URL from
 * URLFactory. The message-detail page also carries the message id and type as query parameters.
 */
package com.zs.driver.utils;

import android.net.Uri;

import com.zs.bean.mine.MessageData;
import com.zs.driver.dataprovider.RequestService;
import com.zs.network.url.URLFactory;

/**
 * H5 页面地址：当前环境的 H5 根地址 + 页面名
 */
public class WebUrlManager {

    private static String page(String name) {
        // The base URL is read on every call, so a change of base applies to the next URL built.
        return URLFactory.getH5Url() + name;
    }

    public static String feedback() {
        return page(RequestService.H5Url.feedback);
    }

    public static String aboutus() {
        return page(RequestService.H5Url.aboutus);
    }

    public static String privatepolicy() {
        return page(RequestService.H5Url.privatepolicy);
    }

    public static String termsconditions() {
        return page(RequestService.H5Url.termsconditions);
    }

    public static String driverregister() {
        return page(RequestService.H5Url.driverregister);
    }

    public static String taskportal() {
        return page(RequestService.H5Url.taskportal);
    }

    public static String incomestatistic() {
        return page(RequestService.H5Url.incomestatistic);
    }

    public static String mesdetail(MessageData messageData) {
        // messageData must not be null; its id and type are passed on unchanged.
        return openMessageDetail(messageData.getMsgId(), messageData.getMsgType());
    }

    /**
     * 消息详情页
     */
    public static String openMessageDetail(String msgId, String msgType) {
        // Uri.Builder percent-encodes each value, so an id "a b" is appended as "a%20b".
        return Uri.parse(page(RequestService.H5Url.mesdetail)).buildUpon()
                .appendQueryParameter("msgId", msgId)
                .appendQueryParameter("msgType", msgType)
                .build().toString();
    }
}
