/*
 * Shows a driver's hail-trip confirmation screen on a map. It reads a Start_hail_trip_request from
 * the launching intent, fills the reused PassengerDetailFragment with car type, distance, time and
 * fare, and draws the planned route. Changing the destination runs a chain of steps: the search
 * screen returns a SearchLocationResult, the presenter fetches directions, and the directions
 * trigger a fare estimate. The fare callback then writes the new destination, route and fare back
 * into the shared request and refreshes the panel and route. Sliding the button sends that same
 * request to start the trip; the callback either moves on to the ongoing-trip screen or resets the
 * button.
 */
package com.zs.driver.main.trip;

import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.location.Location;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.drawerlayout.widget.DrawerLayout;

import butterknife.BindView;

import com.google.android.gms.maps.CameraUpdate;
import com.google.android.gms.maps.CameraUpdateFactory;
import com.google.android.gms.maps.SupportMapFragment;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.LatLngBounds;
import com.google.android.gms.maps.model.PolylineOptions;
import com.google.android.material.navigation.NavigationView;
import com.google.maps.android.PolyUtil;
import com.jakewharton.rxbinding3.view.RxView;
import com.zs.baseutils.ActivityManager;
import com.zs.baseutils.Display;
import com.zs.baseutils.FinanceUtil;
import com.zs.bean.home.TripInfo;
import com.zs.bean.map.DirectionsResult;
import com.zs.bean.map.EstimateFareResult;
import com.zs.bean.map.EstimateFareResultBean;
import com.zs.bean.map.GeocodingResult;
import com.zs.bean.map.SearchLocationResult;
import com.zs.driver.R;
import com.zs.driver.dataprovider.request.trip.Estimate_fare_request;
import com.zs.driver.dataprovider.request.trip.Start_hail_trip_request;
import com.zs.driver.main.contract.CallTaxiContract;
import com.zs.driver.main.presenter.CallTaxiPresenter;
import com.zs.driver.map.GoogleMapActivity;
import com.zs.driver.map.SearchLocationActivity;
import com.zs.driver.utils.Constant;
import com.zs.driver.utils.DrawableHelper;
import com.zs.driver.utils.Launcher;
import com.zs.driver.view.SlideButton;
import com.zs.driver.view.TitleBar;

import java.util.List;
import java.util.concurrent.TimeUnit;

public class CallTaxiConfirmActivity extends GoogleMapActivity<CallTaxiPresenter> implements CallTaxiContract.View, PassengerDetailFragment.OnTripListener {
    /**
     * Request code that onActivityResult matches to recognise a result from the location search
     * screen.
     */
    private static final int REQ_CODE_SEARCH = 555;
    @BindView(production.tleva.driver.R.id.titleBar)
    TitleBar mTitleBar;
    @BindView(R.id.bg)
    TextView mBg;
    @BindView(R.id.endLocation)
    TextView mEndLocation;
    @BindView(R.id.emergencyContact)
    ImageView mEmergencyContact;
    @BindView(R.id.lookOrder)
    ImageView mLookOrder;
    @BindView(R.id.goCurrentLocation)
    ImageView mGoCurrentLocation;
    @BindView(R.id.editEndLocation)
    ImageView mEditEndLocation;
    @BindView(R.id.driverContainer)
    FrameLayout mDriverContainer;
    @BindView(R.id.navigation_view)
    NavigationView mNavigationView;
    @BindView(R.id.drawer_layout)
    DrawerLayout mDrawerLayout;
    /**
     * Created in initView. Its view fields are read directly and stay null until the fragment has
     * inflated its layout.
     */
    protected PassengerDetailFragment mPassengerDetailFragment;
    /**
     * Shared state: it is read from the intent, changed by the fare callback, and sent as it
     * stands when the driver slides to start.
     */
    private Start_hail_trip_request mStart_hail_trip_request;

