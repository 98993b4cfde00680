/*
 * Runs the driver's home screen: a map, the driver's online or offline state, the current vehicle,
 * a scrolling notice, a service badge and a side drawer. Taps and lifecycle steps call
 * MainPresenter requests. Results come back through the on_..._callback methods of
 * MainContract.View, which update the views and mDriverInfo. mDriverInfo is the shared state most
 * handlers read; only updateDriverInfo replaces it, while the status and force-offline callbacks
 * change its online flag. Going online starts a scheduled job whose onTimeUp ticks poll trip
 * status and upload location. Trip info from callbacks or the event bus goes to
 * TripManager.handleTrip.
 */
package com.zs.driver.main;

import android.Manifest;
import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.location.Location;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextSwitcher;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;
import androidx.core.view.GravityCompat;
import androidx.drawerlayout.widget.DrawerLayout;

import butterknife.BindView;

import com.google.android.gms.maps.CameraUpdate;
import com.google.android.gms.maps.CameraUpdateFactory;
import com.google.android.gms.maps.SupportMapFragment;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.material.navigation.NavigationView;
import com.hippo.HippoConfig;
import com.hippo.UnreadCount;
import com.jakewharton.rxbinding3.view.RxView;
import com.tencent.bugly.crashreport.CrashReport;
import com.zs.baseutils.ActivityManager;
import com.zs.baseutils.DateUtil;
import com.zs.baseutils.Display;
import com.zs.bean.home.AppVersion;
import com.zs.bean.home.DriverInfo;
import com.zs.bean.home.DriverStatus;
import com.zs.bean.home.Notice;
import com.zs.bean.home.QueryTripResult;
import com.zs.bean.home.TripInfo;
import com.zs.bean.mine.TradeData;
import com.zs.bean.mine.UserInfo;
import com.zs.bean.mine.WalletBalance;
import com.zs.bean.mine.WalletBean;
import com.zs.bean.mine.car.Car;
import com.zs.driver.App;
import com.zs.driver.R;
import com.zs.driver.account.ManagerCarActivity;
import com.zs.driver.account.MessageCenterActivity;
import com.zs.driver.dataprovider.request.main.Switch_vehicle_request;
import com.zs.driver.dataprovider.request.main.Update_driver_status_request;
import com.zs.driver.dataprovider.request.main.Upload_passenger_location_request;
import com.zs.driver.dataprovider.request.setting.Get_update_strategy_request;
import com.zs.driver.dataprovider.request.trip.Query_trip_status_request;
import com.zs.driver.dialog.BalanceNotEnoughController;
import com.zs.driver.dialog.CarListController;
import com.zs.driver.dialog.CustomDialogController;
import com.zs.driver.dialog.SmartDialog;
import com.zs.driver.main.contract.MainContract;
import com.zs.driver.main.presenter.MainPresenter;
import com.zs.driver.main.trip.CallTaxiActivity;
import com.zs.driver.map.GoogleMapActivity;
import com.zs.driver.map.LocationForegroundService;
import com.zs.driver.model.LocalUser;
import com.zs.driver.model.UpdateTripEvent;
import com.zs.driver.push.HippoPushData;
import com.zs.driver.utils.Constant;
import com.zs.driver.utils.DownService;
import com.zs.driver.utils.DrawableHelper;
import com.zs.driver.utils.GpsUtils;
import com.zs.driver.utils.Launcher;
import com.zs.driver.utils.OnDialogClickListener;
import com.zs.driver.utils.ToastUtils;
import com.zs.driver.utils.UpdateAppDialogHelper;
import com.zs.driver.utils.WebUrlManager;
import com.zs.driver.utils.rxpermissions.RxPermissions;
import com.zs.driver.view.TitleBar;
import com.zs.driver.view.badgeview.Badge;
import com.zs.driver.view.badgeview.QBadgeView;
import com.zs.driver.web.WebActivity;

import java.util.List;
import java.util.concurrent.TimeUnit;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * Extends GoogleMapActivity, which declares the map, location fields and permission flag used here
 * (mGoogleMap, mLastKnownLocation, mLastKnownLocationTime, mLocationPermissionGranted), along with
 * the scheduled job and location loop that updateDriverStatus starts and stops.
 */
public class MainActivity extends GoogleMapActivity<MainPresenter> implements MainContract.View {

