/*
 * Lets the driver start a street hail. The destination is picked in SearchLocationActivity, and
 * the driver's last known fix becomes the origin. The search result leads to a directions call,
 * whose route leads to a fare estimate. From those three pieces the activity builds a
 * Start_hail_trip_request, shows distance, time and fare, and draws the route.
 * mSearchLocationResult, mDirectionsResult, mPickUp and mStart_hail_trip_request are shared across
 * these callbacks, and they must run in that order. The next button only forwards a completed
 * request.
 */
package com.zs.driver.main.trip;

import android.content.Intent;
import android.location.Location;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.google.android.gms.maps.SupportMapFragment;
import com.google.android.gms.maps.model.PolylineOptions;
import com.google.maps.android.PolyUtil;
import com.jakewharton.rxbinding3.view.RxView;
import com.zs.baseutils.FinanceUtil;
import com.zs.bean.home.DriverInfo;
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
import com.zs.driver.utils.ExtraKeys;
import com.zs.driver.utils.Launcher;

import java.util.List;
import java.util.concurrent.TimeUnit;

/**
 * Street hail: the pickup is the driver's own fix, the destination is searched, then the route
 * and the fare are fetched and the trip goes to CallTaxiConfirmActivity as a
 * Start_hail_trip_request. The trip itself is started there.
 */
public class CallTaxiActivity extends GoogleMapActivity<CallTaxiPresenter> implements CallTaxiContract.View {
    /**
     * The request code for the destination search, matched again in onActivityResult.
     */
    private static final int REQ_CODE_SEARCH = 556;
    private TextView mEndLocation;
    private TextView mFare;
    private View mNext;
    private DriverInfo.Car mCar;
    private SearchLocationResult mSearchLocationResult;
    private DirectionsResult mDirectionsResult;
    private Location mPickUp;
    /**
     * Stays null until on_estimate_fare_callback finishes, and is reset to null for each new
     * destination; the next button checks this field.
     */
    private Start_hail_trip_request mStart_hail_trip_request;

    @Override
    protected CallTaxiPresenter createPresenter() {
        return new CallTaxiPresenter(this);
    }

    @Override
    protected int getLayoutResID() {
        return R.layout.activity_call_taxi;
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        super.initView(savedInstanceState);
        mEndLocation = findViewById(R.id.endLocation);
        mEndLocation.setHint(getString(R.string.to, ""));
        mFare = findViewById(R.id.fare);
        mNext = findViewById(R.id.sure);
        setSupportMapFragment((SupportMapFragment) getSupportFragmentManager().findFragmentById(R.id.map));
    }

    @Override
    protected void initData() {
        super.initData();
        // Read from the intent under the key "car" and possibly null. Every later use checks it
        // before reading the vehicle type or name.
        mCar = getIntent().getParcelableExtra("car");
    }

    @Override
    protected void initListener() {
        super.initListener();
        // throttleFirst drops further taps for one second, so a double tap cannot open the search
        // screen twice.
        RxView.clicks(mEndLocation).throttleFirst(1, TimeUnit.SECONDS).subscribe(unit -> {
            Location location = getLastKnownLocation();
            // The search is opened only when checkLocation accepts the last known fix, which is
            // passed in as the search centre.
            if (checkLocation(location)) {
                Launcher.with(this, SearchLocationActivity.class)
                        .putExtra("location", location)
                        .putExtra("search_target", SearchLocationActivity.search_target_des)
                        .executeForResult(REQ_CODE_SEARCH);
            }
        });
        // Goes on only once a route and a fare are known.
        RxView.clicks(mNext).throttleFirst(1, TimeUnit.SECONDS).subscribe(unit -> {
            if (mStart_hail_trip_request != null) {
                Launcher.with(this, CallTaxiConfirmActivity.class)
                        .putExtra(ExtraKeys.Start_hail_trip_request, mStart_hail_trip_request)
                        .execute();
            }
        });
    }

