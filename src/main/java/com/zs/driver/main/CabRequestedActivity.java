/*
 * Shows an incoming ride request over a Google map and gives the driver a countdown in which to
 * accept or decline it. initView reads the countdown length and the dispatch cancel reasons from
 * the stored app config, fills the page from the TripInfo intent extra, registers the request id
 * with TripManager and starts the timer; onDestroy removes that id again. Accept and decline
 * clicks go through the presenter, and its callbacks either open the trip page, show a dialog or
 * close this page. If the countdown runs out before accept is pressed, a decline is sent through
 * DownService and the page closes, and a sound plays every five seconds while the timer runs.
 */
package com.zs.driver.main;

import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.location.Location;
import android.media.MediaPlayer;
import android.media.RingtoneManager;
import android.net.Uri;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatRatingBar;
import androidx.core.content.ContextCompat;

import butterknife.BindView;

import com.google.android.gms.maps.CameraUpdate;
import com.google.android.gms.maps.CameraUpdateFactory;
import com.google.android.gms.maps.SupportMapFragment;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.LatLngBounds;
import com.google.android.gms.maps.model.Marker;
import com.google.android.gms.maps.model.MarkerOptions;
import com.google.android.gms.maps.model.PolylineOptions;
import com.google.maps.android.PolyUtil;
import com.jakewharton.rxbinding3.view.RxView;
import com.zs.baseutils.ActivityManager;
import com.zs.baseutils.DateUtil;
import com.zs.baseutils.Display;
import com.zs.baseutils.FinanceUtil;
import com.zs.bean.NumberUtils;
import com.zs.bean.home.TripInfo;
import com.zs.bean.mine.UserInfo;
import com.zs.bean.other.AppConfig;
import com.zs.bean.other.CancelReason;
import com.zs.driver.App;
import com.zs.driver.R;
import com.zs.driver.dataprovider.request.main.Driver_ack_dispatch_trip_request;
import com.zs.driver.dataprovider.request.trip.Decline_trip_request;
import com.zs.driver.dataprovider.request.trip.Driver_generate_trip_request;
import com.zs.driver.dataprovider.request.trip.Driver_open_accept_page_request;
import com.zs.driver.dataprovider.request.trip.Driver_upload_reject_reason_request;
import com.zs.driver.dialog.ChooseCancelReasonController;
import com.zs.driver.dialog.CustomDialogController;
import com.zs.driver.dialog.SmartDialog;
import com.zs.driver.main.contract.CabRequestedContract;
import com.zs.driver.main.presenter.CabRequestedPresenter;
import com.zs.driver.main.utils.MapHelper;
import com.zs.driver.map.GoogleMapActivity;
import com.zs.driver.utils.Constant;
import com.zs.driver.utils.DownService;
import com.zs.driver.utils.DrawableHelper;
import com.zs.driver.utils.OnDialogClickListener;
import com.zs.driver.utils.Preference;
import com.zs.driver.view.TitleBar;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

/**
 * Trip information display page
 */
public class CabRequestedActivity extends GoogleMapActivity<CabRequestedPresenter> implements CabRequestedContract.View {

    @BindView(R.id.titleBar)
    TitleBar mTitleBar;
    @BindView(R.id.progressbar_dialog)
    ProgressBar mProgressbarDialog;
    @BindView(R.id.time)
    TextView mTime;
    @BindView(R.id.ratingBar)
    AppCompatRatingBar mRatingBar;
    @BindView(R.id.cancel)
    TextView mCancel;
    @BindView(R.id.sure)
    TextView mSure;
    @BindView(R.id.serviceFree)
    TextView mServiceFree;
    @BindView(R.id.tripInfo)
    TextView mTripDistance;
    @BindView(R.id.passerDistance)
    TextView mPasserDistance;
    @BindView(R.id.passerName)
    TextView mPasserName;
    @BindView(R.id.passerDistanceHint)
    TextView mPasserDistanceHint;
    /**
     * Container of the countdown ring; updateTripInfo gives it an oval background 130 dp across in
     * the primary colour.
     */
    @BindView(R.id.progressbarContainer)
    RelativeLayout mProgressbarContainer;
    @BindView(R.id.passerDistanceContainer)
    LinearLayout mPasserDistanceContainer;
    @BindView(R.id.tripDistanceContainer)
    LinearLayout mTripDistanceContainer;
    @BindView(R.id.serviceFreeContainer)
    LinearLayout mServiceFreeContainer;

