/*
 * Checks the account status of a driver who is not yet active, and fetches the app update
 * strategy. Each is one RxJava request that runs on an io thread, is observed on the main thread
 * and is forwarded to the view. Both subscribers are added with addDisposable. The account body
 * holds only a service name, while the update body is serialized from the given request.
 */
package com.zs.driver.account.presenter;

import com.zs.bean.BaseBean;
import com.zs.bean.home.AppVersion;
import com.zs.bean.mine.AccountStatus;
import com.zs.driver.account.contract.CheckAccountStatusContract;
import com.zs.driver.dataprovider.BaseBody;
import com.zs.driver.dataprovider.RequestService;
import com.zs.driver.dataprovider.request.setting.Get_update_strategy_request;
import com.zs.driver.net.BaseSubscriber;
import com.zs.network.RxRequestBody;
import com.zs.network.mvp.BasePresenter;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import okhttp3.RequestBody;

/**
 * Account status of a driver who is not active yet, and the app update check.
 */
public class CheckAccountStatusPresenter extends BasePresenter<CheckAccountStatusContract.View> implements CheckAccountStatusContract.Service {

    public CheckAccountStatusPresenter(CheckAccountStatusContract.View baseView) {
        super(baseView);
    }

    /**
     * The check from onResume (tips false) shows neither a loading dialog nor errors.
     */
    @Override
    public void checkDriverAccountStatus(final boolean tips) {
        // The body carries only the service name and no parameters.
        RequestBody requestBody = BaseBody.getRequestBody(RequestService.checkDriverAccountStatus);
        BaseSubscriber<BaseBean<AccountStatus>> subscriber = new BaseSubscriber<BaseBean<AccountStatus>>(getBaseView(), tips, tips) {
            @Override
            protected void responseSuccess(BaseBean<AccountStatus> response) {
                // A null model ends the call with no callback, for example when the answer has no
                // data.
                AccountStatus status = response.getModel(AccountStatus.class);
                // The view reads the status without a null check.
                if (status != null) {
                    getBaseView().onCheckDriverAccountStatusCallback(status, tips);
                }
            }
        };
        mJavaNetworkApi.check_driver_account_status(requestBody)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeWith(subscriber);
        addDisposable(subscriber);
    }

    @Override
    public void get_update_strategy(Get_update_strategy_request request) {
        RequestBody requestBody = RxRequestBody.createBody(request.createBody());
        // false, false is the same constructor form as the background status check, so this update
        // check runs without a loading dialog and without errors.
        final BaseSubscriber<BaseBean<AppVersion>> subscriber = new BaseSubscriber<BaseBean<AppVersion>>(getBaseView(), false, false) {
            @Override
            protected void responseSuccess(BaseBean<AppVersion> response) {
                // The AppVersion is forwarded as parsed, with no null filter.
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
