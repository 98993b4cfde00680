/*
 * Runs the map screen for a trip from the driver's arrival at pickup, through the ride, to its
 * end, and changes behaviour on the trip status string "Arrived" or "On Going Trip". A positive
 * slide in the passenger panel either starts the ride, with an optional security code, or ends it.
 * Each request is built from the last known location, a start point saved in Preference and a
 * recorded TripRoute, then sent through TripProcessingPresenter. The presenter callbacks update
 * the status and switch mSaveRouteKey to the ongoing-trip route, or open fare confirmation and
 * clear the stored trip. The start point saved when the ride begins is read back when the ride is
 * ended or cancelled.
 */
package com.zs.driver.main.trip;

import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.location.Location;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.Gravity;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.drawerlayout.widget.DrawerLayout;

import butterknife.BindView;

import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.Marker;
import com.google.android.gms.maps.model.MarkerOptions;
import com.google.maps.android.PolyUtil;
import com.tencent.bugly.crashreport.CrashReport;
import com.zs.baseutils.Display;
import com.zs.bean.JsonUtil;
import com.zs.bean.database.TripRoute;
import com.zs.bean.home.TripInfo;
import com.zs.bean.map.Address;
import com.zs.bean.other.CancelReason;
import com.zs.driver.App;
import com.zs.driver.R;
import com.zs.driver.dataprovider.request.trip.Driver_end_trip_request;
import com.zs.driver.dataprovider.request.trip.Driver_slide_event_request;
import com.zs.driver.dataprovider.request.trip.Query_trip_status_request;
import com.zs.driver.dialog.InputCodeController;
import com.zs.driver.dialog.SafeCodeSuccessDialog;
import com.zs.driver.dialog.SmartDialog;
import com.zs.driver.main.TripManager;
import com.zs.driver.main.presenter.TripProcessingPresenter;
import com.zs.driver.main.utils.MapHelper;
import com.zs.driver.map.LocationForegroundService;
import com.zs.driver.map.data.PolyUtils;
import com.zs.driver.model.LocalUser;
import com.zs.driver.utils.Constant;
import com.zs.driver.utils.DrawableHelper;
import com.zs.driver.utils.FinishTripException;
import com.zs.driver.utils.Preference;
import com.zs.driver.view.TitleBar;

import java.util.List;

public class TripOnGoingActivity extends TripArrivedActivity implements PassengerDetailFragment.OnTripListener {
    @BindView(production.tleva.driver.R.id.titleBar)
    TitleBar mTitleBar;
    @BindView(R.id.endLocation)
    TextView mEndLocation;
    /**
     * Created in initData, and drawMarker uses it, so markers can only be added after initData has
     * run.
     */
    private MapHelper mMapHelper;
    /**
     * Set once the destination marker has been added, so later drawMarker calls do not add it
     * again.
     */
    private boolean hasDesMarker;
    /**
     * Holds the security code dialog while it is open; the slide callback dismisses and clears it
     * on success, or only clears its input on failure.
     */
    private InputCodeController mInputCodeController;

    @Override
    protected TripProcessingPresenter createPresenter() {
        return new TripProcessingPresenter(this);
    }

    @Override
    protected int getLayoutResID() {
        return R.layout.activity_driver_arrived;
    }

    @Override
    protected boolean forceDisplayOnTopOfOtherApp() {
        return true;
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        super.initView(savedInstanceState);
        // Red dot with a 10 dp size, converted to pixels, shown to the left of the destination
        // text.
        Drawable drawable = DrawableHelper.getOvalDrawable(ContextCompat.getColor(this, R.color.red), (int) Display.dp2Px(10.0F, getResources()));

        mEndLocation.setCompoundDrawablesWithIntrinsicBounds(drawable, null, null, null);
        // Applies the Arrived status 20 ms later through the view's message queue instead of
        // inside initView; updateTripInfo later sets the title from the real trip status.
        mEndLocation.postDelayed(new Runnable() {
            @Override
            public void run() {
                updateTripStatus("Arrived");
            }
        }, 20);

        // Keeps the side drawer closed, and swipe gestures cannot open it on this screen.
        mDrawerLayout.setDrawerLockMode(DrawerLayout.LOCK_MODE_LOCKED_CLOSED);
    }

