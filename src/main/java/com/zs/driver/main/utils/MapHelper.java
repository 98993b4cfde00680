/*
 * Builds Google Maps marker options whose icons are drawn from an inflated label layout, decodes
 * route polylines and slides markers to new positions. The trip origin and destination builders
 * share one label view and TextView: each restyles it, draws it into a bitmap and wraps that
 * bitmap in a BitmapDescriptor, so each icon is fixed before the next call changes the view. The
 * origin address builder keeps its own label view. Every label shows the address cut at its first
 * comma.
 */
package com.zs.driver.main.utils;

import android.app.Activity;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Point;
import android.location.Location;
import android.os.Handler;
import android.os.SystemClock;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.animation.Interpolator;
import android.view.animation.LinearInterpolator;
import android.widget.TextView;

import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.Projection;
import com.google.android.gms.maps.model.BitmapDescriptor;
import com.google.android.gms.maps.model.BitmapDescriptorFactory;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.Marker;
import com.google.android.gms.maps.model.MarkerOptions;
import com.google.maps.android.PolyUtil;
import com.zs.bean.map.DirectionsResult;
import com.zs.driver.R;

import java.util.ArrayList;
import java.util.List;

public class MapHelper {

    private static final String TAG = MapHelper.class.getSimpleName();

    public static final int ORIGIN_MARKER_ID = -100;
    public static final int DES_MARKER_ID = -100;
    private final ArrayList<MarkerOptions> mMarkerOptionsList;
    private Context mContext;
    private ArrayList<Marker> mTipMarkerList;
    private TextView mTextView;
    private View mMarkerView;
    private View mOriginMarkerView;
    private BitmapDescriptor mDriverIcon;
    private TextView mOriginAddress;

    /**
     * Inflates the shared label view once with no parent; the trip marker builders only draw it
     * into bitmaps. A failure loading the car drawable is swallowed and leaves mDriverIcon null.
     */
    public MapHelper(Activity context) {
        mContext = context;
        try {
            mDriverIcon = BitmapDescriptorFactory.fromResource(R.drawable.mark_car_driver);
        } catch (Exception e) {
        }
        mMarkerOptionsList = new ArrayList<>();
        mTipMarkerList = new ArrayList<>();
        mMarkerView = LayoutInflater.from(mContext).inflate(R.layout.layout_marker, null);
        mTextView = mMarkerView.findViewById(R.id.distance);
    }

    /**
     * Returns the live list, not a copy, so callers that add or remove markers change what this
     * helper holds.
     */
    public ArrayList<Marker> getTipMarkerList() {
        return mTipMarkerList;
    }

    /**
     * These are the objects the trip marker builders restyle and redraw, so edits made through
     * them show up in the next icon built.
     */
    public TextView getTextView() {
        return mTextView;
    }

    public View getMarkerView() {
        return mMarkerView;
    }

    /**
     * A null result gives an empty list; otherwise the result's points string is decoded from the
     * encoded polyline format into the ordered route coordinates.
     */
    public static List<LatLng> getPolylineList(DirectionsResult directionsResult) {
        ArrayList<LatLng> polylineList = new ArrayList<>();
        if (directionsResult != null) {
            String encodedPolyline = directionsResult.getPoints();
            return PolyUtil.decode(encodedPolyline);
        }
        return polylineList;
    }

    /**
     * Keeps the text before the first comma, so "12 Market St, Springfield" becomes "12 Market
     * St". Null or empty input comes back as is, and a string of only commas such as ",," splits
     * to an empty array and also comes back unchanged.
     */
    public static  String getShortForAddress(String address){
        if (!TextUtils.isEmpty(address)) {
            String[] split = address.split(",");
            if (split != null && split.length > 0) {
                address = split[0];
            }
        }
        return address;
    }

    /**
     * Destination label: the R.string.to text formatted with the short address, on a red rounded
     * background, placed at the location's coordinates. Returns null for a null location.
     */
    public MarkerOptions getTipDesMarker(Activity context, Location desLatlon, String desAddress) {
        if (mMarkerView == null) {
            mMarkerView = context.getLayoutInflater().inflate(R.layout.layout_marker, null);
            mTextView = mMarkerView.findViewById(R.id.distance);
        }
        LatLng latLng = null;
        if (context == null || desLatlon == null || mMarkerView == null) {
            return null;
        }
        Log.d(TAG, "desAddress: " + desAddress);
        mMarkerView.destroyDrawingCache();
        String shortForAddress = getShortForAddress(desAddress);
        final String textString = context.getString(R.string.to, shortForAddress);
        mTextView.setText(textString);
        mTextView.setBackgroundResource(R.drawable.bg_red_ten_radius);
        // The bitmap is taken now, so later calls that restyle the shared view do not alter this
        // marker's icon.
        Bitmap bitmap = IconUtils.createBitmapFromView(context, mMarkerView);
        if (desLatlon != null) {
            latLng = new LatLng(desLatlon.getLatitude(), desLatlon.getLongitude());
        }

        BitmapDescriptor desDescriptor = BitmapDescriptorFactory.fromBitmap(bitmap);
        MarkerOptions markerOptions = new MarkerOptions();
        markerOptions.position(latLng).icon(desDescriptor);
        return markerOptions;
    }


