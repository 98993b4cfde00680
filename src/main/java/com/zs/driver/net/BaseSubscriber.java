package com.zs.driver.net;

import android.content.Intent;

import com.google.gson.JsonParseException;
import com.zs.baseutils.ActivityManager;
import com.zs.bean.BaseBean;
import com.zs.bean.JsonUtil;
import com.zs.driver.App;
import com.zs.driver.login.LauncherActivity;
import com.zs.driver.login.LoginActivity;
import com.zs.driver.model.LocalUser;
import com.zs.driver.utils.ToastUtils;
import com.zs.network.mvp.IBaseView;
import com.zs.network.mvp.ResCode;

import org.json.JSONException;

import java.io.InterruptedIOException;
import java.net.ConnectException;
import java.net.UnknownHostException;

import io.reactivex.subscribers.DisposableSubscriber;
import retrofit2.HttpException;

/**
 * 网关请求的订阅者：code 为 S0001 时交给 responseSuccess，否则（业务错误或网络错误）走
 * onError(code, message)。showLoading 时请求期间显示加载框，showError 时把错误提示给用户。
 * The view may be null (background calls). Callbacks run where the caller observes (main thread).
 */
public abstract class BaseSubscriber<T extends BaseBean<?>> extends DisposableSubscriber<T> {

    private final IBaseView mView;
    private final boolean mShowLoading;
    private final boolean mShowError;

    public BaseSubscriber(IBaseView view) {
        this(view, true, true);
    }

    public BaseSubscriber(IBaseView view, boolean showLoading) {
        this(view, showLoading, true);
    }

    public BaseSubscriber(IBaseView view, boolean showLoading, boolean showError) {
        mView = view;
        mShowLoading = showLoading;
        mShowError = showError;
    }

    protected abstract void responseSuccess(T response);

    @Override
    protected void onStart() {
        if (mShowLoading && mView != null) {
            mView.showLoadingDialog();
        }
        super.onStart();
    }

    @Override
    public void onNext(T t) {
        if (ResCode.RESULT_SUCCESS.equals(t.getCode())) {
            onSuccess(t);
        } else {
            responseFail(JsonUtil.toJson(t), t.getCode(), t.getMessage());
        }
    }

    public void onSuccess(T t) {
        responseSuccess(t);
    }

    /**
     * A reply whose code is not success. By default it takes the error path.
     */
    protected void responseFail(String response, String codeError, String msg) {
        onError(codeError, msg);
    }

    /**
     * Network and parse failures, mapped to the local codes of ResCode.
     */
    @Override
    public void onError(Throwable e) {
        String code;
        if (e instanceof JsonParseException || e instanceof JSONException) {
            code = ResCode.PARSE_ERROR;
        } else if (e instanceof HttpException || e instanceof UnknownHostException) {
            code = ResCode.BAD_NETWORK;
        } else if (e instanceof ConnectException) {
            code = ResCode.CONNECT_ERROR;
        } else if (e instanceof InterruptedIOException) {
            code = ResCode.CONNECT_TIMEOUT;
        } else {
            code = ResCode.NETWORK_ERROR;
        }
        onError(code, e.getMessage() != null ? e.getMessage() : e.toString());
    }

    /**
     * Every failure ends here: close the loading dialog, show the message if wanted, and on an
     * invalid login (or a login elsewhere) log out and go to the login screen; DO_RESTART restarts
     * the app from its launcher.
     */
    public void onError(String code, String message) {
        if (mShowLoading && mView != null) {
            mView.closeLoadingDialog();
        }
        if (mShowError) {
            ToastUtils.show(message);
        }
        if (ResCode.TOKEN_FAILURE.equals(code) || ResCode.LANDING_ELSEWHERE.equals(code)) {
            if (LocalUser.getLocalUser().isLogin()) {
                LocalUser.getLocalUser().loginOut();
                startFresh(LoginActivity.class);
            }
        } else if (ResCode.DO_RESTART.equals(code)) {
            startFresh(LauncherActivity.class);
        }
    }

    @Override
    public void onComplete() {
        if (mShowLoading && mView != null) {
            mView.closeLoadingDialog();
        }
    }

    private static void startFresh(Class<?> activity) {
        Intent intent = new Intent(App.getAppContext(), activity);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        App.getAppContext().startActivity(intent);
        ActivityManager.finishAllActivity();
    }
}
