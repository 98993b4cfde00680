/*
 * Lazily builds one shared UploadApi from APIManager.createRetrofit(), using the same base URL,
 * Gson and call adapter as the gateway API.
 */
package com.zs.network;

/**
 * 文件上传接口（UploadApi）的单例，与 APIManager 相同地按当前运行时 URL 创建，reset() 重建。
 */
public class UploadManager {

    private static UploadManager sInstance;

    private UploadApi mUploadApi;

    public static synchronized UploadManager getInstance() {
        if (sInstance == null) {
            sInstance = new UploadManager();
            sInstance.reset();
        }
        return sInstance;
    }

    /**
     * Objects that fetched an UploadApi before reset keep the old one; only later getUploadApi
     * calls see the new base URL.
     */
    public void reset() {
        mUploadApi = APIManager.createRetrofit().create(UploadApi.class);
    }

    public UploadApi getUploadApi() {
        return mUploadApi;
    }
}