    /**
     * Comes from the "TripInfo" intent extra and stays null if that extra is absent, which is why
     * nearly every later step checks it first.
     */
    private TripInfo mTripInfo;
    private MapHelper mMapHelper;

    /**
     * User actively cancels the order
     */
    private boolean Active_cancellation_of_order = true;

    /**
     * Display time for countdown
     */
    private int mDisplayTime = 60;

    /**
     * Countdown timer
     */
    private CountDownTimer mCountDownTimer;
    // Audio
    private MediaPlayer mMediaPlayer = new MediaPlayer();
    /**
     * Loaded in initView and loaded again in on_decline_trip_callback if still null; it supplies
     * the countdown length and the dispatch cancel reasons.
     */
    private AppConfig mAppConfig;

    @Override
    protected CabRequestedPresenter createPresenter() {
        return new CabRequestedPresenter(this);
    }

    /**
     * Order matters: config is read before startCountDownTimer so the configured length replaces
     * the default 60 seconds, and the trip is shown before the timer begins.
     */
    @Override
    protected void initView(Bundle savedInstanceState) {
        super.initView(savedInstanceState);
        SupportMapFragment mapFragment = (SupportMapFragment) getSupportFragmentManager().findFragmentById(R.id.map);

        setSupportMapFragment(mapFragment);

        // Get configuration information
        mAppConfig = Preference.get().getAppConfig();
        // A missing config, or one with no dispatch cancel reasons, starts a "query_common_config"
        // refresh in DownService; with a null config the countdown keeps its default of 60
        // seconds.
        if (mAppConfig != null) {
            // For example, a display time of 45 gives a 45-second countdown and a progress bar
            // with a maximum of 45.
            mDisplayTime = mAppConfig.getDisplayTime();
            List<CancelReason> reasonList = mAppConfig.getDispatchCancelReasons();
            if (reasonList == null || reasonList.isEmpty()) {
                DownService.startDownService(App.getAppContext(), "query_common_config");
            }
        } else {
            DownService.startDownService(App.getAppContext(), "query_common_config");
        }

        // Without this extra nothing is filled in and nothing is registered with TripManager, but
        // the timer below still starts.
        mTripInfo = getIntent().getParcelableExtra("TripInfo");
        if (mTripInfo != null) {
            updateTripInfo(mTripInfo);
            /**
             * 发送　driver_open_accept_page
             */
            if (mTripInfo.getiCabRequestId() != 0 && !TextUtils.isEmpty(mTripInfo.getMsgCode())) {
                // Sent only when the request id is non-zero and the message code is non-empty; the
                // presenter reports back through on_driver_open_accept_page_callback.
                Driver_open_accept_page_request request = new Driver_open_accept_page_request(mTripInfo.getMsgCode(), mTripInfo.getiCabRequestId());
                getPresenter().driver_open_accept_page(request);
            }

            // Marking current order processing status
            if ("Dispatch".equalsIgnoreCase(mTripInfo.getOrderType())) {
                // Dispatch orders set the global dispatch flag and their id list, other orders go
                // to the current-trip list; onDestroy undoes exactly this split.
                TripManager.hasDispatchTrip = true;
                TripManager.sDispatchTripIdList.add(mTripInfo.getiCabRequestId());
            } else {
                TripManager.sCurrentTripIdList.add(mTripInfo.getiCabRequestId());
            }

            // The service fee row is shown only when a schedule amount string is present.
            if (!TextUtils.isEmpty(mTripInfo.getScheduleAmount())) {
                mServiceFreeContainer.setVisibility(View.VISIBLE);
            } else {
                mServiceFreeContainer.setVisibility(View.GONE);
            }

            mPasserDistanceContainer.setVisibility(View.VISIBLE);
        }

        // With a null trip the timer still counts down, but onFinish then does nothing, so the
        // page stays open.
        startCountDownTimer();
        // drawMarker also creates this helper lazily in case a delayed map draw runs before this
        // line.
        mMapHelper = new MapHelper(this);
    }