    @Override
    protected CallTaxiPresenter createPresenter() {
        return new CallTaxiPresenter(this);
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        super.initView(savedInstanceState);
        setSupportMapFragment((SupportMapFragment) getSupportFragmentManager().findFragmentById(R.id.map));
        // Red oval, 10dp across, placed to the left of the destination text as its marker.
        Drawable drawable = DrawableHelper.getOvalDrawable(ContextCompat.getColor(this, R.color.red), (int) Display.dp2Px(10, getResources()));
        mEndLocation.setCompoundDrawablesWithIntrinsicBounds(drawable, null, null, null);
        mPassengerDetailFragment = new PassengerDetailFragment();
        // commit() only schedules the transaction, so the fragment's views are not yet available
        // when initData runs.
        getSupportFragmentManager()
                .beginTransaction()
                .replace(R.id.driverContainer, mPassengerDetailFragment)
                .commit();
        mTitleBar.setRightVisible(false);
        mTitleBar.setRightImageViewVisible(false);
        mTitleBar.setBackFeature(true);
        mEditEndLocation.setVisibility(View.VISIBLE);
        // Locks the navigation drawer closed, so it cannot be swiped open on this screen.
        mDrawerLayout.setDrawerLockMode(DrawerLayout.LOCK_MODE_LOCKED_CLOSED);
    }

    @Override
    protected void initData() {
        super.initData();
        Intent intent = getIntent();
        // May be null, and every later use of the request checks for that.
        final Start_hail_trip_request start_hail_trip_request = intent.getParcelableExtra("Start_hail_trip_request");
        this.mStart_hail_trip_request = start_hail_trip_request;
        if (start_hail_trip_request != null) {
            mEndLocation.setText(start_hail_trip_request.getDestAddress());
        }
        // Delays the first panel fill by 100 ms to give the committed fragment time to create its
        // views. If they are still missing then, updateTripInfo does nothing and the panel stays
        // blank until a fare estimate arrives.
        mTitleBar.postDelayed(new Runnable() {
            @Override
            public void run() {
                updateTripInfo();
            }
        }, 100);
    }

    @Override
    protected void initListener() {
        super.initListener();
        // throttleFirst drops further taps within one second of the first, so the search screen is
        // not launched twice. The screen opens only when a usable current location exists, and it
        // receives that location as the search origin.
        RxView.clicks(mEditEndLocation).throttleFirst(1, TimeUnit.SECONDS).subscribe(unit -> {
            Location location = getLastKnownLocation();
            if (checkLocation(location)) {
                Launcher.with(CallTaxiConfirmActivity.this, SearchLocationActivity.class)
                        .putExtra("location", location)
                        .executeForResult(REQ_CODE_SEARCH);
            }
        });

        RxView.clicks(mTitleBar.getLeftView()).throttleFirst(1, TimeUnit.SECONDS).subscribe(unit -> finish());
    }

    private void updateTripInfo() {
        if (mStart_hail_trip_request == null) {
            return;
        }
        // The head image serves as the sign that the fragment's views exist; the other fragment
        // fields are then used without their own checks.
        if (mPassengerDetailFragment.mPassengerHeadImage != null) {
            mPassengerDetailFragment.mPassengerHeadImage.setImageResource(R.drawable.mark_car_driver);
            mPassengerDetailFragment.mPassengerName.setText(mStart_hail_trip_request.getCarType());
            mPassengerDetailFragment.mTopActionContainer.setVisibility(View.GONE);
            mEmergencyContact.setVisibility(View.GONE);
            mPassengerDetailFragment.mRatingBar.setVisibility(View.GONE);
            // Distance is treated as metres and divided by 1000 to one decimal place, so 12345
            // becomes 12.3 and the text reads 12.3KM.
            String distance = FinanceUtil.divide(mStart_hail_trip_request.getTripDistance(), 1000.0, 1).doubleValue() + "KM";
            // Minutes are cast to int, dropping any fraction, and formatted into a string
            // resource.
            String time = getString(R.string.分钟, (int) mStart_hail_trip_request.getTripTimeMinutes());
            mPassengerDetailFragment.mDistance.setText(distance);
            mPassengerDetailFragment.mTime.setText(time);

            String totalEstimateFare = mStart_hail_trip_request.getTotalEstimateFare();
            // The fare string, which already carries its currency symbol, is shown in the
            // fragment's rating text field.
            mPassengerDetailFragment.mRating.setText(totalEstimateFare);

            SlideButton slideButton = mPassengerDetailFragment.mSlideButton;
            slideButton.setBackgroundColor(ContextCompat.getColor(CallTaxiConfirmActivity.this, R.color.green));
            slideButton.setButtonText(getString(R.string.滑动开始行程));
        }
    }