    @Override
    protected boolean updateUserLocationEnable() {
        return false;
    }

    @Override
    protected void initData() {
        // Set before super.initData runs, so the key is already in place for the parent; for trip
        // 42 it is "42Arrived".
        mSaveRouteKey = mTripId + "Arrived";
        super.initData();
        // Stops the existing scheduled job before starting a new one at the update_location_time
        // interval.
        stopScheduleJob();
        startScheduleJob(Constant.update_location_time);
        startLoopGetLotion();
        mMapHelper = new MapHelper(this);
        // Starts the foreground location service for this trip; onDestroy stops it again.
        LocationForegroundService.startService(this, mTripId);
    }

    @Override
    protected void updateLastLocation(Location location) {
        // Once trip info is known, each new location redraws the route.
        super.updateLastLocation(location);
        if (mTripInfo != null) {
            updateRoute();
        }
    }

    @Override
    protected void onDestroy() {
        LocationForegroundService.stopService(App.getAppContext());
        super.onDestroy();
    }

    @Override
    public void onSlide(boolean isPositive) {
        // Negative slides and a zero trip id are ignored. With trip info loaded, the status
        // decides: Arrived starts the ride, either directly or after a security code, and On Going
        // Trip ends it. Any other status does nothing. Without trip info, the slide only queries
        // the trip status from the server.
        if (isPositive && mTripId != 0) {
            if (mTripInfo != null) {
                String tripStatus = mTripInfo.getTripStatus();
                if ("Arrived".equalsIgnoreCase(tripStatus)) {
                    if (mTripInfo.isNeedSecurityCode()) {
                        showInputCodeDialog();
                    } else {
                        startGoingTrip();
                    }
                } else if ("On Going Trip".equalsIgnoreCase(tripStatus)) {
                    finishTrip();
                }
            } else {
                mQuery_trip_status_request = new Query_trip_status_request(mTripId);
                getPresenter().query_trip_status(mQuery_trip_status_request);
            }
        }
    }

    private void showInputCodeDialog() {
        // A new controller is built on every call. The entered code is sent with the start
        // request, and the dialog stays open until the slide callback handles it.
        mInputCodeController = new InputCodeController(this);
        mInputCodeController.setOnCodeInputListener((code) -> {
            startGoingTrip(code);
        });
    }

    private void finishTrip() {
        Location currentLocation = getLastKnownLocation();
        CrashReport.setUserSceneTag(this, 9527);
        Location myLocation = getMyLocation();
        // Prefer the current location when there is no last known one or it is far away from it
        if (myLocation != null
                && myLocation.getLongitude() != 0
                && (currentLocation == null || myLocation.distanceTo(currentLocation) > 500)) {
            currentLocation = myLocation;
        }

        // The coordinates stay 0 if neither location has a nonzero latitude. In that case a caught
        // exception with the trip details is reported to Bugly, and the end request is still sent.
        double destLatitude = 0;
        double destLongitude = 0;
        if (currentLocation != null && currentLocation.getLatitude() != 0) {
            destLatitude = currentLocation.getLatitude();
            destLongitude = currentLocation.getLongitude();
        } else {
            postFinishTripException();
        }
        Driver_end_trip_request driver_end_trip_request = new Driver_end_trip_request();
        driver_end_trip_request.setDestLat(destLatitude);
        driver_end_trip_request.setDestLon(destLongitude);
        // The start point saved by startGoingTrip under the user-specific key becomes the
        // request's source; if nothing was saved, the source is left unset.
        String startOnGoingTripKey = getStartOnGoingTripKey();
        String json = Preference.get().getString(startOnGoingTripKey);
        if (!TextUtils.isEmpty(json)) {
            Address address = JsonUtil.fromJson(json, Address.class);
            if (address != null) {
                driver_end_trip_request.setSourceLat(address.getLatitude());
                driver_end_trip_request.setSourceLon(address.getLongitude());
            }
        }

        // The ongoing route is always read from the "<tripId>On Going Trip" key, whatever
        // mSaveRouteKey holds. Without a recording, points stays empty and pointTimes stays null.
        String points = "";
        String pointTimes = null;
        String routeKey = mTripId + "On Going Trip";
        TripRoute tripRoute = getTripRoute(routeKey);
        if (tripRoute != null) {
            points = tripRoute.getRoute();
            pointTimes = tripRoute.getPointTimes();
            // Decoding is used only to log the number of points and timestamps. Any decode error
            // is ignored, and the raw strings are sent unchanged.
            try {
                List<LatLng> latLngList = PolyUtil.decode(points);
                List<?> pointTimeList = PolyUtils.decode(pointTimes);
                if (latLngList != null && pointTimeList != null) {
                    Log.d(TAG, latLngList.size () + " " + pointTimeList.size());
                }
            }catch (Exception e){
            }

        }

        driver_end_trip_request.setPointTimes(pointTimes);
        driver_end_trip_request.setPoints(points);
        driver_end_trip_request.setTripId(mTripId);
        getPresenter().driver_end_trip(driver_end_trip_request);
    }