    @Override
    protected void initListener() {
        super.initListener();

        // Decline the order
        RxView.clicks(mCancel)
                .throttleFirst(1, TimeUnit.SECONDS)
                .subscribe(unit -> {
                    // throttleFirst above lets one click through per second, so a double tap sends
                    // a single decline; the result arrives in on_decline_trip_callback.
                    if (mTripInfo != null) {
                        Decline_trip_request request = new Decline_trip_request();
                        request.setMsgCode(mTripInfo.getMsgCode());
                        request.setCabRequestId(mTripInfo.getiCabRequestId());
                        request.setReceiveSuccess(true);
                        getPresenter().decline_trip(request);
                    }
                    // Remains true after a decline, so a timeout that fires before the page closes
                    // also sends the automatic decline.
                    Active_cancellation_of_order = true;
                });

        // Accept the order
        RxView.clicks(mSure)
                .throttleFirst(1, TimeUnit.SECONDS)
                .subscribe(unit -> {
                    // Accepting clears the flag only when trip info exists, so onFinish will not
                    // send an automatic decline after an accept.
                    if (mTripInfo != null) {
                        driver_generate_trip();
                        Active_cancellation_of_order = false;
                    }
                });
    }

    /**
     * Called by the accept click and by a successful dispatch acknowledgement; the generate type
     * is set only for a non-empty order type, and the result comes back in
     * on_driver_generate_trip_callback.
     */
    private void driver_generate_trip() {
        if (mTripInfo != null) {
            Driver_generate_trip_request request = new Driver_generate_trip_request();
            String orderType = mTripInfo.getOrderType();
            if (!TextUtils.isEmpty(orderType)) {
                request.setGenerateType(orderType);
            }
            request.setCabRequestId(mTripInfo.getiCabRequestId());
            getPresenter().driver_generate_trip(request);
        }
    }

    /**
     * Each location update schedules a draw of the route, the camera fit and the markers two
     * seconds later on the title bar's handler, which runs it on the main thread.
     */
    @Override
    protected void updateLastLocation(Location location) {
        super.updateLastLocation(location);

        // The colour is read here and captured as final because the anonymous Runnable below needs
        // it.
        final int color = ContextCompat.getColor(this, R.color.rout_line);

        mTitleBar.postDelayed(new Runnable() {
            @Override
            public void run() {
                try {
                    // mGoogleMap may still be null until the map is ready; in that case this run
                    // draws nothing and a later update tries again.
                    if (mGoogleMap != null && mTripInfo != null) {
                        String routePlanning = mTripInfo.getRoutePlanning();
                        if (!TextUtils.isEmpty(routePlanning)) {
                            // Decode the route planning string to a list of LatLng points
                            List<LatLng> points = PolyUtil.decode(routePlanning);
                            // The route string is decoded as a Google encoded polyline and drawn
                            // only when it yields at least one point.
                            if (points != null && !points.isEmpty()) {
                                PolylineOptions lineOptions = new PolylineOptions()
                                        .color(color)
                                        .width(Constant.Poly_line_width);
                                lineOptions.addAll(points);
                                mGoogleMap.addPolyline(lineOptions);
                            }
                        }

                        // A value of exactly 0 for any of the four coordinates skips the camera
                        // move and the markers; for example, a source longitude of 0 leaves the
                        // map where it was.
                        if (mTripInfo.getSourceLatitude() != 0 && mTripInfo.getSourceLongitude() != 0
                                && mTripInfo.getDestLatitude() != 0 && mTripInfo.getDestLongitude() != 0) {
                            LatLng originLatLng = new LatLng(mTripInfo.getSourceLatitude(), mTripInfo.getSourceLongitude());
                            LatLng destLatLng = new LatLng(mTripInfo.getDestLatitude(), mTripInfo.getDestLongitude());

                            // Zoom in on the map to fit the region
                            LatLngBounds latLngBounds = new LatLngBounds.Builder()
                                    .include(destLatLng)
                                    .include(originLatLng)
                                    .build();
                            // The padding is 400 px on the left and 150 px on the other sides, and
                            // newLatLngBounds adds a further 100 px, so both points sit clear of
                            // the overlay on the left.
                            mGoogleMap.setPadding(400, 150, 150, 150);
                            CameraUpdate cameraUpdate = CameraUpdateFactory.newLatLngBounds(latLngBounds, 100);
                            mGoogleMap.animateCamera(cameraUpdate);

                            // Add marker
                            drawMarker();
                        }
                    }
                } catch (Exception e) {

                }
            }
        }, 2000);

    }