    @BindView(production.tleva.driver.R.id.titleBar)
    TitleBar mTitleBar;
    @BindView(R.id.drawer_layout)
    DrawerLayout mDrawerLayout;
    @BindView(R.id.navigation_view)
    NavigationView mNavigationView;
    @BindView(R.id.goCurrentLocation)
    ImageView mGoCurrentLocation;
    @BindView(R.id.otherFunction)
    ImageView mOtherFunction;
    @BindView(R.id.carImage)
    ImageView mCarImage;
    @BindView(R.id.carModel)
    TextView mCarModel;
    @BindView(R.id.carPle)
    TextView mCarPle;
    @BindView(R.id.switchCar)
    TextView mSwitchCar;
    @BindView(R.id.currentCarContainer)
    LinearLayout mCurrentCarContainer;
    @BindView(R.id.activity)
    ImageView mActivity;
    @BindView(R.id.activityContainer)
    RelativeLayout mActivityContainer;
    @BindView(R.id.service)
    View mService;
    @BindView(R.id.serviceContainer)
    RelativeLayout mServiceContainer;
    @BindView(R.id.heatMap)
    ImageView mHeatMap;
    @BindView(R.id.textSwitcher)
    TextSwitcher mTextSwitcher;
    @BindView(R.id.text)
    TextView mText;
    private NavigationHelper mNavigationHelper;
    /**
     * Status label inside the title bar's custom view, looked up in initView; updateDriverStatus
     * writes to it, so initView must run before any status update.
     */
    private TextView mDriverStatus;
    private List<Notice> mNoticeList;
    /**
     * Latest driver info from qry_driver_info; null until the first non-null callback. While null,
     * the status toggle refetches info instead of sending a change, and the switch-car tap opens
     * car management.
     */
    private DriverInfo mDriverInfo;
    /**
     * Time of the last back press that showed the exit toast; starting at 0 makes the first press
     * measure against the epoch and take the toast branch.
     */
    private long mLastTime = 0;
    /**
     * Badge on the service entry, created and hidden in initView and hidden again whenever the
     * service screen is opened.
     */
    private Badge mHippoBadge;
    /**
     * Notice shown in the scrolling text; a tap on the text opens its detail page, and nothing
     * happens while it is null.
     */
    private Notice mCurrentNotice;
    /**
     * Last update info received from get_update_strategy, kept alongside the copy handed to
     * UpdateAppDialogHelper.
     */
    private AppVersion mAppVersion;

    @Override
    protected int getLayoutResID() {
        return R.layout.activity_main;
    }

    @Override
    protected MainPresenter createPresenter() {
        return new MainPresenter(this);
    }

