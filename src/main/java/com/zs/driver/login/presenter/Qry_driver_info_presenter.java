package com.zs.driver.login.presenter;

import com.zs.bean.BaseBean;
import com.zs.bean.home.DriverInfo;
import com.zs.driver.dataprovider.BaseBody;
import com.zs.driver.login.contract.Qry_driver_info_contract;
import com.zs.driver.net.BaseSubscriber;
import com.zs.network.mvp.BasePresenter;
import com.zs.network.mvp.ResCode;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import okhttp3.RequestBody;

/**
 * Driver info for the launcher. Every outcome calls the view back, so the launcher always moves on:
 * null on failure, or a DriverInfo whose errorMsg is LBL_COMPANY_STATUS_INACTIVE_CANT_EDIT when the
 * server refuses with that code. A lost login is left to BaseSubscriber, which opens the login
 * screen.
 */
public class Qry_driver_info_presenter extends BasePresenter<Qry_driver_info_contract.View> implements Qry_driver_info_contract.ApiService {

    public Qry_driver_info_presenter(Qry_driver_info_contract.View baseView) {
        super(baseView);
    }

    @Override
    public void qry_driver_info() {
        RequestBody requestBody = BaseBody.getRequestBody("qry_driver_info");
        BaseSubscriber<BaseBean<DriverInfo>> subscriber = new BaseSubscriber<BaseBean<DriverInfo>>(getBaseView(), false) {
            @Override
            protected void responseSuccess(BaseBean<DriverInfo> response) {
                getBaseView().on_qry_driver_info_callback(response.getModel(DriverInfo.class));
            }

            @Override
            public void onError(String code, String message) {
                super.onError(code, message);
                if (ResCode.TOKEN_FAILURE.equalsIgnoreCase(code) || ResCode.LANDING_ELSEWHERE.equalsIgnoreCase(code)) {
                    return;
                }
                DriverInfo driverInfo = null;
                if (ResCode.LBL_COMPANY_STATUS_INACTIVE_CANT_EDIT.equalsIgnoreCase(code)) {
                    driverInfo = new DriverInfo();
                    driverInfo.setErrorMsg(code);
                }
                if (getBaseView() != null) {
                    getBaseView().on_qry_driver_info_callback(driverInfo);
                }
            }
        };
        mJavaNetworkApi.qry_driver_info(requestBody)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeWith(subscriber);
        addDisposable(subscriber);
    }
}
