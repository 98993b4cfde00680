/*
 * Issues the two wallet network calls for a WalletContract view and passes each parsed result back
 * to it. Each method builds an OkHttp RequestBody and subscribes a BaseSubscriber to the call on
 * the io scheduler, with delivery on the Android main thread, then hands the subscriber to
 * addDisposable. On success the view gets the model parsed from the BaseBean. On error it gets
 * null after the base error handling.
 */
package com.zs.driver.wallet;

import com.google.gson.reflect.TypeToken;
import com.zs.bean.BaseBean;
import com.zs.bean.mine.TradeData;
import com.zs.bean.mine.WalletBalance;
import com.zs.bean.mine.WalletBean;
import com.zs.driver.account.contract.WalletContract;
import com.zs.driver.dataprovider.BaseBody;
import com.zs.driver.dataprovider.request.account.Query_member_wallet_info_request;
import com.zs.driver.net.BaseSubscriber;
import com.zs.network.RxRequestBody;
import com.zs.network.mvp.BasePresenter;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.List;

import okhttp3.RequestBody;

/**
 * Wallet balance and the paged fund details (all, by type or of one trip).
 */
public class WallPresenter extends BasePresenter<WalletContract.WalletView> implements WalletContract.WalletService {

    public WallPresenter(WalletContract.WalletView baseView) {
        super(baseView);
    }

    /**
     * A failure calls the view with null, as MainPresenter does.
     */
    @Override
    public void query_member_wallet_balance() {
        // The body is built from the method name plus an empty Object, so the balance query sends
        // no fields of its own.
        RequestBody requestBody = BaseBody.getRequestBody("query_member_wallet_balance", new Object());
        BaseSubscriber<BaseBean<WalletBalance>> subscriber = new BaseSubscriber<BaseBean<WalletBalance>>(getBaseView(), false) {
            @Override
            protected void responseSuccess(BaseBean<WalletBalance> response) {
                getBaseView().on_query_member_wallet_balance_callback(response.getModel(WalletBalance.class));
            }

            @Override
            public void onError(String code, String message) {
                // The base handling runs before the view is told of the null result.
                super.onError(code, message);
                getBaseView().on_query_member_wallet_balance_callback(null);
            }
        };
        mJavaNetworkApi.query_member_wallet_balance(requestBody)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeWith(subscriber);
        addDisposable(subscriber);
    }

    /**
     * A failure calls the view with null, so both screens stop their spinners.
     */
    @Override
    public void query_member_wallet_info(Query_member_wallet_info_request request) {
        // Here the request object builds its own body, unlike the balance call.
        RequestBody requestBody = RxRequestBody.createBody(request.createBody());
        BaseSubscriber<BaseBean<WalletBean<List<TradeData>>>> subscriber = new BaseSubscriber<BaseBean<WalletBean<List<TradeData>>>>(getBaseView(), false) {
            @Override
            protected void responseSuccess(BaseBean<WalletBean<List<TradeData>>> response) {
                // The anonymous TypeToken keeps the nested generic type
                // WalletBean<List<TradeData>>, which a class literal cannot express because of
                // erasure; it is passed to getModel for parsing.
                getBaseView().on_query_member_wallet_info_callback(response.getModel(new TypeToken<WalletBean<List<TradeData>>>() {
                }.getType()));
            }

            @Override
            public void onError(String code, String message) {
                super.onError(code, message);
                getBaseView().on_query_member_wallet_info_callback(null);
            }
        };
        mJavaNetworkApi.query_member_wallet_info(requestBody)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeWith(subscriber);
        // Registered after subscribeWith, just as in the balance call.
        addDisposable(subscriber);
    }
}
