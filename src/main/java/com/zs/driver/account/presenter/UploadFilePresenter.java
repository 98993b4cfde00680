package com.zs.driver.account.presenter;

import android.app.Activity;

import com.zs.bean.BaseBean;
import com.zs.bean.BaseObjectBean;
import com.zs.bean.other.UploadFileResult;
import com.zs.driver.account.contract.UploadFileContract;
import com.zs.driver.dataprovider.request.UploadBody;
import com.zs.driver.dataprovider.request.account.GetFileRequest;
import com.zs.driver.dataprovider.request.account.Upload_document_request;
import com.zs.driver.net.BaseSubscriber;
import com.zs.driver.utils.image.AlbumDownManager;
import com.zs.network.RxRequestBody;
import com.zs.network.UploadManager;
import com.zs.network.mvp.BasePresenter;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.io.File;
import java.io.IOException;

import okhttp3.Call;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;
import okhttp3.Response;

/**
 * One document: the file upload (image or any file), its download for viewing, and the save.
 */
public class UploadFilePresenter extends BasePresenter<UploadFileContract.View> implements UploadFileContract.Service {

    public UploadFilePresenter(UploadFileContract.View baseView) {
        super(baseView);
    }

    @Override
    public void upload_document(Upload_document_request request) {
        RequestBody requestBody = RxRequestBody.createBody(request.createBody());
        BaseSubscriber<BaseBean<Object>> subscriber = new BaseSubscriber<BaseBean<Object>>(getBaseView()) {
            @Override
            protected void responseSuccess(BaseBean<Object> response) {
                getBaseView().on_upload_document_callback(response.getData());
            }
        };
        mJavaNetworkApi.upload_document(requestBody)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeWith(subscriber);
        addDisposable(subscriber);
    }

    /**
     * The bytes arrive on an OkHttp thread and are handed to the view on the UI thread; a failed
     * download hands it null (the view closes its loading dialog there).
     */
    @Override
    public void getFile(GetFileRequest getFileRequest) {
        new AlbumDownManager(getFileRequest) {
            @Override
            public void onResponse(Call call, Response response) throws IOException {
                byte[] data = null;
                try {
                    data = response.body().bytes();
                } catch (Exception e) {

                }
                deliver(data, getFileRequest);
            }

            @Override
            public void onFailure(Call call, IOException e) {
                super.onFailure(call, e);
                deliver(null, getFileRequest);
            }
        };
    }

    private void deliver(byte[] data, GetFileRequest getFileRequest) {
        if (getBaseView() instanceof Activity) {
            ((Activity) getBaseView()).runOnUiThread(() -> {
                if (getBaseView() != null) {
                    getBaseView().getFileCallback(data, getFileRequest);
                }
            });
        }
    }

    @Override
    public void uploadFile(File file) {
        uploadFile(file, null);
    }

    @Override
    public void uploadImageFile(File file) {
        upload(new UploadBody().getImageMultipartBody(file, UploadBody.image_type_TlevaDoc), file, file.getPath());
    }

    @Override
    public void uploadFile(File file, String uri) {
        upload(new UploadBody().getMultipartBody(file, UploadBody.image_type_TlevaDoc, file.getName()), file, uri);
    }

    private void upload(MultipartBody body, final File file, final String uri) {
        BaseSubscriber<BaseObjectBean<UploadFileResult>> subscriber = new BaseSubscriber<BaseObjectBean<UploadFileResult>>(getBaseView()) {
            @Override
            protected void responseSuccess(BaseObjectBean<UploadFileResult> response) {
                getBaseView().onUploadFile(response.getModel(UploadFileResult.class), file, uri);
            }
        };
        UploadManager.getInstance().getUploadApi().uploadFile(body)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeWith(subscriber);
        addDisposable(subscriber);
    }
}