    /**
     * Markers from an earlier call are removed before new ones are added, so repeated location
     * updates leave one origin and one destination marker.
     */
    private void drawMarker() {
        if (mMapHelper == null) {
            mMapHelper = new MapHelper(this);
        }

        // Remove previous marker list
        ArrayList<Marker> markers = mMapHelper.getTipMarkerList();
        if (markers != null && !markers.isEmpty()) {
            for (int i = 0; i < markers.size(); i++) {
                markers.get(i).remove();
            }
        }

        try {
            // Add origin marker
            String origAddress = mTripInfo.getSourceAddress();
            // The provider name only labels these Location objects; they exist to carry the
            // coordinates into MapHelper.
            Location origin = new Location("origin");
            origin.setLatitude(mTripInfo.getSourceLatitude());
            origin.setLongitude(mTripInfo.getSourceLongitude());
            // Each marker is drawn only when its address is non-empty and the helper returns
            // options.
            if (!TextUtils.isEmpty(origAddress)) {
                MarkerOptions originMarker = mMapHelper.getOriginTripMarker(this, origin, origAddress);
                if (originMarker != null) {
                    Marker marker = mGoogleMap.addMarker(originMarker);
                    // Keeping the marker in the helper's list lets the next call remove it.
                    mMapHelper.getTipMarkerList().add(marker);
                }
            }

            // Add destination marker
            String destAddress = mTripInfo.getDestAddress();
            Location destination = new Location("des");
            destination.setLatitude(mTripInfo.getDestLatitude());
            destination.setLongitude(mTripInfo.getDestLongitude());
            if (!TextUtils.isEmpty(destAddress)) {
                MarkerOptions desMarker = mMapHelper.getTipDesMarker(this, destination, destAddress);
                if (desMarker != null) {
                    Marker marker = mGoogleMap.addMarker(desMarker);
                    mMapHelper.getTipMarkerList().add(marker);
                }
            }
        } catch (Exception e) {

        }
    }

    /**
     * Ticks once per second for displayTime seconds, and each tick updates the mm:ss text, the
     * progress bar and possibly the sound.
     */
    private void startCountDownTimer() {
        int displayTime = mDisplayTime;
        mProgressbarDialog.setMax(displayTime);

        // The length in milliseconds is int arithmetic, e.g. 60 gives 60000.
        mCountDownTimer = new CountDownTimer(displayTime * 1000, 1000) {
            @Override
            public void onTick(long millisUntilFinished) {
                // A null mTime skips the whole tick, sound included.
                if (mTime != null) {
                    String formatTime = DateUtil.format(millisUntilFinished, "mm:ss");
                    mTime.setText(formatTime);

                    // Integer division truncates, e.g. 59400 ms left gives progress 59.
                    int progress = (int) (millisUntilFinished / 1000);
                    mProgressbarDialog.setProgress((progress));

                    startSound(progress);
                }
            }

            @Override
            public void onFinish() {
                // The page closes on timeout only when trip info exists; dispatch and non-dispatch
                // orders both end in finish.
                if (mTripInfo != null) {
                    if (Active_cancellation_of_order) {
                        auto_Decline_trip();
                    }
                    if ("Dispatch".equalsIgnoreCase(mTripInfo.getOrderType())) {
                        finish();
                    } else {
                        finish();
                    }
                }
            }
        };
        mCountDownTimer.start();
    }


