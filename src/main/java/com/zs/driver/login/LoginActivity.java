/*
 * Phone-number login entry. The selected MobileArea lives in mMobileArea and is mirrored to
 * LocalUser; it comes from the cache, from the first entry of a server list, or from
 * CountryCodeListActivity. Login checks that the number is non-empty and has the area's length,
 * then asks the presenter whether the account has an empty password. If it does, an SMS code is
 * requested and CheckPhoneCodeActivity opens with the returned smsId; otherwise that screen opens
 * at once with no smsId. Register opens a web page, and a long press on the app logo can open the
 * URL switch screen.
 */
package com.zs.driver.login;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;

import com.jakewharton.rxbinding3.view.RxView;
import com.zs.baseutils.TextChangedWatcher;
import com.zs.bean.login.Send_login_smsResult;
import com.zs.bean.other.MobileArea;
import com.zs.driver.R;
import com.zs.driver.base.BaseNetWorkActivity;
import com.zs.driver.dataprovider.request.login.Check_empty_password_request;
import com.zs.driver.dataprovider.request.login.SendSmsVerifyCodeNewReq;
import com.zs.driver.login.contract.LoginContract;
import com.zs.driver.login.presenter.LoginPresenter;
import com.zs.driver.model.LocalUser;
import com.zs.driver.utils.Launcher;
import com.zs.driver.utils.ToastUtils;
import com.zs.driver.utils.WebUrlManager;
import com.zs.driver.web.WebActivity;

import java.util.List;
import java.util.concurrent.TimeUnit;

/**
 * 登录页。
 * 1、手机号验证。2、判断是否需要输入密码登录。3、输入密码登录或者接收短信密码登录。4、跳转注册
 */
public class LoginActivity extends BaseNetWorkActivity<LoginPresenter> implements LoginContract.View {

    @BindView(R.id.title)
    TextView mTitle;
    @BindView(R.id.closePage)
    ImageView mClosePage;
    @BindView(R.id.appLau)
    ImageView mAppLau;
    @BindView(R.id.countryCode)
    TextView mCountryCode;
    @BindView(R.id.phoneInout)
    EditText mPhoneInout;
    @BindView(production.tleva.driver.R.id.login)
    TextView mLogin;
    @BindView(R.id.register)
    TextView mRegister;

    /**
     * Request code that onActivityResult uses to recognise the country picker's answer.
     */
    private static final int REQ_COUNTRY_CODE = 454;

    /**
     * Null until an area is loaded; while it is null, login re-queries the list instead of
     * proceeding.
     */
    private MobileArea mMobileArea;
    /**
     * Holds the area code and number passed to CheckPhoneCodeActivity;
     * onSendSmsVerifyCodeNewCallback reads it, so getPhoneCode must set it before the SMS reply
     * arrives.
     */
    private SendSmsVerifyCodeNewReq mSendSmsVerifyCodeNewReq;

    @Override
    protected LoginPresenter createPresenter() {
        return new LoginPresenter(this);
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        super.initView(savedInstanceState);


        //界面启动时先从本地缓存中获取手机号显示出来
        String accountNum = LocalUser.getLocalUser().getAccountNum();
        mPhoneInout.setText(accountNum);

        MobileArea localmobileArea = LocalUser.getLocalUser().getMobileArea();
        // With no cached area, the list is fetched and its first entry becomes the default in
        // onQuery_mobile_area_listCallback.
        if (localmobileArea != null) {
            updateMobileArea(localmobileArea);
        } else {
            getPresenter().query_mobile_area_list(false);
        }
    }

    @Override
    protected void initListener() {
        super.initListener();

        // throttleFirst keeps the first tap and drops the rest within one second, so a burst of
        // taps sends one request.
        RxView.clicks(mLogin)
                .throttleFirst(1, TimeUnit.SECONDS)
                .subscribe(aVoid -> {
                    String phoneInto = mPhoneInout.getText().toString();
                    if (TextUtils.isEmpty(phoneInto)) {
                        ToastUtils.show(getString(R.string.这是必填项));
                        return;
                    }

                    // Without an area the length cannot be checked; this refetches the list and
                    // the user has to tap again.
                    if (mMobileArea == null) {
                        getPresenter().query_mobile_area_list(true);
                        return;
                    }

                    // Example: with a length of 10, a 10-character input passes and "12345" shows
                    // the invalid-number toast.
                    int mobileNoLength = mMobileArea.getMobileNoLength();
                    //0不校验
                    if (mobileNoLength != 0 && phoneInto.length() != mobileNoLength) {
                        ToastUtils.show(getString(R.string.手机号码无效));
                        return;
                    }

                    checkLoginType(phoneInto);

                });

        // The result comes back through onActivityResult with REQ_COUNTRY_CODE.
        RxView.clicks(mCountryCode)
                .throttleFirst(1, TimeUnit.SECONDS)
                .subscribe(aVoid -> Launcher.with(this, CountryCodeListActivity.class).executeForResult(REQ_COUNTRY_CODE));

        RxView.clicks(mRegister)
                .throttleFirst(1, TimeUnit.SECONDS)
                .subscribe(aVoid -> Launcher.with(this, WebActivity.class)
                        .putExtra("url", WebUrlManager.driverregister())
                        .execute());

        mPhoneInout.addTextChangedListener(new TextChangedWatcher() {
            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // On each text change, the logo's long-press listener is replaced. It opens
                // RuntimeURLSwitchActivity only when the whole input equals a fixed value,
                // ignoring case. Otherwise it returns false, so the long press is not consumed.
                boolean isOk = "000000".equalsIgnoreCase(mPhoneInout.getText().toString());
                mAppLau.setOnLongClickListener(new View.OnLongClickListener() {
                    @Override
                    public boolean onLongClick(View v) {

                        if(isOk){
                            RuntimeURLSwitchActivity.startActivity(LoginActivity.this);
                        }

                        return isOk;
                    }
                });
            }
        });