    /**
     * When no trip info is loaded, the report uses trip id 0 and empty trip details.
     */
    private void postFinishTripException() {

        long tripId = 0L;
        String tripInfoStr = "";
        if (mTripInfo != null) {
            tripId = mTripInfo.getTripId();
            tripInfoStr = mTripInfo.toString();
        }

        String message = "trip: "
                + tripId
                + " 行程结束坐标为0 \n "
                + tripInfoStr;
        FinishTripException exception = new FinishTripException(message);
        CrashReport.postCatchedException(exception);
    }

    private void startGoingTrip() {
        // Starts the ride with an empty security code.
        startGoingTrip("");
    }

    private void startGoingTrip(String code) {
        Driver_slide_event_request request = new Driver_slide_event_request();
        request.setTripId(mTripId);
        request.setSecurityCode(code);
        String points = "";
        String pointTimes = "";
        // The route recorded under mSaveRouteKey, normally the Arrived key at this point, is sent
        // with the start request.
        TripRoute tripRoute = getTripRoute(mSaveRouteKey);
        if (tripRoute != null) {
            points = tripRoute.getRoute();
            pointTimes = tripRoute.getPointTimes();
        }
        request.setPoints(points);
        request.setPointTimes(pointTimes);

        request.setType("On Going Trip");
        Location currentLocation = getLastKnownLocation();
        // A location becomes the ride's source only if its latitude and longitude are both
        // nonzero. It is also saved as JSON, so finishTrip and cancelOnGoingTrip can send the same
        // start point later.
        if (currentLocation != null
                && currentLocation.getLatitude() != 0
                && currentLocation.getLongitude() != 0) {
            request.setSourceLat(currentLocation.getLatitude());
            request.setSourceLon(currentLocation.getLongitude());
            Address address = new Address();
            address.setLatitude(currentLocation.getLatitude());
            address.setLongitude(currentLocation.getLongitude());
            String json = JsonUtil.toJson(address);
            String onGoingTripKey = getStartOnGoingTripKey();
            Preference.get().setString(onGoingTripKey, json);
        }
        // The result comes back in on_driver_slide_event_callback.
        getPresenter().driver_slide_event(request);
    }

    private String getStartOnGoingTripKey() {
        // The key is the trip id plus "On Going Trip", with the member id appended when logged in;
        // trip 42 and member 7 give "42On Going Trip7".
        String key = mTripId + "On Going Trip";
        if (LocalUser.getLocalUser().isLogin()) {
            key = key + LocalUser.getLocalUser().getMemberId();
        }
        return key;
    }

