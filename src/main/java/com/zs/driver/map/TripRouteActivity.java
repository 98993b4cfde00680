/*
 * Shows a trip's route on a map and lets the user switch between sources. The first location
 * update that finds the map ready draws the server route from the order detail. Buttons can also
 * show local routes stored in the database under the trip id with a phase suffix, or an encoded
 * polyline typed into the edit box. Every source is drawn by drawRouteLine, which replaces
 * whatever the map showed before. The trip id comes from the TripId extra, or else from the order
 * detail.
 */
package com.zs.driver.map;

import android.content.Intent;
import android.graphics.Color;
import android.location.Location;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import butterknife.BindView;
import butterknife.OnClick;

import com.google.android.gms.maps.CameraUpdateFactory;
import com.google.android.gms.maps.SupportMapFragment;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.MarkerOptions;
import com.google.android.gms.maps.model.Polyline;
import com.google.android.gms.maps.model.PolylineOptions;
import com.google.maps.android.PolyUtil;
import com.zs.bean.database.DBManager;
import com.zs.bean.database.TripRoute;
import com.zs.bean.order.OrderDetail;
import com.zs.driver.R;
import com.zs.driver.utils.Constant;
import com.zs.driver.view.TitleBar;
import com.zs.network.mvp.BasePresenter;

import java.util.List;

public class TripRouteActivity extends GoogleMapActivity {

    @BindView(production.tleva.driver.R.id.titleBar)
    TitleBar mTitleBar;
    @BindView(R.id.webRoute)
    TextView mWebRoute;
    @BindView(R.id.localArriveRoute)
    TextView mLocalArriveRoute;
    @BindView(R.id.localOnGoingRoute)
    TextView mLocalOnGoingRoute;
    @BindView(R.id.routeEdit)
    EditText mRouteEdit;
    @BindView(R.id.cancel)
    TextView mCancel;
    @BindView(R.id.sure)
    TextView mSure;

    /**
     * Set only when a route with at least one point is drawn; while it is null, each location
     * update tries the server route again.
     */
    private Polyline mPolyline;

    private OrderDetail mOrderDetail;

    private long mTripId;

    private boolean use_local = false;

    @Override
    protected void initView(Bundle savedInstanceState) {
        super.initView(savedInstanceState);
        setSupportMapFragment((SupportMapFragment) getSupportFragmentManager().findFragmentById(R.id.map));
        Intent intent = getIntent();
        mOrderDetail = intent.getParcelableExtra("orderDetail");
        // -1 marks a missing TripId extra; the order detail's trip id is the fallback, and with
        // neither, the local arrive-route button draws nothing.
        mTripId = intent.getLongExtra("TripId", -1);
        if (mTripId == -1 && mOrderDetail != null) {
            mTripId = mOrderDetail.getTripId();
        }
    }

    @Override
    protected void updateLastLocation(Location lastLocation) {
        super.updateLastLocation(lastLocation);
        // Drawing waits until both a location and the map exist, and happens only while no route
        // is drawn, so later updates keep the route the user chose. performClick runs the webRoute
        // branch, which also marks that tab red.
        if (mOrderDetail != null && mGoogleMap != null && mPolyline == null) {
            drawRouteLine(mOrderDetail.getCalFeePoints());
            mWebRoute.performClick();
        }

    }

    /**
     * Clears the whole map first, so the previous route, its markers and any other overlays go
     * before the new route is drawn. The string is a Google encoded polyline decoded by PolyUtil;
     * an empty string, or one that decodes to no points, leaves the map empty and mPolyline
     * unchanged. Exceptions are caught and printed, so a malformed string does not crash the
     * screen.
     */
    protected void drawRouteLine(String encodePolyline) {
        try {
            mGoogleMap.clear();
            if (!TextUtils.isEmpty(encodePolyline) && mGoogleMap != null) {
                List<LatLng> latLngList = PolyUtil.decode(encodePolyline);
                if (latLngList != null && !latLngList.isEmpty()) {
                    int color = ContextCompat.getColor(this, R.color.rout_line);
                    PolylineOptions polylineOptions = new PolylineOptions().color(color).width(Constant.Poly_line_width);
                    polylineOptions.addAll(latLngList);
                    mPolyline = mGoogleMap.addPolyline(polylineOptions);
                    LatLng startPointInfo = latLngList.get(0);
                    // Adds one default marker per decoded point, so a 300-point route adds 300
                    // markers.
                    for (int i = 0; i < latLngList.size(); i++) {
                        LatLng latLng = latLngList.get(i);
                        MarkerOptions markerOptions = new MarkerOptions();
                        markerOptions.position(latLng);
                        mGoogleMap.addMarker(markerOptions);
                    }
                    // The camera centres on the first point at the app's default zoom.
                    mGoogleMap.moveCamera(CameraUpdateFactory.newLatLngZoom(startPointInfo, Constant.DEFAULT_MAP_ZOOM));
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @OnClick({R.id.webRoute, R.id.localArriveRoute, R.id.localOnGoingRoute, R.id.sure, R.id.cancel})
    public void onViewClicked(View view) {
        // Before the map is ready, every button is ignored, including cancel.
        if (mGoogleMap == null) {
            return;
        }
        switch (view.getId()) {
            case R.id.webRoute:
                if (mOrderDetail != null) {
                    drawRouteLine(mOrderDetail.getCalFeePoints());
                }
                resetBgColor();
                mWebRoute.setBackgroundColor(Color.RED);
                break;
            case R.id.localArriveRoute:
                resetBgColor();
                mLocalArriveRoute.setBackgroundColor(Color.RED);
                if (mTripId != -1) {
                    // Local routes are keyed by trip id plus a phase suffix: trip 42 reads
                    // "42Arrived" here and "42On Going Trip" in the next case.
                    TripRoute tripRoute = DBManager.queryTripRouteById(mTripId + "Arrived");
                    if (tripRoute != null) {
                        drawRouteLine(tripRoute.getRoute());
                    }
                }
                break;
            case R.id.localOnGoingRoute:
                resetBgColor();
                mLocalOnGoingRoute.setBackgroundColor(Color.RED);
                TripRoute tripRoute = DBManager.queryTripRouteById(mTripId + "On Going Trip");
                if (tripRoute != null) {
                    drawRouteLine(tripRoute.getRoute());
                }
                break;
            case R.id.cancel:
                mRouteEdit.setText("");
                break;
            case R.id.sure:
                String route = mRouteEdit.getText().toString();
                if (!TextUtils.isEmpty(route)) {
                    drawRouteLine(route);
                }
                break;
        }

    }

    /**
     * The selected tab is shown by first setting all three route tabs white; each case then turns
     * its own tab red.
     */
    private void resetBgColor() {
        mWebRoute.setBackgroundColor(Color.WHITE);
        mLocalArriveRoute.setBackgroundColor(Color.WHITE);
        mLocalOnGoingRoute.setBackgroundColor(Color.WHITE);
    }

    /**
     * This screen works without a presenter.
     */
    @Override
    protected BasePresenter createPresenter() {
        return null;
    }

    @Override
    protected int getLayoutResID() {
        return R.layout.activity_trip_route;
    }
}
