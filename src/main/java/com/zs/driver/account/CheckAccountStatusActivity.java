/*
 * Shows the driver's account-activation status and sends the driver on once the account turns
 * active. initView seeds the status view from the locally cached user and asks the presenter for
 * an update strategy, and onResume asks the presenter to re-check the account. The presenter
 * answers through onCheckDriverAccountStatusCallback and on_get_update_strategy_callback. The
 * title bar opens the navigation drawer and the message center, and pressing back twice within a
 * set time sends the task to the background.
 */
package com.zs.driver.account;

import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.drawerlayout.widget.DrawerLayout;

import butterknife.BindView;

import com.google.android.material.navigation.NavigationView;
import com.jakewharton.rxbinding3.view.RxView;
import com.tencent.bugly.crashreport.CrashReport;
import com.zs.baseutils.ActivityManager;
import com.zs.bean.home.AppVersion;
import com.zs.bean.mine.AccountStatus;
import com.zs.bean.mine.UserInfo;
import com.zs.driver.R;
import com.zs.driver.account.contract.CheckAccountStatusContract;
import com.zs.driver.account.presenter.CheckAccountStatusPresenter;
import com.zs.driver.base.BaseNetWorkActivity;
import com.zs.driver.dataprovider.request.setting.Get_update_strategy_request;
import com.zs.driver.dialog.CustomDialogController;
import com.zs.driver.dialog.SmartDialog;
import com.zs.driver.main.MainActivity;
import com.zs.driver.main.NavigationHelper;
import com.zs.driver.model.LocalUser;
import com.zs.driver.utils.Constant;
import com.zs.driver.utils.Launcher;
import com.zs.driver.utils.OnDialogClickListener;
import com.zs.driver.utils.ToastUtils;
import com.zs.driver.utils.UpdateAppDialogHelper;
import com.zs.driver.view.AccountStatusView;
import com.zs.driver.view.TitleBar;

import java.util.concurrent.TimeUnit;

public class CheckAccountStatusActivity extends BaseNetWorkActivity<CheckAccountStatusPresenter> implements CheckAccountStatusContract.View {
    /**
     * Filled in by CheckAccountStatusActivity_ViewBinding. The left view of the title bar opens
     * the drawer and its right image view opens the message center.
     */
    @BindView(production.tleva.driver.R.id.titleBar)
    TitleBar mTitleBar;
    @BindView(R.id.accountStatusView)
    AccountStatusView mAccountStatusView;
    @BindView(R.id.checkStatus)
    TextView mCheckStatus;
    @BindView(R.id.navigation_view)
    NavigationView mNavigationView;
    @BindView(R.id.drawer_layout)
    DrawerLayout mDrawerLayout;

    /**
     * Built only from the cached user, so the view has something to show before the first server
     * reply. Later callbacks pass their own AccountStatus and do not change this field.
     */
    private AccountStatus mAccountStatus;


    /**
     * Wraps the drawer header inflated in initView. Its updateInfo is called each time the drawer
     * is opened, so the header shows current data.
     */
    private NavigationHelper mNavigationHelper;


    @Override
    protected int getLayoutResID() {
        return R.layout.activity_check_account_status;
    }

    @Override
    protected CheckAccountStatusPresenter createPresenter() {
        return new CheckAccountStatusPresenter(this);
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        super.initView(savedInstanceState);
        // The header is inflated in code so that the helper can be given the header view itself.
        View navigation_header_main = mNavigationView.inflateHeaderView(R.layout.layout_navigation_main_left);
        mNavigationHelper = new NavigationHelper(navigation_header_main, this);
        mAccountStatus = new AccountStatus();
        UserInfo userInfo = LocalUser.getLocalUser().getUser();
        // With no cached user, the view gets an AccountStatus that keeps its default values.
        if (userInfo != null) {
            mAccountStatus.setStatus(userInfo.getStatus());
            mAccountStatus.setHaveAddDriverVehicle(userInfo.isHaveAddDriverVehicle());
            mAccountStatus.setHaveUploadDriverDoc(userInfo.isHaveUploadDriverDoc());
        }

        mAccountStatusView.setAccountStatus(mAccountStatus);
        Get_update_strategy_request strategy_request = new Get_update_strategy_request();
        // The reply arrives in on_get_update_strategy_callback.
        getPresenter().get_update_strategy(strategy_request);
        // Tags crash reports with the cached account number.
        CrashReport.setUserId(LocalUser.getLocalUser().getAccountNum());
    }