    @Override
    protected void drawMarker() {
        // The parent's markers are drawn first. The destination marker is added only when there is
        // trip info, a map, a non-empty destination address and non-null marker options.
        super.drawMarker();
        if (hasDesMarker) {
            return;
        }
        if (mTripInfo != null && mGoogleMap != null) {
            String destAddress = mTripInfo.getDestAddress();
            Location location = new Location("des");
            location.setLatitude(mTripInfo.getDestLatitude());
            location.setLongitude(mTripInfo.getDestLongitude());
            if (!TextUtils.isEmpty(destAddress)) {
                MarkerOptions markerOptions = mMapHelper.getTipDesMarker(TripOnGoingActivity.this, location, destAddress);
                if (markerOptions != null) {
                    Marker marker = mGoogleMap.addMarker(markerOptions);
                    // Kept in the helper's tip marker list together with the other tip markers.
                    mMapHelper.getTipMarkerList().add(marker);
                    hasDesMarker = true;
                }
            }
        }
    }

    @Override
    public void on_driver_slide_event_callback(boolean isSuccess) {
        // On success the status moves to On Going Trip, route recording switches to the
        // ongoing-trip key, and the code confirmation appears if the trip needed a code. The code
        // dialog is then closed. On failure only its input is cleared, so the driver can enter the
        // code again.
        if (isSuccess) {
            if (mTripInfo != null) {
                mTripInfo.setTripStatus("On Going Trip");
                updateTripStatus(mTripInfo.getTripStatus());
                mSaveRouteKey = mTripId + "On Going Trip";
                if (mTripInfo.isNeedSecurityCode()) {
                    showSafeDialog();
                }
            }

            if (mInputCodeController != null) {
                mInputCodeController.dismiss();
                mInputCodeController = null;
            }

        } else if (mInputCodeController != null) {
            mInputCodeController.clear();
        }
    }

    private void showSafeDialog() {
        SafeCodeSuccessDialog view = new SafeCodeSuccessDialog(this);
        // Full-width dialog anchored at the bottom of the window that slides in from below.
        SmartDialog.solo(this).setCustomViewController(view)
                .setWidthScale(1)
                .setWindowGravity(Gravity.BOTTOM)
                .setWindowAnim(R.anim.slide_in_from_bottom)
                .show();
    }

    @Override
    public void on_driver_end_trip_callback(Driver_end_trip_request driver_end_trip_request, String errorCode, boolean isSuccess) {
        Log.d(TAG, "on_driver_end_trip_callback: " + isSuccess);
        // On success, fare confirmation receives the end request, the trip id and the collect_fees
        // action. The stored trip is then cleared and this screen closes. On failure, the slide
        // button text is reset so the driver can slide again.
        if (isSuccess) {
            Intent intent = new Intent(this, TripPayConfirmActivity.class);
            intent.putExtra("driver_end_trip_request", driver_end_trip_request);
            intent.putExtra("TripId", driver_end_trip_request.getTripId());
            intent.putExtra("Order_action_type", "collect_fees");
            intent.putExtra("finish_trip_fail", !isSuccess);
            startActivity(intent);
            TripManager.clear();
            LocalUser.getLocalUser().setTripInfo(null);
            finish();
        } else {
            String tip = getString(R.string.滑动结束行程);
            if (mPassengerDetailFragment != null) {
                mPassengerDetailFragment.setSlideButtonText(tip);
            }
        }
    }

    @Override
    protected void updateTripInfo(TripInfo tripInfo) {
        // The title and route key follow the status. Arrived gets the waiting title and the
        // Arrived key; any other status gets the in-progress title and the On Going Trip key.
        super.updateTripInfo(tripInfo);
        if (tripInfo != null) {
            mEndLocation.setText(tripInfo.getDestAddress());
            if ("Arrived".equalsIgnoreCase(tripInfo.getTripStatus())) {
                mTitleBar.setTitle(R.string.等待乘客);
                mSaveRouteKey = mTripId + "Arrived";
            } else {
                mTitleBar.setTitle(R.string.行程进行中);
                mSaveRouteKey = mTripId + "On Going Trip";
            }
            updateRoute();
        }
    }