    /**
     * Audio playback
     */
    private void startSound(int progress) {
        /**
         * Play every five seconds
         */
        if ((progress % 5) == 0) {
            // Sound plays when the whole seconds left are a multiple of five, e.g. 60, 55, 50; a
            // failure here is swallowed so the countdown goes on.
            try {
                startSound();
            } catch (Exception e) {

            }

        }
    }

    /**
     * Each call builds a new player for the raw "driver" sound resource after releasing the
     * current one, so only one player is held at a time.
     */
    private void startSound() {
        Uri notification = RingtoneManager.getDefaultUri(RingtoneManager.TYPE_NOTIFICATION);
        Uri uri = Uri.parse("android.resource://" + getPackageName() + "/" + R.raw.driver);

        // The previous player is released before the next one is made.
        removeSound();
        mMediaPlayer = MediaPlayer.create(getApplicationContext(), uri);
        mMediaPlayer.start();
    }

    /**
     * The timeout decline goes to DownService on the application context instead of the presenter;
     * unlike the manual decline it does not set receiveSuccess.
     */
    private void auto_Decline_trip() {
        try {
            Log.d(TAG, "auto_Decline_trip");
            Decline_trip_request request = new Decline_trip_request();
            request.setMsgCode(mTripInfo.getMsgCode());
            request.setCabRequestId(mTripInfo.getiCabRequestId());

            Intent intentService = new Intent(App.getAppContext(), DownService.class);
            intentService.setAction("decline_trip");
            intentService.putExtra("Decline_trip_request", request);
            App.getAppContext().startService(intentService);
        } catch (Exception e) {
            Log.d(TAG, "auto_Decline_trip: " + e.toString());
            e.printStackTrace();
        }

    }

    /**
     * Back does nothing, so the page closes only through the accept, decline, error or timeout
     * paths.
     */
    @Override
    public void onBackPressed() {
        // Cannot exit
    }

    private void updateTripInfo(TripInfo tripInfo) {
        if (tripInfo != null) {
            Log.d(TAG, "" + tripInfo.toString());

            // Dispatch orders get the dispatch title resource, others use vTitle when it is
            // non-empty and a fixed title otherwise.
            if ("Dispatch".equalsIgnoreCase(tripInfo.getOrderType())) {
                mTitleBar.setTitle(R.string.指派订单);
            } else if (!TextUtils.isEmpty(tripInfo.getvTitle())) {
                mTitleBar.setTitle(tripInfo.getvTitle());
            } else {
                mTitleBar.setTitle("抢单");
            }

            // Divides the trip distance by 1000 to one decimal place, e.g. 12345 gives about 12.3;
            // the duration is then truncated to an int.
            double distance = FinanceUtil.divide(tripInfo.getDistance(), 1000.0, 1).doubleValue();
            int duration = (int) mTripInfo.getDuration();
            String tripDistanceAndDur = getString(R.string.trip_distance_and_dur, String.valueOf(distance), String.valueOf(duration));

            mTripDistance.setText(tripDistanceAndDur);

            // User Name
            String pName = tripInfo.getPName();
            mPasserName.setText(pName);

            // Rating
            mRatingBar.setRating((float) tripInfo.getPRating());

            // Draw progress loop background
            Drawable ovalDrawable = DrawableHelper.getOvalDrawable(ContextCompat.getColor(this, R.color.colorPrimary),
                    (int) Display.dp2Px(130, getResources()));

            mProgressbarContainer.setBackground(ovalDrawable);

            // Service Payment
            mServiceFree.setText(mTripInfo.getScheduleAmount());

            // Distance from Driver to Passenger
            double driver2PassengerDistance = NumberUtils.parseDouble(mTripInfo.getDriver2PassengerDistance());
            // Uses the same division and string format as the trip line; NumberUtils.parseDouble
            // turns the string fields into numbers first.
            driver2PassengerDistance = FinanceUtil.divide(driver2PassengerDistance, 1000.0, 1).doubleValue();
            int driver2PassengerDuration = (int) NumberUtils.parseDouble(mTripInfo.getDriver2PassengerDuration());
            String driver2PassDistAndDur = getString(R.string.trip_distance_and_dur, String.valueOf(driver2PassengerDistance), String.valueOf(driver2PassengerDuration));
            mPasserDistance.setText(driver2PassDistAndDur);
        }
    }

