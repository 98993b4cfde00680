package com.zs.network;

import com.zs.bean.JsonUtil;
import com.zs.network.url.URLFactory;

import okhttp3.OkHttpClient;
import retrofit2.Retrofit;
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory;
import retrofit2.converter.gson.GsonConverterFactory;

/**
 * 网关接口的 Retrofit 单例。reset() 按当前运行时 URL 重新创建，切换 URL 之后调用。
 * Presenters keep the NetworkApi they got when they were created.
 */
public class APIManager {

    private static APIManager sInstance;

    private NetworkApi mJavaNetworkApi;

    public static synchronized APIManager getInstance() {
        if (sInstance == null) {
            sInstance = new APIManager();
            sInstance.reset();
        }
        return sInstance;
    }

    public void reset() {
        mJavaNetworkApi = createRetrofit().create(NetworkApi.class);
    }

    public NetworkApi getJavaNetworkApi() {
        return mJavaNetworkApi;
    }

    /**
     * Retrofit on URLFactory.getBaseUrl(), with the app's Gson (type adapters registered) and the
     * RxJava 2 call adapter. UploadManager builds its UploadApi the same way.
     */
    static Retrofit createRetrofit() {
        return new Retrofit.Builder()
                .baseUrl(URLFactory.getBaseUrl())
                .client(new OkHttpClient())
                .addConverterFactory(GsonConverterFactory.create(JsonUtil.getGson()))
                .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
                .build();
    }
}