    /**
     * Redraws the planned route and refits the camera on every location update the base class
     * delivers.
     */
    @Override
    protected void updateLastLocation(Location location) {
        super.updateLastLocation(location);
        if (mStart_hail_trip_request != null) {
            drawLine(mStart_hail_trip_request.getRoutePlanning());
        }
    }

    /**
     * Decodes an encoded polyline string into points, replaces any earlier route line with it,
     * then frames pickup and destination. Returns early when the string is empty, the map is not
     * ready or there is no request.
     */
    private void drawLine(String routePlanning) {
        if (TextUtils.isEmpty(routePlanning)) {
            return;
        }
        if (mGoogleMap == null) {
            return;
        }
        if (mStart_hail_trip_request == null) {
            return;
        }
        try {
            List<LatLng> decode = PolyUtil.decode(routePlanning);
            // The old line is removed even when decoding yields no points, so an empty route
            // clears the line from the map.
            removePolyline();
            if (decode != null) {
                if (!decode.isEmpty()) {
                    int routeLineColor = ContextCompat.getColor(CallTaxiConfirmActivity.this, R.color.rout_line);
                    PolylineOptions lineOptions = new PolylineOptions().color(routeLineColor).width(Constant.Poly_line_width);
                    lineOptions.addAll(decode);
                    mGoogleMap.addPolyline(lineOptions);
                }
            }
            double pickUpLatitude = mStart_hail_trip_request.getPickUpLatitude();
            double pickUpLongitude = mStart_hail_trip_request.getPickUpLongitude();
            double destLatitude = mStart_hail_trip_request.getDestLatitude();
            double destLongitude = mStart_hail_trip_request.getDestLongitude();
            // A zero in any coordinate is taken as unset, and the camera is left where it is. The
            // route line has already been drawn by this point.
            if (pickUpLatitude == 0 || pickUpLongitude == 0 || destLatitude == 0 || destLongitude == 0) {
                return;
            }
            LatLng start = new LatLng(pickUpLatitude, pickUpLongitude);
            LatLng end = new LatLng(destLatitude, destLongitude);
            LatLngBounds latLngBounds = new LatLngBounds.Builder().include(end).include(start).build();
            // Padding order is left, top, right, bottom: 200 px on the left and 150 px on the
            // other sides. newLatLngBounds adds another 100 px inside that area.
            mGoogleMap.setPadding(200, 150, 150, 150);
            CameraUpdate cameraUpdate = CameraUpdateFactory.newLatLngBounds(latLngBounds, 100);
            mGoogleMap.animateCamera(cameraUpdate);
        } catch (Exception e) {
        }
    }