    private void updateRoute() {
        // The map bounds are set at once, but the planned route line is drawn 2 seconds later
        // through the title bar's queue, and each call schedules its own draw.
        if (mTripInfo != null && mGoogleMap != null) {
            setMapLatLngBoundsList();
            mTitleBar.postDelayed(new Runnable() {
                @Override
                public void run() {
                    drawRouteLine(mTripInfo.getRoutePlanning());
                }
            }, 2000);
        }
    }

    private void setMapLatLngBoundsList() {
        // Bounds are set only when all four source and destination coordinates are nonzero.
        if (mTripInfo != null) {
            if (mTripInfo.getSourceLatitude() != 0
                    && mTripInfo.getSourceLongitude() != 0
                    && mTripInfo.getDestLatitude() != 0
                    && mTripInfo.getDestLongitude() != 0) {
                setMapLatLngBoundsList(new LatLng(mTripInfo.getSourceLatitude(), mTripInfo.getSourceLongitude())
                        , new LatLng(mTripInfo.getDestLatitude(), mTripInfo.getDestLongitude()));
            }
        }

    }

    @Override
    protected void updateTripStatus(String tripStatus) {
        super.updateTripStatus(tripStatus);
        // A Finished status goes straight to fare confirmation with collect_fees but without the
        // end request extra, then clears the stored trip and closes this screen.
        if ("Finished".equalsIgnoreCase(tripStatus) && mTripInfo != null) {
            Intent intent = new Intent(this, TripPayConfirmActivity.class);
            intent.putExtra("TripId", mTripInfo.getTripId());
            intent.putExtra("Order_action_type", "collect_fees");
            startActivity(intent);
            TripManager.clear();
            LocalUser.getLocalUser().setTripInfo(null);
            finish();
        }
    }

    @Override
    protected void canCurrentTrip(CancelReason cancelReason) {
        // Only a ride in progress is cancelled here, through an end request; every other status
        // uses the parent's cancel flow.
        if (mTripInfo != null && "On Going Trip".equalsIgnoreCase(mTripInfo.getTripStatus())) {
            cancelOnGoingTrip(cancelReason);
        } else {
            super.canCurrentTrip(cancelReason);
        }

    }

    private void cancelOnGoingTrip(CancelReason cancelReason) {
        Location currentLocation = getLastKnownLocation();
        // Nothing is sent unless the last known location has a nonzero latitude.
        if (currentLocation != null && currentLocation.getLatitude() != 0) {
            Driver_end_trip_request driver_end_trip_request = new Driver_end_trip_request();
            driver_end_trip_request.setDestLat(currentLocation.getLatitude());
            driver_end_trip_request.setDestLon(currentLocation.getLongitude());
            String startOnGoingTripKey = getStartOnGoingTripKey();
            String json = Preference.get().getString(startOnGoingTripKey);
            if (!TextUtils.isEmpty(json)) {
                Address address = JsonUtil.fromJson(json, Address.class);
                if (address != null) {
                    driver_end_trip_request.setSourceLat(address.getLatitude());
                    driver_end_trip_request.setSourceLon(address.getLongitude());
                }
            }
            String routeKey = mTripId + "On Going Trip";
            TripRoute tripRoute = getTripRoute(routeKey);
            if (tripRoute != null) {
                driver_end_trip_request.setPoints(tripRoute.getRoute());
                driver_end_trip_request.setPointTimes(tripRoute.getPointTimes());
            }
            driver_end_trip_request.setTripId(mTripId);
            // Marked as cancelled and given the reason, reason id and comment; the result comes
            // back in on_driver_end_trip_callback just like a normal end.
            driver_end_trip_request.setTripCanceled(true);
            driver_end_trip_request.setCancelReason(cancelReason.getReason());
            driver_end_trip_request.setCancelReasonId(cancelReason.getCancelReasonId());
            driver_end_trip_request.setDriverComment(cancelReason.getCancelComment());
            getPresenter().driver_end_trip(driver_end_trip_request);
        }
    }

}
