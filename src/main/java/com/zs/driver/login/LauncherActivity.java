/*
 * Start screen that asks for location permissions and then routes the driver. After the permission
 * answers, or if requesting throws, jump checks the cached local user. A user who is not logged in
 * goes to LoginActivity, and a non-active status goes to CheckAccountStatusActivity. An active
 * user triggers a driver-info query, whose callback opens the account-status page, a page chosen
 * by TripManager, or MainActivity. Each of these paths finishes this activity, and a download
 * service is started with "init" at once, whatever the permission outcome.
 */
package com.zs.driver.login;

import android.Manifest;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.widget.RelativeLayout;

import butterknife.BindView;

import com.zs.bean.home.DriverInfo;
import com.zs.driver.R;
import com.zs.driver.account.CheckAccountStatusActivity;
import com.zs.driver.base.BaseNetWorkActivity;
import com.zs.driver.login.contract.Qry_driver_info_contract;
import com.zs.driver.login.presenter.Qry_driver_info_presenter;
import com.zs.driver.main.MainActivity;
import com.zs.driver.main.TripManager;
import com.zs.driver.model.LocalUser;
import com.zs.driver.utils.DownService;
import com.zs.driver.utils.Launcher;
import com.zs.driver.utils.rxpermissions.RxPermissions;

import java.util.ArrayList;
import java.util.List;

public  class LauncherActivity extends BaseNetWorkActivity<Qry_driver_info_presenter> implements Qry_driver_info_contract.View {
    private int delayMillis = 0;

    @BindView(R.id.rootView)
    RelativeLayout mRootView;

    @Override
    protected Qry_driver_info_presenter createPresenter() {
        return new Qry_driver_info_presenter(this);
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        super.initView(savedInstanceState);

        List<String> permissionList = new ArrayList<>();
        permissionList.add(Manifest.permission.ACCESS_COARSE_LOCATION);
        permissionList.add(Manifest.permission.ACCESS_FINE_LOCATION);

        String[] permissions = permissionList.toArray(new String[0]);
        try {
            RxPermissions rxPermissions = new RxPermissions(this);
            // The grant result is not checked, so jump runs whether or not location is granted.
            rxPermissions.request(Manifest.permission.ACCESS_COARSE_LOCATION,Manifest.permission.ACCESS_FINE_LOCATION )
                    .subscribe(granted -> {
                        // On Android 10 (API 29) and later, background location is asked for as a
                        // second step, and jump waits for that answer.
                        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                            rxPermissions.request(Manifest.permission.ACCESS_BACKGROUND_LOCATION)
                                    .subscribe(granted1 -> jump());
                        }else {
                            jump();
                        }
                    });

        }catch ( Exception e){
            // If the request throws, routing goes ahead without permissions so the launcher does
            // not stay on screen.
            jump();
        }

        // Runs immediately, alongside the permission dialogs rather than after them.
        DownService.startDownService(this,"init");
    }

    private void jump(){
        // The status must equal "active" ignoring case; any other value, including a different
        // spelling, goes to the account-status screen.
        if (LocalUser.getLocalUser().isLogin()) {
            if ("active".equalsIgnoreCase(LocalUser.getLocalUser().getUser().getStatus())) {
                getPresenter().qry_driver_info();
            }else {
                Launcher.with(this,CheckAccountStatusActivity.class)
                        .execute();
                finish();
            }

        } else {
            Launcher.with(this, LoginActivity.class).execute();
            finish();
        }
    }


    @Override
    public void on_qry_driver_info_callback(DriverInfo driverInfo) {

        // A null driver info falls back to MainActivity.
        if (driverInfo != null) {
            // This server error message, compared ignoring case, sends the driver to the
            // account-status screen instead of a trip-based page.
            if("LBL_COMPANY_STATUS_INACTIVE_CANT_EDIT".equalsIgnoreCase(driverInfo.getErrorMsg())){
                Launcher.with(this,CheckAccountStatusActivity.class)
                        .execute();

            }
            else {
                Intent intent = TripManager.getPageIntent(this, driverInfo);
                startActivity(intent);
            }
        } else {
            Launcher.with(this, MainActivity.class).execute();
        }
        // Finishing here removes the launcher from the back stack for all three outcomes.
        finish();
    }

    @Override
    protected int getLayoutResID() {
        return R.layout.activity_launcher;
    }


}
