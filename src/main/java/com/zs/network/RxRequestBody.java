/*
 * Serialises any object with the app's shared Gson from JsonUtil and wraps the text as an OkHttp
 * body typed application/json in UTF-8.
 */
package com.zs.network;

import com.zs.bean.JsonUtil;

import okhttp3.MediaType;
import okhttp3.RequestBody;

/**
 * 把请求信封（BaseBody）转成 JSON 请求体。
 */
public class RxRequestBody {

    /**
     * Parsed once and shared by every body built.
     */
    private static final MediaType JSON = MediaType.parse("application/json; charset=utf-8");

    public static RequestBody createBody(Object body) {
        return RequestBody.create(JSON, JsonUtil.toJson(body));
    }
}
