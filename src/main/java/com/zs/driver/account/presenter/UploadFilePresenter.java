/*
 * Backs a single document screen. It uploads a picture or any file through AlbumPresenter.upload,
 * then saves the document record with upload_document. Downloads for viewing come from the
 * inherited getFile. Both upload routes tag the multipart body with the document image type.
 */
package com.zs.driver.account.presenter;


import com.zs.bean.BaseBean;
import com.zs.driver.account.contract.UploadFileContract;
import com.zs.driver.dataprovider.request.UploadBody;
import com.zs.driver.dataprovider.request.account.Upload_document_request;
import com.zs.driver.net.BaseSubscriber;
import com.zs.network.RxRequestBody;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.io.File;

import okhttp3.RequestBody;

/**
 * One document: the file upload (image or any file), its download for viewing, and the save.
 */
public class UploadFilePresenter extends AlbumPresenter<UploadFileContract.View> implements UploadFileContract.Service {

    public UploadFilePresenter(UploadFileContract.View baseView) {
        super(baseView);
    }

    @Override
    public void upload_document(Upload_document_request request) {
        RequestBody requestBody = RxRequestBody.createBody(request.createBody());
        BaseSubscriber<BaseBean<Object>> subscriber = new BaseSubscriber<BaseBean<Object>>(getBaseView()) {
            @Override
            protected void responseSuccess(BaseBean<Object> response) {
                // The raw data of the answer is passed on untyped.
                getBaseView().on_upload_document_callback(response.getData());
            }
        };
        mJavaNetworkApi.upload_document(requestBody)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeWith(subscriber);
        addDisposable(subscriber);
    }

    @Override
    public void uploadFile(File file) {
        // With no uri, onUploadFile receives null as its tag.
        uploadFile(file, null);
    }

    @Override
    public void uploadImageFile(File file) {
        // Images go through the image body builder and use the file path as the tag.
        upload(new UploadBody().getImageMultipartBody(file, UploadBody.image_type_TlevaDoc), file, file.getPath());
    }

    @Override
    public void uploadFile(File file, String uri) {
        // Other files get a general multipart body that includes the file name, and the caller's
        // uri becomes the tag.
        upload(new UploadBody().getMultipartBody(file, UploadBody.image_type_TlevaDoc, file.getName()), file, uri);
    }
}
