/*
 * Lists the documents that the given request selects. The request is serialized into the body,
 * sent on an io thread and observed on the main thread. The parsed list, or null on failure, is
 * handed to the view.
 */
package com.zs.driver.account.presenter;

import com.google.gson.reflect.TypeToken;
import com.zs.bean.BaseBean;
import com.zs.bean.mine.car.CarFile;
import com.zs.driver.account.contract.ManagerFileContract;
import com.zs.driver.dataprovider.request.account.Query_document_list_request;
import com.zs.driver.net.BaseSubscriber;
import com.zs.network.RxRequestBody;
import com.zs.network.mvp.BasePresenter;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.List;

import okhttp3.RequestBody;

/**
 * Documents required of the driver or of one vehicle.
 */
public class ManagerFilePresenter extends BasePresenter<ManagerFileContract.View> implements ManagerFileContract.Service {

    public ManagerFilePresenter(ManagerFileContract.View baseView) {
        super(baseView);
    }

    /**
     * A failure calls the view with null, so its refresh spinner stops.
     */
    @Override
    public void query_document_list(Query_document_list_request request) {
        // The body is serialized from the caller's request object.
        RequestBody requestBody = RxRequestBody.createBody(request.createBody());
        BaseSubscriber<BaseBean<List<CarFile>>> subscriber = new BaseSubscriber<BaseBean<List<CarFile>>>(getBaseView()) {
            @Override
            protected void responseSuccess(BaseBean<List<CarFile>> response) {
                // The TypeToken keeps List<CarFile> at runtime so getModel can build CarFile
                // objects.
                getBaseView().on_query_document_list_callback(response.getModel(new TypeToken<List<CarFile>>() {
                }.getType()));
            }

            @Override
            public void onError(String code, String message) {
                // The base error handling runs before the null reaches the view.
                super.onError(code, message);
                getBaseView().on_query_document_list_callback(null);
            }
        };
        mJavaNetworkApi.query_document_list(requestBody)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeWith(subscriber);
        addDisposable(subscriber);
    }
}