    @Override
    protected void initListener() {
        super.initListener();

        mAccountStatusView.setOnCheckAccountStatusClickListener(new AccountStatusView.OnCheckAccountStatusClickListener() {
            @Override
            public void onUploadFile() {
                Launcher.with(CheckAccountStatusActivity.this, ManagerFileActivity.class).execute();
            }

            @Override
            public void onAddCar() {
                Launcher.with(CheckAccountStatusActivity.this, ManagerCarActivity.class).execute();
            }
        });

        ImageView imageView = mTitleBar.getRightImageView();
        // throttleFirst passes the first click and drops any others within the next second, so a
        // quick double tap opens the drawer once.
        RxView.clicks(mTitleBar.getLeftView()).throttleFirst(1, TimeUnit.SECONDS).subscribe(unit -> {
            mNavigationHelper.updateInfo();
            mDrawerLayout.openDrawer(Gravity.START);
        });

        RxView.clicks(imageView).throttleFirst(1, TimeUnit.SECONDS)
                .subscribe(unit -> {
                    Launcher.with(this, MessageCenterActivity.class).execute();

                });

        // A manual check passes true, so the callback shows a guidance toast. The silent check in
        // onResume passes false.
        RxView.clicks(mCheckStatus).throttleFirst(1, TimeUnit.SECONDS)
                .subscribe(unit -> getPresenter().checkDriverAccountStatus(true));
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Runs on every resume, so coming back from the file or car screens refreshes the status
        // without a tap.
        getPresenter().checkDriverAccountStatus(false);
    }


    /**
     * The dialog has only a confirm button. Confirming writes "active" into the cached user, so
     * later reads of LocalUser see the new status, then opens MainActivity and closes this screen.
     */
    private void showSuccessDialog() {
        CustomDialogController controller = new CustomDialogController(this);
        controller.setTitleText(getString(R.string.您的账号已激活成功));
        controller.setShowCancelBtn(false);
        controller.setOnDialogClickListener(new OnDialogClickListener<Object, Object>() {
            @Override
            public void onPositive(Object extra, SmartDialog dialog) {
                dialog.dismiss();
                UserInfo userInfo = LocalUser.getLocalUser().getUser();
                userInfo.setStatus("active");
                LocalUser.getLocalUser().setUser(userInfo);
                Launcher.with(CheckAccountStatusActivity.this, MainActivity.class).execute();
                finish();
            }

            @Override
            public void onNegative(Object extra, SmartDialog dialog) {

            }
        });

        SmartDialog.solo(this).setCustomViewController(controller).show();
    }

    @Override
    public void onCheckDriverAccountStatusCallback(AccountStatus status, boolean tips) {
        // The view is refreshed for every reply, active or not.
        mAccountStatusView.setAccountStatus(status);
        // Comparing from the literal means a null status counts as not active instead of throwing,
        // and the match ignores case, so "ACTIVE" also passes.
        if ("active".equalsIgnoreCase(status.getStatus())) {
            showSuccessDialog();
        } else if (tips) {
            // Only one toast is shown, checked in order: documents, then vehicle, then waiting.
            // For example, documents uploaded but no vehicle gives the second toast.
            if (!status.isHaveUploadDriverDoc()) {
                ToastUtils.show(R.string.上传您的证件);
            } else if (!status.isHaveAddDriverVehicle()) {
                ToastUtils.show(R.string.添加带有证件的车辆);
            } else {
                ToastUtils.show(R.string.等待管理员的批准);
            }
        }
    }

    /**
     * Time of the last first press. Starting at 0 makes the first press fall outside the window.
     */
    private long mLastTime = 0L;

    /**
     * 点击两次返回桌面
     */
    @Override
    public void onBackPressed() {
        // A first press shows a toast and records the time. A second press inside
        // BACK_PRESSED_STAY_TIME moves the task to the back and finishes every activity except
        // MainActivity. super.onBackPressed is never called, so this screen never closes on back
        // alone.
        if ((System.currentTimeMillis() - mLastTime) > Constant.BACK_PRESSED_STAY_TIME) {
            mLastTime = System.currentTimeMillis();
            ToastUtils.show(R.string.再按一次退回桌面);
            mLastTime = System.currentTimeMillis();
        } else {
            try {
                moveTaskToBack(true);
                ActivityManager.finishAllActivityExcept(MainActivity.class);
            } catch (Exception e) {

            }

        }
    }

    @Override
    public void on_get_update_strategy_callback(AppVersion appVersion) {
        // A null reply shows nothing. The helper is created and not stored; the activity keeps no
        // reference to it.
        if (appVersion != null) {
            new UpdateAppDialogHelper(this, appVersion, false, false);
        }
    }
}