    /**
     * Same steps as the destination builder with the R.string.fm prefix; the green background is
     * set on every call because the destination builder leaves the shared view red.
     */
    public MarkerOptions getOriginTripMarker(Activity context, Location originLatlon, String originAddress) {
        if (mMarkerView == null) {
            mMarkerView = context.getLayoutInflater().inflate(R.layout.layout_marker, null);
            mTextView = mMarkerView.findViewById(R.id.distance);
        }
        if (context == null || originLatlon == null || mMarkerView == null) {
            return null;
        }
        mMarkerView.destroyDrawingCache();
        mTextView.setBackgroundResource(R.drawable.bg_green_ten_radius);
        Log.d(TAG, "originAddress: " + originAddress);
        String shortForAddress = getShortForAddress(originAddress);
        String textString = context.getString(R.string.fm, shortForAddress);
        mTextView.setText(textString);

        Bitmap bitmap = IconUtils.createBitmapFromView(context, mMarkerView);
        LatLng latLng = new LatLng(originLatlon.getLatitude(), originLatlon.getLongitude());

        BitmapDescriptor originDescriptor = BitmapDescriptorFactory.fromBitmap(bitmap);
        MarkerOptions markerOptions = new MarkerOptions();
        markerOptions.position(latLng).icon(originDescriptor);
        return markerOptions;
    }


    /**
     * Unlike the other builders, this one does not check its arguments: context and originLatlon
     * must be non-null. The label, on its own view inflated on the first call, is the short
     * address with no prefix.
     */
    public MarkerOptions getOriginAddressMarker(Activity context, String originAddress, Location originLatlon) {
        if (mOriginMarkerView == null) {
            mOriginMarkerView = context.getLayoutInflater().inflate(R.layout.layout_marker, null);
            mOriginAddress = mOriginMarkerView.findViewById(R.id.distance);
        }
        mOriginMarkerView.destroyDrawingCache();
        Log.d(TAG, "originAddress: " + originAddress);
        String shortForAddress = getShortForAddress(originAddress);
        // No background is set here, so this label keeps its layout's own look and never picks up
        // the trip builders' colours.
        mOriginAddress.setText(shortForAddress);
        Bitmap bitmap = IconUtils.createBitmapFromView(context, mOriginMarkerView);
        LatLng latLng = new LatLng(originLatlon.getLatitude(), originLatlon.getLongitude());

        BitmapDescriptor tripOriginDescriptor = BitmapDescriptorFactory.fromBitmap(bitmap);
        MarkerOptions markerOptions = new MarkerOptions();
        markerOptions.position(latLng).icon(tripOriginDescriptor);
        return markerOptions;
    }


    /**
     * Moves the marker along a straight line in latitude and longitude over 3000 ms, updating it
     * every 100 ms through a Handler bound to the calling thread's Looper, so it must be called on
     * a thread with one, such as the main thread. At the end the marker is hidden if hideMarker is
     * true and shown otherwise.
     */
    public void animateMarker(Marker marker, final LatLng toPosition, GoogleMap googleMap, boolean hideMarker) {
        if (toPosition == null) {
            return;
        }
        final Handler handler = new Handler();
        final long start = SystemClock.uptimeMillis();
        Projection proj = googleMap.getProjection();
        Point startPoint = proj.toScreenLocation(marker.getPosition());
        // The start is the marker position converted to a screen pixel and back, which snaps it to
        // where the marker is drawn on the current projection.
        final LatLng startLatLng = proj.fromScreenLocation(startPoint);
        final long duration = 3000;
        final Interpolator interpolator = new LinearInterpolator();
        handler.post(new Runnable() {
            @Override
            public void run() {
                long elapsed = SystemClock.uptimeMillis() - start;
                // t is the elapsed fraction clamped to 1. At 1500 ms t is 0.5, so moving from (10,
                // 20) to (12, 24) puts the marker at (11, 22).
                float t = interpolator.getInterpolation(Math.min(1f, (float) elapsed
                        / duration));
                double lng = t * toPosition.longitude + (1 - t)
                        * startLatLng.longitude;
                double lat = t * toPosition.latitude + (1 - t)
                        * startLatLng.latitude;
                marker.setPosition(new LatLng(lat, lng));
                // The clamp makes the last step land exactly on toPosition, after about 30 steps.
                if (t < 1.0) {
                    // Post again 100ms later.
                    handler.postDelayed(this, 100);
                } else {
                    if (hideMarker) {
                        marker.setVisible(false);
                    } else {
                        marker.setVisible(true);
                    }
                }
            }
        });
    }
}
