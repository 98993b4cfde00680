/*
 * Handles the settings screen's two gateway calls, logout and the update-strategy query. Each is
 * subscribed on an IO thread, observed on the main thread and registered with addDisposable.
 * Logout shows the loading dialog without an error toast and calls on_login_out_callback on both
 * success and failure. The update check uses the default subscriber and passes the parsed
 * AppVersion to the view.
 */
package com.zs.driver.setting.presenter;

import com.zs.bean.BaseBean;
import com.zs.bean.home.AppVersion;
import com.zs.driver.dataprovider.BaseBody;
import com.zs.driver.dataprovider.request.setting.Get_update_strategy_request;
import com.zs.driver.net.BaseSubscriber;
import com.zs.driver.setting.contract.SettingContract;
import com.zs.network.RxRequestBody;
import com.zs.network.bean.NullInfo;
import com.zs.network.mvp.BasePresenter;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import okhttp3.RequestBody;

public class SettingPresenter extends BasePresenter<SettingContract.View> implements SettingContract.ApiService {

    public SettingPresenter(SettingContract.View baseView) {
        super(baseView);
    }

    /**
     * The view logs out locally whether or not the server call succeeds, so a driver whose token
     * has expired can still log out.
     */
    @Override
    public void login_out() {
        RequestBody requestBody = BaseBody.getRequestBody("login_out");
        // The loading dialog stays on, but the error toast is suppressed because failure still
        // ends in a logout.
        BaseSubscriber<BaseBean<NullInfo>> subscriber = new BaseSubscriber<BaseBean<NullInfo>>(getBaseView(), true, false) {
            @Override
            protected void responseSuccess(BaseBean<NullInfo> response) {
                getBaseView().on_login_out_callback();
            }

            @Override
            public void onError(String code, String message) {
                // super.onError runs first. It closes the dialog, and on TOKEN_FAILURE or
                // LANDING_ELSEWHERE with a logged-in user it has already logged out and opened the
                // login screen before this callback fires.
                super.onError(code, message);
                if (getBaseView() != null) {
                    getBaseView().on_login_out_callback();
                }
            }
        };
        mJavaNetworkApi.login_out(requestBody)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeWith(subscriber);
        addDisposable(subscriber);
    }

    @Override
    public void get_update_strategy(Get_update_strategy_request request) {
        // The body comes from the request's own createBody.
        RequestBody requestBody = RxRequestBody.createBody(request.createBody());
        BaseSubscriber<BaseBean<AppVersion>> subscriber = new BaseSubscriber<BaseBean<AppVersion>>(getBaseView()) {
            @Override
            protected void responseSuccess(BaseBean<AppVersion> response) {
                // AppVersion is not generic, so a plain Class is enough for getModel.
                getBaseView().on_get_update_strategy_callback(response.getModel(AppVersion.class));
            }
        };
        mJavaNetworkApi.get_update_strategy(requestBody)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeWith(subscriber);
        addDisposable(subscriber);
    }
}