        mPhoneInout.setOnFocusChangeListener((v, hasFocus) -> {
        });

    }

    /**
     * 获取短信验证码
     */
    private void getPhoneCode(String phone) {
        // A fresh request is built on each call; the area code is sent without the "+" that
        // mCountryCode shows.
        mSendSmsVerifyCodeNewReq = new SendSmsVerifyCodeNewReq();
        if (mMobileArea != null) {
            mSendSmsVerifyCodeNewReq.setAreaCode(mMobileArea.getvPhoneCode());
            mSendSmsVerifyCodeNewReq.setMobileNo(phone);
            getPresenter().sendSmsVerifyCodeNew(mSendSmsVerifyCodeNewReq);
        }
    }


    /**
     * 输入手机号码验证通过之后检查验证方式---如果该账号没有设置隐秘则走短信验证码方式，否则走密码方式
     */
    private void checkLoginType(String phone) {

        if (mMobileArea != null) {

            //检查是否需要获取验证码
            Check_empty_password_request req = new Check_empty_password_request();
            // The answer arrives in on_check_empty_password_callback, which picks the SMS or the
            // direct path.
            req.setPhoneCode(mMobileArea.getvPhoneCode());
            req.setPhone(phone);
            getPresenter().check_empty_password(req);

        } else {
            getPresenter().query_mobile_area_list(false);
        }

    }

    /**
     * 获取 国家区号列表 回调
     */
    @Override
    public void onQuery_mobile_area_listCallback(List<MobileArea> mobileAreaList) {
        // Only the first entry is used as the default; a null or empty list leaves the current
        // area as it was.
        if (mobileAreaList != null && !mobileAreaList.isEmpty()) {
            updateMobileArea(mobileAreaList.get(0));
        }
    }

    @Override
    public void onSendSmsVerifyCodeNewCallback(Send_login_smsResult smsResult) {

        // A missing result or a blank smsId means no code was sent, so the user stays on this
        // screen.
        if (smsResult == null || TextUtils.isEmpty(smsResult.getSmsId())) {
            return;
        }

        // Passes the request together with the smsId so the next screen has the number and the
        // code it belongs to.
        Launcher.with(this, CheckPhoneCodeActivity.class)
                .putExtra("SendSmsVerifyCodeNewReq", mSendSmsVerifyCodeNewReq)
                .putExtra("smsId", smsResult.getSmsId())
                .execute();


    }

    private void updateMobileArea(MobileArea mobileArea) {
        mMobileArea = mobileArea;

        // Example: a phone code of 44 is displayed as "+44".
        String countryCode = "+" + mMobileArea.getvPhoneCode();

        mCountryCode.setText(countryCode);

        // Saved so the next start restores this area from the cache instead of querying.
        LocalUser.getLocalUser().setMobileArea(mMobileArea);
    }

    /**
     * 选择地区返回
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // Cancelled picks and other request codes are ignored.
        if (resultCode == RESULT_OK && requestCode == REQ_COUNTRY_CODE) {

            if (data != null) {
                MobileArea mobileArea = data.getParcelableExtra("mobileArea");

                if (mobileArea != null) {
                    updateMobileArea(mobileArea);
                }
            }
        }
    }

    /**
     * 如果该账号未设置账密展示短信验证码界面，有密码则展示密码输入登录界面
     */
    @Override
    public void on_check_empty_password_callback(Boolean passwordIsEmpty) {

        // True requests an SMS code first. False opens CheckPhoneCodeActivity directly without
        // requesting a code.
        if (passwordIsEmpty) {
            //没有设置密码。需要获取验证码并跳转
            getPhoneCode(mPhoneInout.getText().toString());
        } else {
            if (mMobileArea != null) {
                String phone = mPhoneInout.getText().toString();

                // Built the same way as in getPhoneCode, but nothing is sent, and the next screen
                // gets no smsId on this path.
                mSendSmsVerifyCodeNewReq = new SendSmsVerifyCodeNewReq();
                mSendSmsVerifyCodeNewReq.setAreaCode(mMobileArea.getvPhoneCode());
                mSendSmsVerifyCodeNewReq.setMobileNo(phone);

                Launcher.with(this, CheckPhoneCodeActivity.class)
                        .putExtra("SendSmsVerifyCodeNewReq", mSendSmsVerifyCodeNewReq)
                        .execute();
            }
        }
    }

    @Override
    protected int getLayoutResID() {
        return R.layout.activity_login;
    }


}