    /**
     * Sends the acknowledgement through the presenter; on_driver_ack_dispatch_trip_callback
     * generates the trip only when the call succeeded and accept was true.
     */
    private void driver_ack_dispatch_trip(TripInfo tripInfo, boolean accept) {
        Driver_ack_dispatch_trip_request request = new Driver_ack_dispatch_trip_request();
        request.setMsgCode(tripInfo.getMsgCode());
        request.setCabRequestId(tripInfo.getiCabRequestId());
        request.setReceiveSuccess(true);
        getPresenter().driver_ack_dispatch_trip(request, accept);
    }

    /**
     * Removes the id that initView registered, using the same dispatch test, so TripManager no
     * longer counts this request as being handled.
     */
    @Override
    protected void onDestroy() {
        // Clear processing order flag bit
        if (mTripInfo != null) {
            if ("Dispatch".equalsIgnoreCase(mTripInfo.getOrderType())) {
                TripManager.hasDispatchTrip = false;
                TripManager.clearDispatchTripId(mTripInfo.getiCabRequestId());
            } else {
                TripManager.clearCurrentTripId(mTripInfo.getiCabRequestId());
            }
        }

        // Cancelling the timer stops onFinish from firing after the page is gone, which would
        // otherwise send an automatic decline.
        if (mCountDownTimer != null) {
            mCountDownTimer.cancel();
            mCountDownTimer = null;
        }

        removeSound();

        super.onDestroy();
    }

    /**
     * Nulling the player after release makes a second call do nothing; startSound relies on this
     * before it creates a new player.
     */
    public void removeSound() {
        if (mMediaPlayer != null) {
            mMediaPlayer.stop();
            mMediaPlayer.release();
            mMediaPlayer = null;
        }
    }

    @Override
    protected int getLayoutResID() {
        return R.layout.activity_cab_requested;
    }

    @Override
    public void on_driver_open_accept_page_callback() {

    }


