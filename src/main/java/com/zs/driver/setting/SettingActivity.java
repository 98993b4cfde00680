/*
 * Runs the settings screen. Each row, with taps throttled to one per second, opens another screen,
 * opens a web page, asks the presenter for an app update strategy, or logs out. Network work goes
 * through the presenter, which reports back through on_get_update_strategy_callback and
 * on_login_out_callback. The password row shows only for a logged-in user who is not flagged to
 * reset their password. Logout ends in the same callback whether or not a server call was made: it
 * clears the local user, opens the login screen, and finishes all activities.
 */
package com.zs.driver.setting;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import butterknife.BindView;

import com.jakewharton.rxbinding3.view.RxView;
import com.zs.baseutils.ActivityManager;
import com.zs.baseutils.AppInfo;
import com.zs.bean.home.AppVersion;
import com.zs.driver.R;
import com.zs.driver.account.EditUserActivity;
import com.zs.driver.account.ManagerCarActivity;
import com.zs.driver.account.ManagerFileActivity;
import com.zs.driver.base.BaseNetWorkActivity;
import com.zs.driver.dataprovider.request.setting.Get_update_strategy_request;
import com.zs.driver.login.LoginActivity;
import com.zs.driver.login.ModifyPassWordActivity;
import com.zs.driver.model.LocalUser;
import com.zs.driver.setting.contract.SettingContract;
import com.zs.driver.setting.presenter.SettingPresenter;
import com.zs.driver.utils.Launcher;
import com.zs.driver.utils.MultiTouchListener;
import com.zs.driver.utils.UpdateAppDialogHelper;
import com.zs.driver.utils.WebUrlManager;
import com.zs.driver.view.IconTextRow;
import com.zs.driver.view.TitleBar;
import com.zs.driver.web.WebActivity;

import java.util.concurrent.TimeUnit;

public class SettingActivity extends BaseNetWorkActivity<SettingPresenter> implements SettingContract.View {

    @BindView(R.id.personalInfo)
    IconTextRow mPersonalInfo;
    @BindView(R.id.changeLanguage)
    IconTextRow mChangeLanguage;
    @BindView(R.id.modifyPassword)
    IconTextRow mModifyPassword;
    @BindView(R.id.carManager)
    IconTextRow mCarManager;
    @BindView(R.id.managerFile)
    IconTextRow mManagerFile;
    @BindView(R.id.connect)
    IconTextRow mConnect;
    @BindView(R.id.aboutUs)
    IconTextRow mAboutUs;
    @BindView(R.id.privacyPolicy)
    IconTextRow mPrivacyPolicy;
    @BindView(R.id.law)
    IconTextRow mLaw;
    @BindView(R.id.appVersion)
    IconTextRow mAppVersion;
    @BindView(R.id.logout)
    IconTextRow mLogout;
    @BindView(production.tleva.driver.R.id.titleBar)
    TitleBar mTitleBar;

    @Override
    protected SettingPresenter createPresenter() {
        return new SettingPresenter(this);
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        super.initView(savedInstanceState);
        // The installed version name is shown as the version row's subtext.
        String versionName = AppInfo.getVersionName(this);
        mAppVersion.setSubText(versionName);
        // Case by case: logged in and not flagged to reset shows the row; logged in but flagged to
        // reset keeps it hidden; not logged in hides it.
        if (LocalUser.getLocalUser().isLogin()) {
            mModifyPassword.setVisibility(View.GONE);
            if (!LocalUser.getLocalUser().getUser().isNeedResetPassword()) {
                mModifyPassword.setVisibility(View.VISIBLE);
            }
        } else {
            mModifyPassword.setVisibility(View.GONE);
        }
    }

