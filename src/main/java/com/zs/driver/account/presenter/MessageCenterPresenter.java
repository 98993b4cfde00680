/*
 * Loads one page of messages for the given request and hands it to the view together with that
 * same request. The request is serialized into the body, sent on an io thread and observed on the
 * main thread, and the subscriber is added with addDisposable.
 */
package com.zs.driver.account.presenter;

import com.google.gson.reflect.TypeToken;
import com.zs.bean.BaseBean;
import com.zs.bean.BaseListBean;
import com.zs.bean.mine.MessageData;
import com.zs.driver.account.contract.MessageCenterContract;
import com.zs.driver.dataprovider.request.order.Query_message_list_request;
import com.zs.driver.net.BaseSubscriber;
import com.zs.network.RxRequestBody;
import com.zs.network.mvp.BasePresenter;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.List;

import okhttp3.RequestBody;

/**
 * Paged message lists of the message centre.
 */
public class MessageCenterPresenter extends BasePresenter<MessageCenterContract.MessageCenterView> implements MessageCenterContract.MessageCenterService {

    public MessageCenterPresenter(MessageCenterContract.MessageCenterView baseView) {
        super(baseView);
    }

    /**
     * The view gets the request that was answered, and null on failure so its spinners stop.
     */
    @Override
    public void query_message_list(final Query_message_list_request request) {
        // Paging fields, if any, travel inside the serialized request.
        RequestBody requestBody = RxRequestBody.createBody(request.createBody());
        // This uses the two-argument constructor with false, the same form as the user info query.
        BaseSubscriber<BaseBean<BaseListBean<List<MessageData>>>> subscriber = new BaseSubscriber<BaseBean<BaseListBean<List<MessageData>>>>(getBaseView(), false) {
            @Override
            protected void responseSuccess(BaseBean<BaseListBean<List<MessageData>>> response) {
                // The nested generic type BaseListBean<List<MessageData>> needs a TypeToken, or
                // Gson would produce generic maps.
                getBaseView().on_query_message_list_callback(request, response.getModel(new TypeToken<BaseListBean<List<MessageData>>>() {
                }.getType()));
            }

            @Override
            public void onError(String code, String message) {
                super.onError(code, message);
                // The base handling runs first, and then the view is called even though there is
                // no data.
                getBaseView().on_query_message_list_callback(request, null);
            }
        };
        mJavaNetworkApi.query_message_list(requestBody)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeWith(subscriber);
        addDisposable(subscriber);
    }
}