    /**
     * Success requires a non-empty iActive and a non-zero trip id; TripManager picks the next page
     * from those two values.
     */
    @Override
    public void on_driver_generate_trip_callback(UserInfo.TripBean data, String errorCode) {
        if (data != null && !TextUtils.isEmpty(data.getiActive()) && data.getTripId() != 0) {
            // All open activities are finished and the new page starts with
            // FLAG_ACTIVITY_CLEAR_TASK, so nothing remains behind the trip page.
            ActivityManager.finishAllActivity();
            Intent intent = TripManager.getPageIntent(this, data.getTripId(), data.getiActive());
            intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK).putExtra("TripInfo", mTripInfo)
                    .putExtra("TripId", data.getTripId());
            startActivity(intent);
            finish();
        } else {
            /**
             * LBL_FAIL_ASSIGN_TO_PASSENGER_TXT
             */
            if (!TextUtils.isEmpty(errorCode) && "LBL_FAIL_ASSIGN_TO_PASSENGER_TXT".equalsIgnoreCase(errorCode)) {

                // The timer is stopped so a timeout cannot decline and close the page while the
                // dialog is showing; any other error closes the page at once.
                if (mCountDownTimer != null) {
                    mCountDownTimer.cancel();
                }

                showDriver_generate_trip_error_dialog(errorCode);
            } else {
                finish();
            }
        }
    }

    /**
     * Shows a dialog with a confirm button only, which cannot be dismissed by an outside touch;
     * confirming closes the page.
     */
    private void showDriver_generate_trip_error_dialog(String errorCode) {
        if ("LBL_FAIL_ASSIGN_TO_PASSENGER_TXT".equalsIgnoreCase(errorCode)) {
            CustomDialogController controller = new CustomDialogController(this);
            controller.setTitleText(R.string.订单已分配给其他司机);
            controller.setShowCancelBtn(false);

            SmartDialog.solo(this).setCancelableOnTouchOutside(false)
                    .setCustomViewController(controller).show();

            // The listener is set after show(); it is in place before the user can press the
            // button.
            controller.setOnDialogClickListener(new OnDialogClickListener<Object, Object>() {
                @Override
                public void onPositive(Object data, SmartDialog dialog) {
                    dialog.dismiss();
                    finish();
                }

                @Override
                public void onNegative(Object data, SmartDialog dialog) {

                }
            });
        }
    }

    @Override
    protected boolean forceDisplayOnTopOfOtherApp() {
        return true;
    }

    /**
     * Only a successful acknowledgement of an accept goes on to generate the trip; a failure or a
     * refusal leaves the page as it is.
     */
    @Override
    public void on_driver_ack_dispatch_trip_callback(boolean isSuccess, boolean isAccept) {
        if (isSuccess && isAccept) {
            driver_generate_trip();
        }
    }

    @Override
    public void on_decline_trip_callback() {
        // After a dispatch decline, the driver picks a reason when the config has a reason list.
        // Non-dispatch declines, or a missing or empty list, close the page at once.
        if (mTripInfo != null && "Dispatch".equalsIgnoreCase(mTripInfo.getOrderType())) {
            // Reloaded in case initView found no config and the DownService refresh has stored one
            // since.
            if (mAppConfig == null) {
                mAppConfig = Preference.get().getAppConfig();
            }
            if (mAppConfig != null && mAppConfig.getDispatchCancelReasons() != null && !mAppConfig.getDispatchCancelReasons().isEmpty()) {
                showDispatchCancelReasonsDialog();
            } else {
                finish();
            }
        } else {
            finish();
        }
    }

    /**
     * Called after the reject reason upload; closing the page here ends the dispatch decline flow.
     */
    @Override
    public void on_driver_upload_reject_reason_callback() {
        finish();
    }


    /**
     * The timer is stopped first so a timeout cannot auto-decline and close the page while the
     * driver is choosing a reason.
     */
    private void showDispatchCancelReasonsDialog() {
        if (mCountDownTimer != null) {
            mCountDownTimer.cancel();
        }

        List<CancelReason> cancelReasons = mAppConfig.getDispatchCancelReasons();
        if (cancelReasons != null && !cancelReasons.isEmpty()) {

            ChooseCancelReasonController cancelReasonController = new ChooseCancelReasonController(this, cancelReasons);

            SmartDialog.solo(this).setCustomViewController(cancelReasonController)
                    .setCancelableOnTouchOutside(false)
                    .show();

            // Picking a reason uploads its id with the message code and request id; the page then
            // closes in on_driver_upload_reject_reason_callback.
            cancelReasonController.setCancelReasonOnItemClickListener((pos, item) -> {
                if (mTripInfo != null) {
                    Driver_upload_reject_reason_request request = new Driver_upload_reject_reason_request(mTripInfo.getMsgCode(), mTripInfo.getiCabRequestId(), item.getCancelReasonId());
                    getPresenter().driver_upload_reject_reason(request);
                }
            });
        }
    }
}