    @SuppressLint("CheckResult")
    @Override
    protected void initListener() {
        super.initListener();
        RxView.clicks(mGoCurrentLocation).throttleFirst(1, TimeUnit.SECONDS).subscribe(unit -> {
            goCurrentLocation();
        });
        RxView.clicks(mOtherFunction).throttleFirst(1, TimeUnit.SECONDS).subscribe(unit -> {
            // Eligibility result returns in on_check_hail_eligible_callback, which decides whether
            // CallTaxiActivity opens.
            getPresenter().check_hail_eligible();
        });
        RxView.clicks(mActivityContainer).throttleFirst(1, TimeUnit.SECONDS).subscribe(unit -> {
            Launcher.with(this, WebActivity.class).putExtra("url", WebUrlManager.taskportal())
                    .execute();
        });
        RxView.clicks(mHeatMap).throttleFirst(1, TimeUnit.SECONDS).subscribe(unit -> {
            Launcher.with(this, HeatMapActivity.class).execute();
        });
        mTitleBar.setBackClickListener(() -> {
            // The title bar's back button opens the drawer indirectly: storage permissions are
            // requested, then the wallet balance is fetched, and its callback opens the drawer.
            // The granted flag b is not checked, so the balance is fetched whatever the user
            // answers.
            new RxPermissions(this).request(Manifest.permission.READ_EXTERNAL_STORAGE,
                    Manifest.permission.WRITE_EXTERNAL_STORAGE).subscribe(b -> {
                getPresenter().query_member_wallet_balance();
            });
        });

        View customView = mTitleBar.getCustomView();
        ImageView rightImageView = mTitleBar.getRightImageView();
        RxView.clicks(customView).throttleFirst(1, TimeUnit.SECONDS).subscribe(unit -> {
            // Tapping the status label asks the server to flip the online state; the label changes
            // only after the callback confirms it.
            switchDriverOnlineStatus();
        });
        RxView.clicks(rightImageView).throttleFirst(1, TimeUnit.SECONDS).subscribe(unit -> {
            Launcher.with(this, MessageCenterActivity.class).execute();
        });
        RxView.clicks(mText).throttleFirst(1, TimeUnit.SECONDS).subscribe(unit -> {
            if (mCurrentNotice != null) {
                String msgType = mCurrentNotice.getMsgType();
                // The message type is lower-cased before the detail URL is built, e.g. "SYSTEM"
                // becomes "system"; a null or empty type is passed through unchanged.
                if (!TextUtils.isEmpty(msgType)) {
                    msgType = msgType.toLowerCase();
                }
                String url = WebUrlManager.openMessageDetail(mCurrentNotice.getMsgId(), msgType);
                Launcher.with(this, WebActivity.class).putExtra("url", url).execute();
            }
        });
        RxView.clicks(mSwitchCar).throttleFirst(1, TimeUnit.SECONDS).subscribe(unit -> {
            switch_vehicle();
        });
        RxView.clicks(mServiceContainer).throttleFirst(1, TimeUnit.SECONDS).subscribe(unit -> {
            Launcher.with(this, HippoActivity.class).execute();
            // Opening the service screen counts as reading it, so the badge is hidden immediately.
            mHippoBadge.hide(false);
        });
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        super.initView(savedInstanceState);
        // The map fragment from the layout is handed to the base class, which owns map setup.
        SupportMapFragment mapFragment =
                (SupportMapFragment) getSupportFragmentManager().findFragmentById(R.id.map);
        setSupportMapFragment(mapFragment);
        View customView = mTitleBar.getCustomView();
        mDriverStatus = customView.findViewById(R.id.status);
        View headerLayout = mNavigationView.inflateHeaderView(R.layout.layout_navigation_main_left);
        mNavigationHelper = new NavigationHelper(headerLayout, this);
        // Starts in the offline look, which also stops any scheduled job, until driver info says
        // otherwise.
        updateDriverStatus(false);
        final UserInfo user = LocalUser.getLocalUser().getUser();
        if (user != null) {
            Log.d(TAG, "user: " + user.toString());
        }
        // Tags crash reports with the logged-in account number.
        CrashReport.setUserId(LocalUser.getLocalUser().getAccountNum());
        //开启定位服务
        LocationForegroundService.startService(this, -1L);
        initTextSwitcher();
        // The badge attaches to mService with empty text, a shadow and a red background, and stays
        // hidden until a push arrives.
        mHippoBadge = new QBadgeView(this).bindTarget(mService)
                .setBadgeGravity(Gravity.END | Gravity.TOP).setBadgeText("").setShowShadow(true)
                .setBadgeBackgroundColor(Color.RED);
        mHippoBadge.hide(false);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Each resume refetches driver info and the carousel notice, so changes made on other
        // screens show up on return.
        getPresenter().qry_driver_info();
        getPresenter().query_carousel_message();
        // TripManager's dispatch flag and stored trip state are reset whenever the home screen
        // comes back.
        TripManager.hasDispatchTrip = false;
        TripManager.clear();
        try {
            // The token update service starts only for a logged-in user; any exception here is
            // swallowed so the rest of onResume still runs.
            if (LocalUser.getLocalUser().isLogin()) {
                Context context = App.getAppContext();
                DownService.startDownService(context, "update_Firebase_token");
            }
        } catch (Exception ignore) {
        }
        mTitleBar.postDelayed(() -> {
            //如果没有打开GPS，请求打开
            if (!GpsUtils.isOPen(this)) {
                if (mLocationPermissionGranted) {
                    GpsUtils.openGPS(this);
                }
            }
        }, 1000);
        // Three delayed tasks run after resume in order: the GPS prompt at 1000 ms, a location
        // re-enable at 1500 ms when GPS and permission are on but there is no fix yet, and the
        // update check at 1600 ms when GPS is on.
        boolean openGPS = GpsUtils.isOPen(this);
        if (openGPS && mLocationPermissionGranted) {
            if (mLastKnownLocation == null) {
                mTitleBar.postDelayed(() -> {
                    enableLocationPermission();
                }, 1500);
            }
        }
        if (openGPS){
            mTitleBar.postDelayed(() -> {
                get_update_strategy();
            }, 1600);
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Stops the foreground location service that initView started.
        LocationForegroundService.stopService(this);
    }

    private void get_update_strategy() {
        Get_update_strategy_request get_update_strategy_request = new Get_update_strategy_request();
        getPresenter().get_update_strategy(get_update_strategy_request);
    }

    @Override
    protected void updateLastLocation(Location location) {
        // Each location update schedules a camera re-centre 5 seconds later, and that re-centre
        // reads the latest known location at the time it runs.
        super.updateLastLocation(location);
        if (mGoCurrentLocation != null) {
            mGoCurrentLocation.postDelayed(new Runnable() {
                @Override
                public void run() {
                    goCurrentLocation();
                }
            }, 5000);
        }
        Log.d(TAG, "onMapReady:" + System.currentTimeMillis() + " " + mGoogleMap.getUiSettings().isCompassEnabled());
    }

    /**
     * 切换车辆
     */
    private void switch_vehicle() {
        // With no driver info or no vehicle, the user is sent to car management; otherwise the
        // vehicle list is fetched and shown by on_query_driver_vehicle_list_callback.
        if (mDriverInfo == null || mDriverInfo.getVehicleInfo() == null) {
            Launcher.with(this, ManagerCarActivity.class).execute();
        } else {
            getPresenter().query_driver_vehicle_list(mDriverInfo);
        }
    }

    /**
     * 切换司机在线状态
     */
    private void switchDriverOnlineStatus() {
        // The request asks for the opposite of the current flag: online sends "Not Available",
        // offline sends "Available". Coordinates are attached only when a location is known, and
        // mDriverInfo is left unchanged until the callback.
        if (mDriverInfo != null) {
            Update_driver_status_request request = new Update_driver_status_request();
            if (mDriverInfo.isOnline()) {
                request.setStatus("Not Available");
            } else {
                request.setStatus("Available");
            }
            Location location = getLastKnownLocation();
            if (location != null) {
                request.setLatitude(location.getLatitude());
                request.setLongitude(location.getLongitude());
            }
            getPresenter().update_driver_status(request);
        } else {
            getPresenter().qry_driver_info();
        }
    }

    @Override
    public void on_switch_vehicle_callback(Switch_vehicle_request switch_vehicle_request, String msg, boolean success) {
        // After a successful switch, driver info is refetched so the car model and plate labels
        // refresh.
        if (success) {
            getPresenter().qry_driver_info();
        }
    }

    @Override
    public void on_update_driver_status_callback(Update_driver_status_request update_driver_status_request,
                                                 @Nullable DriverStatus driverStatus, boolean success) {
        // Example: a request for "Available" with success true and driverStatus.isSuccess() true
        // sets the flag online, turns the label green and starts the job; if bizCode is also
        // "fillBank", the bank dialog follows. When isSuccess() is false, an error message shows
        // the balance dialog, and without one a "fillBank" code shows the bank dialog. A null
        // driverStatus changes nothing.
        if (success) {
            if (mDriverInfo != null) {
                if (driverStatus != null) {
                    if (driverStatus.isSuccess()) {
                        // Case-insensitive check against the status this screen sent, so the new
                        // flag follows the request rather than a value in the response.
                        if ("Available".equalsIgnoreCase(update_driver_status_request.getStatus())) {
                            mDriverInfo.setOnline(true);
                        } else {
                            mDriverInfo.setOnline(false);
                        }
                        updateDriverStatus(mDriverInfo.isOnline());
                        if ("fillBank".equalsIgnoreCase(driverStatus.getBizCode())) {
                            showAddBankDialog(driverStatus.isCanIgnore());
                        }
                    } else {
                        if (!TextUtils.isEmpty(driverStatus.getErrorMsg())) {
                            showBalanceNotEnoughDialog(driverStatus.getErrorMsg());
                        } else {
                            if ("fillBank".equalsIgnoreCase(driverStatus.getBizCode())) {
                                showAddBankDialog(driverStatus.isCanIgnore());
                            }
                        }
                    }
                }
            } else {
                // With no local driver info there is no flag to update, so info is loaded instead.
                getPresenter().qry_driver_info();
            }
        }
    }

    private void goCurrentLocation() {
        Location location = getLastKnownLocation();
        // Does nothing until both a location fix and the map exist; otherwise the camera animates
        // to the fix at Constant.DEFAULT_MAP_ZOOM.
        if (location != null && mGoogleMap != null) {
            CameraUpdate cameraUpdate = CameraUpdateFactory.newLatLngZoom(new LatLng(location.getLatitude(),
                    location.getLongitude()), Constant.DEFAULT_MAP_ZOOM);
            mGoogleMap.animateCamera(cameraUpdate);
        }
    }

    private void showAddBankDialog(boolean canIgnore) {
        final CustomDialogController customDialogController = new CustomDialogController(this);
        customDialogController.setTitleText(R.string.补全银行信息);
        customDialogController.setMessageText(R.string.请您去补全您的银行卡信息);
        customDialogController.setNegativeChars(getString(R.string.忽略));
        customDialogController.setPositiveChars(getString(R.string.前行));
        // When the prompt can't be ignored, the cancel button is hidden, leaving only the positive
        // button that opens ModifyBankActivity.
        if (!canIgnore) {
            customDialogController.setShowCancelBtn(false);
        }
        SmartDialog.solo(this).setCustomViewController(customDialogController).show();
        // The click listener is attached right after show(); button presses can only come later,
        // so it is in place when they fire.
        customDialogController.setOnDialogClickListener(new OnDialogClickListener<Object, Object>() {
            @Override
            public void onPositive(Object data, SmartDialog smartDialog) {
                Launcher.with(MainActivity.this, ModifyBankActivity.class).execute();
                smartDialog.dismiss();
            }

            @Override
            public void onNegative(Object data, SmartDialog smartDialog) {
                smartDialog.dismiss();
            }
        });
    }

    private void showBalanceNotEnoughDialog(String msg) {
        BalanceNotEnoughController balanceNotEnoughController = new BalanceNotEnoughController(this, msg);
        SmartDialog.solo(this).setCustomViewController(balanceNotEnoughController).show();
    }

    private void updateDriverStatus(boolean isOnline) {
        // The status dot is 24 dp converted to pixels for the current screen density.
        int dp24 = (int) Display.dp2Px(24, getResources());
        if (isOnline) {
            int color = ContextCompat.getColor(this, R.color.green);
            Drawable oval = DrawableHelper.getOvalDrawable(color, dp24);
            // Online puts a green dot at the right of the label and starts the scheduled job at
            // Constant.update_location_time plus the location loop. Offline puts a red dot at the
            // left and stops both.
            mDriverStatus.setCompoundDrawablesWithIntrinsicBounds(null, null, oval, null);
            mDriverStatus.setText(R.string.online);
            mDriverStatus.setTextColor(color);
            startScheduleJob(Constant.update_location_time);
            startLoopGetLotion();
        } else {
            int color = ContextCompat.getColor(this, R.color.red);
            Drawable oval = DrawableHelper.getOvalDrawable(color, dp24);
            mDriverStatus.setCompoundDrawablesWithIntrinsicBounds(oval, null, null, null);
            mDriverStatus.setText(R.string.offline);
            mDriverStatus.setTextColor(color);
            stopScheduleJob();
            stopLoopGetLotion();
        }
    }

    @Override
    public void on_qry_driver_info_callback(DriverInfo driverInfo) {
        updateDriverInfo(driverInfo);
    }

    private void updateDriverInfo(@Nullable DriverInfo driverInfo) {
        // A null response is ignored, keeping the previous driver info and views.
        if (driverInfo != null) {
            mDriverInfo = driverInfo;
            // isNeedOffline forces the offline look and stops the job without changing the stored
            // online flag.
            if (driverInfo.isNeedOffline()) {
                updateDriverStatus(false);
            } else {
                updateDriverStatus(driverInfo.isOnline());
            }
            DriverInfo.Car car = driverInfo.getVehicleInfo();
            if (car != null) {
                mCarModel.setText(car.getMake());
                mCarPle.setText(car.getPlate());
            } else {
                mSwitchCar.setText(R.string.添加车辆);
            }
            String errorMsg = driverInfo.getErrorMsg();
            if (!TextUtils.isEmpty(errorMsg)) {
                showBalanceNotEnoughDialog(errorMsg);
            }
            String tripStatus = driverInfo.getTripStatus();
            long tripId = driverInfo.getTripId();
            // A redirect needs a non-empty status and a non-zero trip id. Example: status
            // "arrived" with trip id 42 matches case-insensitively, so TripManager's page intent
            // is started with FLAG_ACTIVITY_CLEAR_TASK. Any other status stays on this screen.
            if (!TextUtils.isEmpty(tripStatus) && tripId != 0) {
                if ("Active".equalsIgnoreCase(tripStatus) || "On Going Trip".equalsIgnoreCase(tripStatus) ||
                        "Arrived".equalsIgnoreCase(tripStatus) || "Finished".equalsIgnoreCase(tripStatus)) {
                    Intent pageIntent = TripManager.getPageIntent(this, driverInfo);
                    pageIntent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK);
                    startActivity(pageIntent);
                }
            }
        }
    }

