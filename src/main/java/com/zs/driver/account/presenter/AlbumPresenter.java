/*
 * Base presenter for screens that download or upload files. A download runs through
 * AlbumDownManager, whose OkHttp callbacks arrive off the main thread, so deliver posts each
 * result to the UI thread before it reaches the view. An upload goes through UploadManager's API
 * on an io thread, is observed on the main thread, and its subscriber is added with addDisposable.
 * Subclasses build the multipart body and call upload.
 */
package com.zs.driver.account.presenter;

import android.app.Activity;

import com.zs.bean.BaseObjectBean;
import com.zs.bean.other.UploadFileResult;
import com.zs.driver.account.contract.IBaseAlbumContract;
import com.zs.driver.dataprovider.request.account.GetFileRequest;
import com.zs.driver.net.BaseSubscriber;
import com.zs.driver.utils.image.AlbumDownManager;
import com.zs.network.UploadManager;
import com.zs.network.mvp.BasePresenter;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.io.File;
import java.io.IOException;

import okhttp3.Call;
import okhttp3.MultipartBody;
import okhttp3.Response;

/**
 * The file download and upload that the profile and document screens share.
 */
public abstract class AlbumPresenter<V extends IBaseAlbumContract.IBaseAlbumView> extends BasePresenter<V> implements IBaseAlbumContract.IBaseAlbumService {

    public AlbumPresenter(V baseView) {
        super(baseView);
    }

    /**
     * The bytes arrive on an OkHttp thread and are handed to the view on the UI thread; a failed
     * download hands it null (the view closes its loading dialog there).
     */
    @Override
    public void getFile(GetFileRequest getFileRequest) {
        // The manager is created and not kept; only its overridden callbacks take part in
        // delivering the result.
        new AlbumDownManager(getFileRequest) {
            @Override
            public void onResponse(Call call, Response response) throws IOException {
                byte[] data = null;
                // If the body cannot be read, data stays null, so the view sees the same null as
                // for a failed call.
                try {
                    data = response.body().bytes();
                } catch (Exception e) {

                }
                deliver(data, getFileRequest);
            }

            @Override
            public void onFailure(Call call, IOException e) {
                // The base failure handling runs first, and then the view still gets null so it is
                // not left waiting.
                super.onFailure(call, e);
                deliver(null, getFileRequest);
            }
        };
    }

    private void deliver(byte[] data, GetFileRequest getFileRequest) {
        // Only an Activity view can post to the UI thread here; any other view, or a null view,
        // never receives the callback.
        if (getBaseView() instanceof Activity) {
            ((Activity) getBaseView()).runOnUiThread(() -> {
                // getBaseView is read again when the runnable runs on the UI thread, so a view
                // that has become null by then gets no call.
                if (getBaseView() != null) {
                    getBaseView().getFileCallback(data, getFileRequest);
                }
            });
        }
    }

    /**
     * file and uri are passed through unchanged to onUploadFile, so the caller can match the
     * result to what it sent.
     */
    protected void upload(MultipartBody body, final File file, final String uri) {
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
        // The subscriber is registered with the base presenter, like every other request in these
        // presenters.
        addDisposable(subscriber);
    }
}
