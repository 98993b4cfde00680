/*
 * Handles the trip chat traffic: fetching the message history one page at a time, sending a
 * message, and downloading head images. The two chat calls serialise their request objects, run on
 * io, report on the main thread and register with addDisposable. Both hand the original request
 * back to the view with the result. The image download does not use the Rx pipeline or
 * addDisposable; it answers from the AlbumDownManager onResponse override instead. uploadFile and
 * uploadImageFile have empty bodies.
 */
package com.zs.driver.main.presenter;

import android.util.Log;

import com.google.gson.reflect.TypeToken;
import com.zs.bean.BaseBean;
import com.zs.bean.BaseListBean;
import com.zs.bean.home.ChatResult;
import com.zs.driver.dataprovider.request.account.GetFileRequest;
import com.zs.driver.dataprovider.request.trip.Query_chat_message_list_request;
import com.zs.driver.dataprovider.request.trip.Send_chat_message_request;
import com.zs.driver.main.contract.ChatContract;
import com.zs.driver.net.BaseSubscriber;
import com.zs.driver.utils.image.AlbumDownManager;
import com.zs.network.RxRequestBody;
import com.zs.network.mvp.BasePresenter;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import okhttp3.Call;
import okhttp3.RequestBody;
import okhttp3.Response;

/**
 * Presenter for the trip chat: message history by page, sending, and the head images.
 */
public class ChatPresenter extends BasePresenter<ChatContract.ChatView> implements ChatContract.ChatService {

    public ChatPresenter(ChatContract.ChatView baseView) {
        super(baseView);
    }

    @Override
    public void query_chat_message_list(Query_chat_message_list_request request) {
        RequestBody requestBody = RxRequestBody.createBody(request.createBody());
        // The second argument is false, the slot LoginPresenter uses for its showLoading flag.
        final BaseSubscriber<BaseBean<BaseListBean<List<ChatResult>>>> subscriber = new BaseSubscriber<BaseBean<BaseListBean<List<ChatResult>>>>(getBaseView(), false) {
            @Override
            protected void responseSuccess(BaseBean<BaseListBean<List<ChatResult>>> response) {
                BaseListBean<List<ChatResult>> page = response.getModel(new TypeToken<BaseListBean<List<ChatResult>>>() {
                }.getType());
                // Two levels can be missing here: the page wrapper and its data list. Either one
                // being null turns into an empty ArrayList on the next line, so this success path
                // never hands null to the view.
                List<ChatResult> list = page == null ? null : page.getData();
                getBaseView().on_query_chat_message_list_callback(list == null ? new ArrayList<>() : list, request);
            }

            // The view ends its refresh only in the callback, so a failure still answers with an
            // empty page.
            @Override
            public void onError(String code, String message) {
                super.onError(code, message);
                getBaseView().on_query_chat_message_list_callback(new ArrayList<>(), request);
            }
        };
        mJavaNetworkApi.query_chat_message_list(requestBody)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeWith(subscriber);
        addDisposable(subscriber);
    }

    @Override
    public void send_chat_message(Send_chat_message_request request) {
        RequestBody requestBody = RxRequestBody.createBody(request.createBody());
        final BaseSubscriber<BaseBean<Object>> subscriber = new BaseSubscriber<BaseBean<Object>>(getBaseView(), false) {
            @Override
            protected void responseSuccess(BaseBean<Object> response) {
                // The same request object comes back with the outcome flag, true here and false
                // from onError. This lets the view tie the result to the message it sent.
                getBaseView().on_send_chat_message_callback(true, request);
            }

            @Override
            public void onError(String code, String message) {
                super.onError(code, message);
                // A history failure answers with an empty page, while a send failure answers with
                // false.
                getBaseView().on_send_chat_message_callback(false, request);
            }
        };
        mJavaNetworkApi.send_chat_message(requestBody)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeWith(subscriber);
        addDisposable(subscriber);
    }

    @Override
    public void uploadFile(File file) {

    }

    @Override
    public void uploadImageFile(File image) {

    }

    @Override
    public void getFile(GetFileRequest getFileRequest) {
        // The AlbumDownManager instance is not kept. The anonymous subclass only supplies what to
        // do with the response.
        new AlbumDownManager(getFileRequest) {
            @Override
            public void onResponse(Call call, Response response) throws IOException {
                // Reading bytes() can throw an IOException. The catch below keeps that from
                // escaping onResponse, and the view then gets no callback for that image.
                try {
                    // Runs on the download thread; the chat screen moves to the UI thread itself.
                    getBaseView().getFileCallback(response.body().bytes(), getFileRequest);
                } catch (Exception e) {
                    // The exception is only logged under the ChatPresenter tag. Nothing reaches
                    // the view.
                    Log.d("ChatPresenter", "getFile: " + e);
                }
            }
        };
    }
}