    @Override
    protected void initListener() {
        super.initListener();
        RxView.clicks(mModifyPassword).throttleFirst(1, TimeUnit.SECONDS).subscribe(aVoid -> {
            // The "action" extra takes its value from the password screen's companion, so that
            // screen opens in modify mode.
            Launcher.with(this, ModifyPassWordActivity.class)
                    .putExtra("action", ModifyPassWordActivity.Companion.getAction_modify_pass())
                    .execute();
        });
        RxView.clicks(mChangeLanguage).throttleFirst(1, TimeUnit.SECONDS).subscribe(aVoid -> {
            Launcher.with(this, SwitchLanguageActivity.class)
                    .execute();
        });
        RxView.clicks(mPersonalInfo).throttleFirst(1, TimeUnit.SECONDS).subscribe(aVoid -> {
            Launcher.with(this, EditUserActivity.class)
                    .execute();
        });
        RxView.clicks(mCarManager).throttleFirst(1, TimeUnit.SECONDS).subscribe(aVoid -> {
            Launcher.with(this, ManagerCarActivity.class)
                    .execute();
        });
        RxView.clicks(mManagerFile).throttleFirst(1, TimeUnit.SECONDS).subscribe(aVoid -> {
            Launcher.with(this, ManagerFileActivity.class)
                    .execute();
        });
        RxView.clicks(mConnect).throttleFirst(1, TimeUnit.SECONDS).subscribe(aVoid -> {
            Launcher.with(this, AddContactPersonActivity.class)
                    .execute();
        });
        RxView.clicks(mAboutUs).throttleFirst(1, TimeUnit.SECONDS).subscribe(aVoid -> {
            // The about, privacy and terms rows differ only in the URL handed to openWebPage.
            openWebPage(WebUrlManager.aboutus());
        });
        RxView.clicks(mPrivacyPolicy).throttleFirst(1, TimeUnit.SECONDS).subscribe(aVoid -> {
            openWebPage(WebUrlManager.privatepolicy());
        });
        RxView.clicks(mLaw).throttleFirst(1, TimeUnit.SECONDS).subscribe(aVoid -> {
            openWebPage(WebUrlManager.termsconditions());
        });
        RxView.clicks(mAppVersion).throttleFirst(1, TimeUnit.SECONDS).subscribe(aVoid -> {
            // The response comes back through on_get_update_strategy_callback.
            Get_update_strategy_request get_update_strategy_request
                    = new Get_update_strategy_request();
            getPresenter().get_update_strategy(get_update_strategy_request);
        });
        // A tap goes through logout(), which decides whether the server must be told first.
        RxView.clicks(mLogout).throttleFirst(1, TimeUnit.SECONDS).subscribe(aVoid -> {
            logout();
        });
        // nine taps on the title bar open the test screen
        mTitleBar.setOnTouchListener(new MultiTouchListener(() -> {
            startActivity(new Intent(this, TestActivity.class));
        }, 9));
    }

    private void openWebPage(String url) {
        // The web screen reads the page to load from the "url" extra.
        Launcher.with(this, WebActivity.class)
                .putExtra("url", url)
                .execute();
    }

    private void logout() {
        // A logged-in user is logged out on the server first, and the presenter then calls
        // on_login_out_callback. Without a session the callback runs directly, so local cleanup
        // always happens.
        if (LocalUser.getLocalUser().isLogin()) {
            getPresenter().login_out();
        } else {
            on_login_out_callback();
        }
    }

    @Override
    public void on_login_out_callback() {
        // Local session state is cleared before the login screen is launched, so that screen
        // starts with no stored user.
        LocalUser.getLocalUser().loginOut();
        Launcher.with(this, LoginActivity.class)
                .execute();
        ActivityManager.finishAllActivity();
    }

    @Override
    public void on_get_update_strategy_callback(AppVersion appVersion) {
        // A null result shows no dialog.
        if (appVersion != null) {
            new UpdateAppDialogHelper(this, appVersion, true, true);
        }
    }

    @Override
    protected int getLayoutResID() {
        return R.layout.activity_setting;
    }
}