    @Override
    public void on_query_driver_vehicle_list_callback(List<Car> carList) {
        // The car list dialog can't be dismissed by touching outside it.
        CarListController controller = new CarListController(this, carList);
        controller.setCarOnItemClickListener((position, car) -> {
            if (car != null) {
                Switch_vehicle_request switch_vehicle_request = new Switch_vehicle_request();
                Location location = getLastKnownLocation();
                // The switch request is sent only when a last known location exists; without one,
                // picking a car sends nothing. Results arrive in on_switch_vehicle_callback.
                switch_vehicle_request.setVehicleId(car.getDriverVehicleId());
                if (location != null) {
                    switch_vehicle_request.setLatitude(location.getLatitude());
                    switch_vehicle_request.setLongitude(location.getLongitude());
                    getPresenter().switch_vehicle(switch_vehicle_request);
                }
            }
        });
        SmartDialog.solo(this).setCancelableOnTouchOutside(false).setCustomViewController(controller).show();
    }

    @Override
    public void on_check_hail_eligible_callback(@Nullable DriverStatus driverStatus) {
        // Eligible with a current vehicle opens CallTaxiActivity with that car; not eligible with
        // an error message shows the balance dialog; any other case does nothing.
        if (driverStatus != null && driverStatus.isSuccess()) {
            if (mDriverInfo != null && mDriverInfo.getVehicleInfo() != null) {
                DriverInfo.Car vehicleInfo = mDriverInfo.getVehicleInfo();
                Launcher.with(this, CallTaxiActivity.class).putExtra("car", vehicleInfo).execute();
            }
        } else if (driverStatus != null && !TextUtils.isEmpty(driverStatus.getErrorMsg())) {
            showBalanceNotEnoughDialog(driverStatus.getErrorMsg());
        }
    }

