/*
 * Uploads a multipart body to "uploadFile" through Retrofit, decoding the reply as a
 * BaseObjectBean of UploadFileResult rather than BaseBean.
 */
package com.zs.network;

import com.zs.bean.BaseObjectBean;
import com.zs.bean.other.UploadFileResult;

import io.reactivex.Flowable;

import okhttp3.MultipartBody;

import retrofit2.http.Body;
import retrofit2.http.POST;

public interface UploadApi {

    @POST("uploadFile")
    Flowable<BaseObjectBean<UploadFileResult>> uploadFile(@Body MultipartBody body);
}