    /**
     * The pickup address is left to the gateway, which names the driver's fix.
     */
    @Override
    public void onGeocodingAddress(GeocodingResult geocodingResult) {
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Any other request code, a cancelled search or a missing intent leaves the screen as it
        // was.
        if (requestCode == REQ_CODE_SEARCH && resultCode == RESULT_OK && data != null) {
            SearchLocationResult result = data.getParcelableExtra("SearchLocationResult");
            Location from = getLastKnownLocation();
            if (result != null && checkLocation(from)) {
                mSearchLocationResult = result;
                // The old request and fare are cleared before the new route is asked for, so the
                // next button cannot forward a trip to the previous destination.
                mStart_hail_trip_request = null;
                mEndLocation.setText(result.getAddress());
                mFare.setText("");
                // The destination becomes a Location so it can travel with the origin through
                // directions and come back in onDirectionsCallback.
                Location to = new Location("des");
                to.setLatitude(result.getLat());
                to.setLongitude(result.getLng());
                getPresenter().directions(from, to);
            }
        }
    }

    @Override
    public void onDirectionsCallback(DirectionsResult directionsResult, Location origin, Location dest) {
        // When no route is found, nothing changes and no fare is asked for, so the fare field
        // stays blank and the next button stays inactive.
        if (directionsResult != null) {
            mDirectionsResult = directionsResult;
            // The origin is saved together with the route, so mPickUp is set whenever
            // mDirectionsResult is, and the fare callback can read it without a null check.
            mPickUp = origin;
            getPresenter().estimate_fare(Estimate_fare_request.getInstance(directionsResult, origin, dest));
        }
    }

    @Override
    public void on_estimate_fare_callback(EstimateFareResultBean estimateFareResultBean) {
        if (estimateFareResultBean == null || mDirectionsResult == null || mSearchLocationResult == null) {
            return;
        }
        List<EstimateFareResult> list = estimateFareResultBean.getVehicleEstimateFareList();
        // Only the first vehicle's estimate is used. An empty list or a null first entry leaves no
        // request, so the next button stays inactive.
        if (list == null || list.isEmpty() || list.get(0) == null) {
            return;
        }
        EstimateFareResult fare = list.get(0);
        Start_hail_trip_request request = new Start_hail_trip_request();
        if (mCar != null) {
            request.setSelectedVehicleTypeId((int) mCar.getCarType());
        }
        // The fare's vehicle label wins. When it is empty and a car was passed in, the car's
        // vehicle name is used instead.
        request.setCarType(TextUtils.isEmpty(fare.getVehicleTypeLabel()) && mCar != null ? mCar.getVehicleName() : fare.getVehicleTypeLabel());
        request.setPickUpLatitude(mPickUp.getLatitude());
        request.setPickUpLongitude(mPickUp.getLongitude());
        request.setDestAddress(mSearchLocationResult.getAddress());
        request.setDestLatitude(mSearchLocationResult.getLat());
        request.setDestLongitude(mSearchLocationResult.getLng());
        request.setTripTimeMinutes((long) mDirectionsResult.getEta());
        request.setTripDistance(mDirectionsResult.getDistance());
        request.setRoutePlanning(mDirectionsResult.getPoints());
        request.setCurrencySymbol(fare.getCurrencySymbol());
        // The fare string is the symbol followed by the amount. For example, a symbol "$" and an
        // amount "25.00" give "$25.00".
        request.setTotalEstimateFare(fare.getCurrencySymbol() + fare.getTotalEstimateFare());
        mStart_hail_trip_request = request;
        // The distance is divided by 1000 to one decimal place for the KM label. For example,
        // 12345 gives about 12.3KM, followed by the whole minutes and the fare string.
        mFare.setText(FinanceUtil.divide(request.getTripDistance(), 1000.0, 1).doubleValue() + "KM  "
                + getString(R.string.分钟, (int) request.getTripTimeMinutes()) + "  " + request.getTotalEstimateFare());
        drawLine(request.getRoutePlanning());
    }

    private void drawLine(String routePlanning) {
        // Drawing is skipped before the map is ready or when the route has no encoded points.
        if (mGoogleMap == null || TextUtils.isEmpty(routePlanning)) {
            return;
        }
        // The removal runs before each add, so picking a new destination goes through
        // removePolyline before the new route is drawn.
        removePolyline();
        mGoogleMap.addPolyline(new PolylineOptions().color(ContextCompat.getColor(this, R.color.rout_line)).width(Constant.Poly_line_width)
                .addAll(PolyUtil.decode(routePlanning)));
    }

    /**
     * The trip is started by CallTaxiConfirmActivity, whose success path closes this screen.
     */
    @Override
    public void on_start_hail_trip_callback(TripInfo tripInfo) {
    }

    /**
     * Search results are not used on this screen; the destination arrives through onActivityResult
     * instead.
     */
    @Override
    public void onSearch(List<SearchLocationResult> searchLocationResultList) {
    }
}