    /**
     * Result of start_hail_trip. A trip closes every other activity and opens the ongoing-trip
     * screen with its id in a cleared task. Null means the start failed, so the slide button is
     * reset for another try.
     */
    @Override
    public void on_start_hail_trip_callback(TripInfo tripInfo) {
        if (tripInfo != null) {
            ActivityManager.finishAllActivityExcept(this);
            Launcher.with(this, TripOnGoingActivity.class)
                    .addFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK)
                    .putExtra("TripId", tripInfo.getTripId())
                    .execute();
            finish();
        } else {
            if (mPassengerDetailFragment != null) {
                SlideButton slideButton = mPassengerDetailFragment.mSlideButton;
                if (slideButton != null) {
                    slideButton.resetButtonView(getString(R.string.滑动开始行程));
                }
            }
        }
    }

    /**
     * Only the first vehicle estimate is used. A null or empty value at any step leaves everything
     * unchanged.
     */
    @Override
    public void on_estimate_fare_callback(EstimateFareResultBean estimateFareResultBean) {
        if (estimateFareResultBean == null) {
            return;
        }
        List<EstimateFareResult> vehicleEstimateFareList = estimateFareResultBean.getVehicleEstimateFareList();
        if (vehicleEstimateFareList == null || vehicleEstimateFareList.isEmpty()) {
            return;
        }
        EstimateFareResult estimateFareResult = vehicleEstimateFareList.get(0);
        if (estimateFareResult == null) {
            return;
        }
        if (mStart_hail_trip_request == null) {
            return;
        }
        // Set only after a search has returned a place; otherwise the destination from the intent
        // is kept.
        if (mSearchLocationResult != null) {
            mStart_hail_trip_request.setDestAddress(mSearchLocationResult.getAddress());
            mStart_hail_trip_request.setDestLatitude(mSearchLocationResult.getLat());
            mStart_hail_trip_request.setDestLongitude(mSearchLocationResult.getLng());
        }
        String currencySymbol = estimateFareResult.getCurrencySymbol();
        // Symbol and amount are joined as text, e.g. symbol "$" and fare 12.5 give "$12.5".
        String totalEstimateFare = currencySymbol + estimateFareResult.getTotalEstimateFare();
        mStart_hail_trip_request.setTotalEstimateFare(totalEstimateFare);
        // Route, time and distance come from the directions cached in onDirectionsCallback. The
        // eta is cast to long, which drops any fraction.
        if (mDirectionsResult != null) {
            mStart_hail_trip_request.setRoutePlanning(mDirectionsResult.getPoints());
            mStart_hail_trip_request.setTripTimeMinutes((long) mDirectionsResult.getEta());
            mStart_hail_trip_request.setTripDistance(mDirectionsResult.getDistance());
        }
        updateTripInfo();
        drawLine(mStart_hail_trip_request.getRoutePlanning());
    }

    @Override
    public void onGeocodingAddress(GeocodingResult geocodingResult) {

    }

    /**
     * Cached by onDirectionsCallback so the later fare callback can copy its route data into the
     * request.
     */
    private DirectionsResult mDirectionsResult;

    @Override
    public void onDirectionsCallback(DirectionsResult directionsResult, Location currentLocation, Location toLocation) {
        if (directionsResult != null) {
            this.mDirectionsResult = directionsResult;
            Estimate_fare_request request = Estimate_fare_request.getInstance(directionsResult, currentLocation, toLocation);
            getPresenter().estimate_fare(request);
        }
    }

    @Override
    public void onGoCurrentLocation() {
    }

    @Override
    public void onSlide(boolean slide) {
        if (slide) {
            if (mStart_hail_trip_request != null) {
                getPresenter().start_hail_trip(mStart_hail_trip_request);
            }
        }
    }

    /**
     * Place chosen on the search screen; null until onActivityResult receives one.
     */
    private SearchLocationResult mSearchLocationResult;

    @Override
    public void onSearch(List<SearchLocationResult> searchLocationResultList) {
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode == RESULT_OK) {
            if (requestCode == REQ_CODE_SEARCH) {
                if (data != null) {
                    SearchLocationResult searchLocationResult = data.getParcelableExtra("SearchLocationResult");
                    if (searchLocationResult != null) {
                        this.mSearchLocationResult = searchLocationResult;
                        // The provider name is only a label for this Location built by hand.
                        Location to = new Location("des");
                        to.setLatitude(mSearchLocationResult.getLat());
                        to.setLongitude(mSearchLocationResult.getLng());
                        Location lastKnownLocation = getLastKnownLocation();
                        if (checkLocation(lastKnownLocation)) {
                            getPresenter().directions(lastKnownLocation, to);
                        }
                    }
                }
            }
        }
    }

    @Override
    protected int getLayoutResID() {
        return R.layout.activity_driver_arrived;
    }
}
