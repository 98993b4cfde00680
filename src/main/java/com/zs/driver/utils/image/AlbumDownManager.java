/*
 * Abstract OkHttp callback whose constructor at once posts a GetFileRequest's body to the
 * gateway's service path. Subclasses supply onResponse, which runs on an OkHttp background thread.
 * Failures are only logged.
 */
package com.zs.driver.utils.image;

import android.util.Log;

import com.zs.driver.dataprovider.request.account.GetFileRequest;
import com.zs.network.RxRequestBody;
import com.zs.network.url.URLFactory;

import java.io.IOException;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.OkHttpClient;
import okhttp3.Request;

/**
 * 下载文件：创建时即向网关 "getFile" 发出请求，onResponse（OkHttp 线程）中 response.body() 为文件内容。
 */
public abstract class AlbumDownManager implements Callback {

    private static final String TAG = "AlbumDownManager";
    /**
     * One client is shared by all downloads, so its connection pool and threads are reused.
     */
    private static final OkHttpClient sClient = new OkHttpClient();

    public AlbumDownManager(GetFileRequest request) {
        Request httpRequest = new Request.Builder()
                .url(URLFactory.getBaseUrl() + request.getService())
                .post(RxRequestBody.createBody(request.createBody()))
                .build();
        // Enqueued from the constructor, so just constructing a subclass starts the download, and
        // the constructor returns at once.
        sClient.newCall(httpRequest).enqueue(this);
    }

    @Override
    public void onFailure(Call call, IOException e) {
        // Subclasses are not told of the failure unless they override this method.
        Log.d(TAG, "getFile failed: " + e.getMessage());
    }
}
