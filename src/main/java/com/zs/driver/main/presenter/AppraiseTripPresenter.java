package com.zs.driver.main.presenter;

import android.app.Activity;

import com.zs.bean.BaseBean;
import com.zs.driver.dataprovider.request.account.GetFileRequest;
import com.zs.driver.dataprovider.request.main.AppraiseTripRequest;
import com.zs.driver.main.contract.AppraiseTripContract;
import com.zs.driver.net.BaseSubscriber;
import com.zs.driver.utils.image.AlbumDownManager;
import com.zs.network.RxRequestBody;
import com.zs.network.mvp.BasePresenter;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.io.File;
import java.io.IOException;

import okhttp3.Call;
import okhttp3.RequestBody;
import okhttp3.Response;

/**
 * Presenter for the rating screen: submits the rating and loads the passenger's picture.
 */
public class AppraiseTripPresenter extends BasePresenter<AppraiseTripContract.AppraiseTripView> implements AppraiseTripContract.AppraiseTripService {

    public AppraiseTripPresenter(AppraiseTripContract.AppraiseTripView baseView) {
        super(baseView);
    }

    @Override
    public void submit_rating(AppraiseTripRequest appraiseTripRequest) {
        RequestBody requestBody = RxRequestBody.createBody(appraiseTripRequest.createBody());
        // The view shows its success dialog whatever the flag, so it is called on success only;
        // a failure is shown by the base subscriber.
        final BaseSubscriber<BaseBean<Object>> subscriber = new BaseSubscriber<BaseBean<Object>>(getBaseView()) {
            @Override
            protected void responseSuccess(BaseBean<Object> response) {
                getBaseView().on_submit_rating_callback(true);
            }
        };
        mJavaNetworkApi.submit_rating(requestBody)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeWith(subscriber);
        addDisposable(subscriber);
    }

    @Override
    public void getFile(GetFileRequest getFileRequest) {
        new AlbumDownManager(getFileRequest) {
            @Override
            public void onResponse(Call call, Response response) throws IOException {
                // The view loads the bytes with Glide, so the callback is moved to the UI thread.
                try {
                    byte[] data = response.body().bytes();
                    if (getBaseView() instanceof Activity) {
                        ((Activity) getBaseView()).runOnUiThread(() -> {
                            getBaseView().getFileCallback(data, getFileRequest);
                        });
                    }
                } catch (Exception e) {

                }
            }
        };
    }

    @Override
    public void uploadFile(File file) {

    }

    @Override
    public void uploadImageFile(File file) {

    }
}