    @Override
    public void on_query_carousel_message_callback(Notice notice) {
        if (notice != null) {
            String msgTitle = notice.getMsgTitle();
            // A trailing space is added, and the TextSwitcher is hidden so the plain TextView
            // carries the notice.
            String finalData = msgTitle + " ";
            mTextSwitcher.setVisibility(View.GONE);
            this.mCurrentNotice = notice;
            mText.setText(finalData);
            // The text's pixel width is measured now, while the view's own width may still be 0
            // before layout.
            float measureText = mText.getPaint().measureText(finalData);
            // Posting defers the padding until after layout, when getWidth() is usually set; a
            // width of 0 falls back to the screen width.
            mText.post(new Runnable() {
                String newData = finalData;

                @Override
                public void run() {
                    int width = mText.getWidth();
                    int screenWidth = Display.getScreenWidth(MainActivity.this);
                    Log.d(TAG, "measureText: " + measureText + "width: " + width + " screenWidth: " + screenWidth);
                    int targetLength = width == 0 ? screenWidth : width;
                    StringBuilder stringBuilder = new StringBuilder(finalData);
                    if (measureText < targetLength) {
                        // pad with spaces so the marquee text fills the view width
                        int spaceCount = (int) ((targetLength - measureText) / 10);
                        for (int i = 0; i < spaceCount; i++) {
                            stringBuilder.append(" ");
                        }
                        stringBuilder.append(" ");
                        stringBuilder.toString();
                        Log.d(TAG, " " + spaceCount + " " + stringBuilder.toString());
                        mText.setText(stringBuilder.toString());
                    }
                }
            });
            // A TextView with marquee ellipsizing scrolls only while selected or focused, so these
            // calls start the scroll.
            mText.setFocusable(true);
            mText.setSelected(true);
            mText.requestFocus();
            mText.setVisibility(View.VISIBLE);
            boolean hasFocus = mText.hasFocus();
            Log.d(TAG, "has:" + hasFocus);
        } else {
            // With no notice, both text views are hidden and mCurrentNotice keeps its old value.
            mTextSwitcher.setVisibility(View.GONE);
            mText.setVisibility(View.GONE);
        }
    }

