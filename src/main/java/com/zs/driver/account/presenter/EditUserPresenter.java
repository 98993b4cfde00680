/*
 * Backs the profile edit screen: loading user info, saving changes, sending the SMS code for a new
 * phone number, and uploading the head photo through AlbumPresenter's upload. Every network call
 * has the same shape: a request body, a subscription on io, observation on the main thread, and
 * addDisposable. Downloads come from the inherited getFile.
 */
package com.zs.driver.account.presenter;


import com.zs.bean.BaseBean;
import com.zs.bean.mine.UserInfo;
import com.zs.driver.account.contract.EditUserContract;
import com.zs.driver.dataprovider.BaseBody;
import com.zs.driver.dataprovider.request.UploadBody;
import com.zs.driver.dataprovider.request.account.Update_user_info_request;
import com.zs.driver.dataprovider.request.account.Update_user_info_send_sms_request;
import com.zs.driver.net.BaseSubscriber;
import com.zs.network.RxRequestBody;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.io.File;

import okhttp3.RequestBody;

/**
 * Profile edit: user info, the SMS code for a new phone, the head photo upload and download.
 */
public class EditUserPresenter extends AlbumPresenter<EditUserContract.View> implements EditUserContract.Service {

    public EditUserPresenter(EditUserContract.View baseView) {
        super(baseView);
    }

    @Override
    public void query_user_info() {
        // No parameters are needed, so the body is only the service name.
        RequestBody requestBody = BaseBody.getRequestBody("query_user_info");
        // This uses the two-argument constructor with false, the same form the message list uses,
        // while the saves below use the one-argument form.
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
                // The server's answer is ignored; the view gets back the request it sent so it can
                // apply those values.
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
                // The model is read as a plain String.
                getBaseView().on_update_user_info_send_sms_callback(response.getModel(String.class));
            }
        };
        mJavaNetworkApi.update_user_info_send_sms(requestBody)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeWith(subscriber);
        addDisposable(subscriber);
    }

    @Override
    public void uploadFile(File file) {

    }

    @Override
    public void uploadImageFile(File file) {
        // The image is tagged with the user-photo image type, and the file path is passed on as
        // the tag that onUploadFile returns.
        upload(new UploadBody().getImageMultipartBody(file, UploadBody.image_type_TlevaUserPhoto), file, file.getPath());
    }
}
