package com.zs.driver.account.presenter;

import android.app.Activity;

import com.zs.bean.BaseBean;
import com.zs.bean.BaseObjectBean;
import com.zs.bean.mine.UserInfo;
import com.zs.bean.other.UploadFileResult;
import com.zs.driver.account.contract.EditUserContract;
import com.zs.driver.dataprovider.BaseBody;
import com.zs.driver.dataprovider.request.UploadBody;
import com.zs.driver.dataprovider.request.account.GetFileRequest;
import com.zs.driver.dataprovider.request.account.Update_user_info_request;
import com.zs.driver.dataprovider.request.account.Update_user_info_send_sms_request;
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
 * Profile edit: user info, the SMS code for a new phone, the head photo upload and download.
 */
public class EditUserPresenter extends BasePresenter<EditUserContract.View> implements EditUserContract.Service {

    public EditUserPresenter(EditUserContract.View baseView) {
        super(baseView);
    }

    @Override
    public void query_user_info() {
        RequestBody requestBody = BaseBody.getRequestBody("query_user_info");
        BaseSubscriber<BaseBean<UserInfo>> subscriber = new BaseSubscriber<BaseBean<UserInfo>>(getBaseView(), false) {
            @Override
            protected void responseSuccess(BaseBean<UserInfo> response) {
                getBaseView().on_query_user_info_callback(response.getModel(UserInfo.class));
            }
        };
        mJavaNetworkApi.query_user_info(requestBody)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeWith(subscriber);
        addDisposable(subscriber);
    }

    /**
     * The view gets the request it sent; failures only reach the base subscriber's handling.
     */
    @Override
    public void update_user_info(final Update_user_info_request request) {
        RequestBody requestBody = RxRequestBody.createBody(request.createBody());
        BaseSubscriber<BaseBean<Object>> subscriber = new BaseSubscriber<BaseBean<Object>>(getBaseView()) {
            @Override
            protected void responseSuccess(BaseBean<Object> response) {
                getBaseView().on_update_user_info_callback(request);
            }
        };
        mJavaNetworkApi.update_user_info(requestBody)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeWith(subscriber);
        addDisposable(subscriber);
    }

    /**
     * The answer is the smsId that the update must carry with the code.
     */
    @Override
    public void update_user_info_send_sms(Update_user_info_send_sms_request request) {
        RequestBody requestBody = RxRequestBody.createBody(request.createBody());
        BaseSubscriber<BaseBean<String>> subscriber = new BaseSubscriber<BaseBean<String>>(getBaseView()) {
            @Override
            protected void responseSuccess(BaseBean<String> response) {
                getBaseView().on_update_user_info_send_sms_callback(response.getModel(String.class));
            }
        };
        mJavaNetworkApi.update_user_info_send_sms(requestBody)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeWith(subscriber);
        addDisposable(subscriber);
    }

    /**
     * The bytes arrive on an OkHttp thread and are handed to the view on the UI thread; a failed
     * download hands it null.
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

    }

    @Override
    public void uploadImageFile(File file) {
        MultipartBody body = new UploadBody().getImageMultipartBody(file, UploadBody.image_type_TlevaUserPhoto);
        BaseSubscriber<BaseObjectBean<UploadFileResult>> subscriber = new BaseSubscriber<BaseObjectBean<UploadFileResult>>(getBaseView()) {
            @Override
            protected void responseSuccess(BaseObjectBean<UploadFileResult> response) {
                getBaseView().onUploadFile(response.getModel(UploadFileResult.class), file, file.getPath());
            }
        };
        UploadManager.getInstance().getUploadApi().uploadFile(body)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeWith(subscriber);
        addDisposable(subscriber);
    }
}