    @Override
    public void on_query_member_wallet_balance_callback(WalletBalance balance) {
        mNavigationHelper.updateInfo();
        // The balance is applied only when present, but the drawer opens either way, completing
        // the tap on the title bar's back button.
        if (mNavigationHelper != null && balance != null) {
            mNavigationHelper.setWalletBalance(balance);
        }
        mDrawerLayout.openDrawer(GravityCompat.START);
    }

    /**
     * Required by MainContract.View; neither wallet history nor upload results change anything on
     * this screen.
     */
    @Override
    public void on_query_member_wallet_info_callback(WalletBean<List<TradeData>> tradeDataWalletBean) {
    }

    @Override
    public void on_upload_passenger_location_callback(boolean success) {
    }

    @Override
    public void on_query_trip_status_callback(QueryTripResult queryTripResult, TripInfo tripInfo) {
        // Trip info from polling goes through the same handler as trip info posted on the event
        // bus.
        if (tripInfo != null) {
            onUpdateTripInfoEvent(tripInfo);
        }
    }

    @Override
    public void on_lbl_driver_force_off_line(String msg) {
        // Acts only when the driver is believed online: it clears the flag, stops the job and
        // shows the server message with an OK button. If the driver is already offline, the
        // message is dropped.
        if (mDriverInfo != null && mDriverInfo.isOnline()) {
            mDriverInfo.setOnline(false);
            updateDriverStatus(false);
            SmartDialog.solo(this).setMessage(msg)
                    .setPositive(R.string.sure, smartDialog -> smartDialog.dismiss()).show();
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onHippoPushData(HippoPushData hippoPushData) {
        // Resets the badge text, registers an UnreadCount listener that only logs the counts, then
        // asks HippoConfig for the current count.
        mHippoBadge.setBadgeText("");
        HippoConfig.getInstance().setCallbackListener(new UnreadCount() {
            @Override
            public void count(int i) {
                Log.d("dev111", "count " + i);
            }

            @Override
            public void unreadCountFor(int i) {
                Log.d("dev111", "" + i);
            }

            @Override
            public void unreadAnnouncementsCount(int i) {
            }
        });
        HippoConfig.getInstance().getUnreadCount();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onUpdateTripInfoEvent(TripInfo tripInfo) {
        // Trip events are dropped while UpdateAppDialogHelper reports a forced update, or while
        // the foremost activity is CabRequestedActivity. Only trips with a non-empty message reach
        // TripManager.handleTrip.
        if (UpdateAppDialogHelper.isForceUpdate()) {
            Log.d(TAG, "强制升级");
            return;
        }
        if (App.getActivity() instanceof CabRequestedActivity) {
            return;
        }
        if (tripInfo != null && !TextUtils.isEmpty(tripInfo.getMessage())) {
            TripManager.handleTrip(this, tripInfo);
        }
    }

    @Override
    protected boolean forceDisplayOnTopOfOtherApp() {
        return true;
    }

    @Override
    public void onTimeUp(int timeId) {
        // Runs on each scheduled tick. While online it polls trip status, then it uploads the last
        // known location if one was recorded before and permission is granted.
        super.onTimeUp(timeId);
        if (mDriverInfo != null && mDriverInfo.isOnline()) {
            getPresenter().query_trip_status(new Query_trip_status_request(null));
        }
        long currentTimeMillis = System.currentTimeMillis();
        // A zero mLastKnownLocationTime means no location time has been recorded yet, so no upload
        // happens on this tick; timeDiff is only logged.
        if (mLastKnownLocationTime != 0) {
            long timeDiff = currentTimeMillis - mLastKnownLocationTime;
            if (mLocationPermissionGranted) {
                Location lastKnownLocation = getLastKnownLocation();
                if (lastKnownLocation != null) {
                    mLastKnownLocationTime = currentTimeMillis;
                    updateDircerLocation(lastKnownLocation);
                }
                Log.d(TAG, "需要更新" + mLastKnownLocationTime + " " + currentTimeMillis + " " + timeDiff);
            }
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onUpdateTripEvent(UpdateTripEvent updateTripEvent) {
        Log.d(TAG, "onUpdateTripEvent");
        // An UpdateTripEvent triggers an immediate trip status poll, but only while online.
        if (updateTripEvent != null) {
            if (mDriverInfo != null && mDriverInfo.isOnline()) {
                getPresenter().query_trip_status(new Query_trip_status_request(null));
            }
        }
    }


    private void updateDircerLocation(Location location) {
        // A fix with latitude or longitude exactly 0 is treated as no fix and dropped.
        if (location == null || location.getLatitude() == 0 || location.getLongitude() == 0) {
            return;
        }
        Log.d(TAG, "updateDircerLocation");
        // The time is stamped before the online check, so it advances even when nothing is
        // uploaded.
        mLastKnownLocationTime = System.currentTimeMillis();
        // Uploads only while online with a vehicle, and the vehicle's car type goes with each
        // point.
        if (mDriverInfo != null && mDriverInfo.isOnline()) {
            DriverInfo.Car info = mDriverInfo.getVehicleInfo();
            if (info != null) {
                Upload_passenger_location_request upload_passenger_location_request =
                        new Upload_passenger_location_request();
                upload_passenger_location_request.setLatitude(location.getLatitude());
                upload_passenger_location_request.setLongitude(location.getLongitude());
                // Uploads from this screen are always marked as not on a trip.
                upload_passenger_location_request.setOnTrip(false);
                double rotation = 0;
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                    // The rotation value is the heading from getBearing on every API level.
                    rotation = location.getBearing();
                } else {
                    rotation = location.getBearing();
                }
                Log.d(TAG, "bearing: " + rotation);
                upload_passenger_location_request.setRotation(rotation);
                upload_passenger_location_request
                        .setLocationTime(DateUtil.format(System.currentTimeMillis(), "yyyy-MM-dd HH:mm:ss"));
                upload_passenger_location_request.setVehicleType(info.getCarType());
                boolean isAppInBackground = App.isAppInBackground;
                Log.d(TAG, "isAppInBackground: " + !isAppInBackground);
                // Tells the server whether the upload came while the app was in the foreground,
                // the inverse of App.isAppInBackground.
                upload_passenger_location_request.setAppFrontUpload(!isAppInBackground);
                getPresenter().upload_passenger_location(upload_passenger_location_request);
            }
        }
    }

    @Override
    public void onBackPressed() {
        // Two-step exit: a press more than Constant.BACK_PRESSED_STAY_TIME ms after the last toast
        // shows the toast again. A second press inside that window sends the task to the
        // background and finishes every activity except MainActivity; exceptions there are
        // ignored.
        if (System.currentTimeMillis() - mLastTime > Constant.BACK_PRESSED_STAY_TIME) {
            mLastTime = System.currentTimeMillis();
            ToastUtils.show(R.string.再按一次退回桌面);
            mLastTime = System.currentTimeMillis();
        } else {
            try {
                // 返回桌面
                moveTaskToBack(true);
                ActivityManager.finishAllActivityExcept(MainActivity.class);
            } catch (Exception ignored) {
            }
        }
    }

    @Override
    public void on_get_update_strategy_callback(AppVersion appVersion) {
        if (appVersion != null) {
            this.mAppVersion = appVersion;
            // Stores the version in UpdateAppDialogHelper, whose isForceUpdate check
            // onUpdateTripInfoEvent consults, then builds the update dialog helper for it.
            UpdateAppDialogHelper.setAppVersion(appVersion);
            new UpdateAppDialogHelper(this, appVersion, false, false);
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // When the GPS-enable request returns OK, the camera re-centres on the last known
        // location; every other result is ignored.
        if (resultCode == Activity.RESULT_OK) {
            switch (requestCode) {
                case GpsUtils.REQ_CODE_OPEN_GPS:
                    goCurrentLocation();
                    break;
                default:
                    break;
            }
        }
    }

    private void initTextSwitcher() {
    }

}
