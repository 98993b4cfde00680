/*
 * Presenter for an order's detail screen: it loads the trip detail, confirms payment and ends the
 * trip through RxJava network calls, and fetches a file through AlbumDownManager. The network
 * methods run the request on the IO scheduler, deliver the result on the main thread, and register
 * the subscriber with addDisposable. The file download takes a separate callback path, so it has
 * to switch to the UI thread itself before calling the view.
 */
package com.zs.driver.main.presenter;

import android.app.Activity;

import com.zs.bean.BaseBean;
import com.zs.bean.order.OrderDetail;
import com.zs.driver.dataprovider.request.account.GetFileRequest;
import com.zs.driver.dataprovider.request.order.Query_trip_detail_request;
import com.zs.driver.dataprovider.request.trip.Driver_end_trip_request;
import com.zs.driver.dataprovider.request.trip.Driver_pay_confirm_request;
import com.zs.driver.main.contract.OrderDetailContract;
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

public class OrderDetailPresenter extends BasePresenter<OrderDetailContract.OrderView> implements OrderDetailContract.OrderService {


    public OrderDetailPresenter(OrderDetailContract.OrderView baseView) {
        super(baseView);
    }

    @Override
    public void query_trip_detail(Query_trip_detail_request request) {
        RequestBody requestBody = RxRequestBody.createBody(request.createBody());
        // Parses the response as an OrderDetail and forwards it. A null response produces no
        // callback.
        final BaseSubscriber<BaseBean<OrderDetail>> subscriber = new BaseSubscriber<BaseBean<OrderDetail>>(getBaseView()) {
            @Override
            protected void responseSuccess(BaseBean<OrderDetail> response) {
                if (response != null) {
                    getBaseView().on_query_trip_detail_callback(response.getModel(OrderDetail.class));
                }
            }

        };
        mJavaNetworkApi.query_trip_detail(requestBody)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeWith(subscriber);
        addDisposable(subscriber);
    }

    @Override
    public void driver_pay_confirm(Driver_pay_confirm_request request) {
        RequestBody requestBody = RxRequestBody.createBody(request.createBody());
        final BaseSubscriber<BaseBean<OrderDetail>> subscriber = new BaseSubscriber<BaseBean<OrderDetail>>(getBaseView()) {
            @Override
            protected void responseSuccess(BaseBean<OrderDetail> response) {
                // The OrderDetail type parameter is not used: success is reported as a plain true,
                // and the body is never read.
                getBaseView().on_driver_pay_confirm_callback(true);
            }

        };
        mJavaNetworkApi.driver_pay_confirm(requestBody)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeWith(subscriber);
        addDisposable(subscriber);
    }

    @Override
    public void driver_end_trip(Driver_end_trip_request request, boolean showLoadingDialog) {
        RequestBody requestBody = RxRequestBody.createBody(request.createBody());

        // The caller's showLoadingDialog flag is handed straight to the subscriber constructor, so
        // each call site decides how this request is shown.
        final BaseSubscriber<BaseBean<Object>> subscriber = new BaseSubscriber<BaseBean<Object>>(getBaseView(), showLoadingDialog) {
            @Override
            protected void responseSuccess(BaseBean<Object> response) {
                getBaseView().on_driver_end_trip_callback(request, "", true);
            }
            @Override
            public void onError(String code, String message) {
                // Base error handling runs first, and then the view gets the request, the error
                // code and false. The view therefore hears back on both outcomes, with the
                // empty-string code meaning success.
                super.onError(code,  message);
                getBaseView().on_driver_end_trip_callback(request, code, false);
            }
        };
        mJavaNetworkApi.driver_end_trip(requestBody)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeWith(subscriber);
        addDisposable(subscriber);
    }

    @Override
    public void getFile(GetFileRequest getFileRequest) {
        // Constructing the anonymous AlbumDownManager is all this method does, and the result
        // comes back through onResponse.
        new AlbumDownManager(getFileRequest) {
            @Override
            public void onResponse(Call call, Response response) throws IOException {
                try {
                    byte[] data;
                    // Reads the whole response body into memory as one byte array before handing
                    // it to the view.
                    data = response.body().bytes();
                    // The view is called through runOnUiThread only when it is an Activity. For
                    // any other view type, the bytes are read but never delivered.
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
