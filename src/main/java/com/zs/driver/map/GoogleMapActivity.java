/*
 * Serves as the base for screens that show a Google map and track the device location.
 * setSupportMapFragment requests the map; onMapReady then checks permission, turns on the
 * my-location layer and fetches a first fix that moves the camera. startLoopGetLotion registers
 * periodic updates whose callback drops zero and repeated coordinates, stores the newest fix and
 * passes it to updateDeviceLocation while the loop flag is set. Missing permission brings up a
 * single dialog that leads to settings, and onResume checks again on return.
 */
package com.zs.driver.map;

import android.Manifest;
import android.annotation.SuppressLint;
import android.content.pm.PackageManager;
import android.location.Location;
import android.os.Build;
import android.os.Bundle;
import android.os.Looper;
import android.util.Log;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.app.ActivityCompat;

import com.google.android.gms.location.FusedLocationProviderClient;
import com.google.android.gms.location.LocationCallback;
import com.google.android.gms.location.LocationRequest;
import com.google.android.gms.location.LocationResult;
import com.google.android.gms.location.LocationServices;
import com.google.android.gms.maps.CameraUpdateFactory;
import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.OnMapReadyCallback;
import com.google.android.gms.maps.SupportMapFragment;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.Marker;
import com.google.android.gms.maps.model.MarkerOptions;
import com.google.android.gms.tasks.Task;
import com.zs.driver.R;
import com.zs.driver.base.BaseNetWorkActivity;
import com.zs.driver.dialog.SmartDialog;
import com.zs.driver.utils.Constant;
import com.zs.driver.utils.SystemUtils;
import com.zs.driver.utils.rxpermissions.RxPermissions;
import com.zs.driver.view.AppBadgeFloatManager;
import com.zs.network.mvp.BasePresenter;

import java.util.ArrayList;
import java.util.List;

public abstract class GoogleMapActivity<P extends BasePresenter> extends BaseNetWorkActivity<P> implements OnMapReadyCallback {


    /**
     * Passed to SystemUtils.simpleSetting by the permission dialog and matched in
     * onRequestPermissionsResult.
     */
    public static final int REQ_COE_location_Permissions_ = 3333;
    protected GoogleMap mGoogleMap;
    protected boolean mLocationPermissionGranted;
    protected FusedLocationProviderClient mFusedLocationProviderClient;
    /**
     * Newest accepted fix, written by the first-fix lookup, the update callback and
     * updateLastLocation; it is both the cached answer and the last fallback of
     * getLastKnownLocation.
     */
    protected Location mLastKnownLocation;
    protected long mLastKnownLocationTime;
    protected RxPermissions mRxPermissions;
    private String[] mPermissionList;
    /**
     * True while the permission dialog is up and for 1500 ms after it is confirmed, so a second
     * dialog cannot stack.
     */
    protected boolean requestPermissionDialogShowing;
    protected SupportMapFragment mSupportMapFragment;
    /**
     * Gates only the forwarding to updateDeviceLocation; the callback stores each new fix either
     * way.
     */
    protected boolean loopGetLotionEnable;
    private float default_map_zoom = Constant.DEFAULT_MAP_ZOOM;
    private LocationRequest mLocationRequest;
    private ArrayList<Location> mLocationList;
    private ArrayList<Marker> mCarMarkerList;

    /**
     * The map arrives later in onMapReady; a null fragment is ignored and leaves any earlier one
     * in place.
     */
    public void setSupportMapFragment(SupportMapFragment mapFragment) {
        if (mapFragment != null) {
            mSupportMapFragment = mapFragment;
            mapFragment.getMapAsync(this);
        }
    }

    public void setDefault_map_zoom(float default_map_zoom) {
        this.default_map_zoom = default_map_zoom;
    }


    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The client, request and lists are created before any map callback, since onMapReady and
        // the location methods rely on them.
        mFusedLocationProviderClient = LocationServices.getFusedLocationProviderClient(this);
        mFusedLocationProviderClient.flushLocations();
        mRxPermissions = new RxPermissions(this);
        createLocationRequest();
        mLocationList = new ArrayList<>();
        mCarMarkerList = new ArrayList<>();

        ArrayList<String> permissionList = new ArrayList<>();
        permissionList.add(Manifest.permission.ACCESS_COARSE_LOCATION);
        permissionList.add(Manifest.permission.ACCESS_FINE_LOCATION);
        // From API 29 background location is a separate permission, and the checks in this class
        // require it there.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            permissionList.add(Manifest.permission.ACCESS_BACKGROUND_LOCATION);
        }
        mPermissionList = permissionList.toArray(new String[0]);
        Log.d(TAG, "onCreate: " + System.currentTimeMillis());
    }

    /**
     * High-accuracy fixes at Constant.update_location_time, with the fastest and maximum wait
     * intervals set to the same value so updates are neither sped up nor batched, and only after
     * the device moves at least 4 metres.
     */
    private void createLocationRequest() {
        int interval = Constant.update_location_time;
        mLocationRequest = new LocationRequest();
        mLocationRequest.setInterval(interval);
        mLocationRequest.setFastestInterval(interval);
        mLocationRequest.setMaxWaitTime(interval);
        mLocationRequest.setPriority(LocationRequest.PRIORITY_HIGH_ACCURACY);
        mLocationRequest.setSmallestDisplacement(4);
    }


    /**
     * 初始化 gps
     */
    @Override
    public void onMapReady(GoogleMap googleMap) {
        mGoogleMap = googleMap;
        // 隐藏默认的定位按钮
        mGoogleMap.getUiSettings().setMyLocationButtonEnabled(false);
        enableLocationPermission();
        Log.d(TAG, "onMapReady:" + System.currentTimeMillis() + " " + googleMap.getUiSettings().isCompassEnabled());
    }

    /**
     * Only coarse location is checked here, plus background location on API 29 and later. When
     * granted, the my-location layer is enabled, a first fix is fetched, the flag is set and any
     * SmartDialog for this activity is dismissed; otherwise the dialog is shown. Exceptions are
     * swallowed.
     */
    protected void enableLocationPermission() {
        Log.d(TAG, "Build.VERSION.SDK_INT: " + Build.VERSION.SDK_INT);
        try {
            if (ActivityCompat.checkSelfPermission(this, Manifest.permission.ACCESS_COARSE_LOCATION) == PackageManager.PERMISSION_GRANTED) {
                boolean granted = false;
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                    if (ActivityCompat.checkSelfPermission(this, Manifest.permission.ACCESS_BACKGROUND_LOCATION) == PackageManager.PERMISSION_GRANTED) {
                        granted = true;
                    }
                } else {
                    granted = true;
                }
                if (granted) {
                    mGoogleMap.setMyLocationEnabled(true);
                    getDeviceLocation();
                    mLocationPermissionGranted = true;
                    SmartDialog.dismiss(this);
                } else {
                    showLocationPermissionDialog();
                }
            } else {
                showLocationPermissionDialog();
            }
        } catch (Exception e) {
        }
    }

    /**
     * 获取 gps
     */
    @SuppressLint("MissingPermission")
    protected Location getLastKnownLocation() {
        // Answers from the first source with a fix: the stored mLastKnownLocation, then the map's
        // my-location dot if both coordinates are non-zero, then an already completed fused
        // last-location task. Without fine and coarse (and background on API 29+) it falls through
        // to the stored value, which may be null.
        if (mFusedLocationProviderClient != null) {
            mLocationList.clear();
            boolean granted = false;
            if (ActivityCompat.checkSelfPermission(this, android.Manifest.permission.ACCESS_FINE_LOCATION) == PackageManager.PERMISSION_GRANTED &&
                    ActivityCompat.checkSelfPermission(this, android.Manifest.permission.ACCESS_COARSE_LOCATION) == PackageManager.PERMISSION_GRANTED) {
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                    if (ActivityCompat.checkSelfPermission(this, Manifest.permission.ACCESS_BACKGROUND_LOCATION) == PackageManager.PERMISSION_GRANTED) {
                        granted = true;
                    }
                } else {
                    granted = true;
                }
                if (granted) {
                    if (mLastKnownLocation != null) {
                        return mLastKnownLocation;
                    }
                    if (mGoogleMap != null) {
                        try {
                            Location myLocation = mGoogleMap.getMyLocation();
                            // A coordinate of exactly 0 counts as no fix here and throughout the
                            // class, so points on the equator or prime meridian are skipped.
                            if (myLocation != null && myLocation.getLongitude() != 0 && myLocation.getLatitude() != 0) {
                                Log.d(TAG, "myLocation: " + myLocation.getLatitude() + " " + myLocation.getLongitude());
                                return myLocation;
                            } else {
                                final Location tempLocation = getFusedLocationProviderClientLocation();
                                if (tempLocation != null) {
                                    return tempLocation;
                                }
                            }
                        } catch (Exception e) {
                            final Location tempLocation = getFusedLocationProviderClientLocation();
                            if (tempLocation != null) {
                                return tempLocation;
                            }
                        }
                    }
                }
            }
        } else {
            requestLocationPermission();
        }
        if (!mLocationList.isEmpty()) {
            return mLocationList.get(0);
        } else {
            return mLastKnownLocation;
        }
    }


    /**
     * Does not wait on the task: its result is used only if it has already completed successfully
     * with non-zero coordinates; otherwise the stored fix is returned.
     */
    private Location getFusedLocationProviderClientLocation() {
        if (mFusedLocationProviderClient == null) {
            mFusedLocationProviderClient = LocationServices.getFusedLocationProviderClient(this);
        }
        if (mFusedLocationProviderClient != null) {
            Task<Location> lastLocation = mFusedLocationProviderClient.getLastLocation();
            if (lastLocation != null) {
                if (lastLocation.isSuccessful()) {
                    Location location = lastLocation.getResult();
                    if (location != null && location.getLatitude() != 0 && location.getLongitude() != 0) {
                        return location;
                    }
                }
            }
        }
        return mLastKnownLocation;
    }

    /**
     * 开始定位
     */
    @SuppressLint("MissingPermission")
    public void startLoopGetLotion() {
        // The flag is set before the permission check. Updates are registered only with fine and
        // coarse location granted, plus background on API 29 and later; if a foreground permission
        // is missing nothing is registered, and if only background is missing the dialog is shown.
        loopGetLotionEnable = true;
        boolean granted = false;
        if (ActivityCompat.checkSelfPermission(this, android.Manifest.permission.ACCESS_FINE_LOCATION) == PackageManager.PERMISSION_GRANTED &&
                ActivityCompat.checkSelfPermission(this, android.Manifest.permission.ACCESS_COARSE_LOCATION) == PackageManager.PERMISSION_GRANTED) {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                if (ActivityCompat.checkSelfPermission(this, Manifest.permission.ACCESS_BACKGROUND_LOCATION) == PackageManager.PERMISSION_GRANTED) {
                    granted = true;
                }
            } else {
                granted = true;
            }
            if (granted) {
                if (mFusedLocationProviderClient == null) {
                    mFusedLocationProviderClient = LocationServices.getFusedLocationProviderClient(this);
                }
                if (mLocationRequest == null) {
                    createLocationRequest();
                }
                if (mFusedLocationProviderClient != null && mLocationRequest != null) {
                    // Results arrive on the main looper, so the callback runs on the UI thread.
                    mFusedLocationProviderClient.requestLocationUpdates(mLocationRequest, mLocationCallback, Looper.getMainLooper());
                }
            } else {
                requestLocationPermission();
            }
        }
    }


    /**
     * Clears the flag and removes the registered updates; startLoopGetLotion registers them again.
     */
    public void stopLoopGetLotion() {
        loopGetLotionEnable = false;
        // A screen can stop the loop while it is created, before onCreate has made the client.
        if (mFusedLocationProviderClient != null) {
            mFusedLocationProviderClient.removeLocationUpdates(mLocationCallback);
        }
    }

    /**
     * Empty results and fixes with a zero coordinate are ignored. Any other fix updates the
     * timestamp, but one whose coordinates exactly equal the stored fix stops there, so a device
     * standing still forwards nothing. A new position replaces mLastKnownLocation and, while the
     * loop flag is set, goes to updateDeviceLocation.
     */
    private LocationCallback mLocationCallback = new LocationCallback() {
        @Override
        public void onLocationResult(LocationResult locationResult) {
            super.onLocationResult(locationResult);
            if (locationResult == null || locationResult.getLastLocation() == null) {
                return;
            }
            Location lastLocation = locationResult.getLastLocation();
            if (lastLocation == null || lastLocation.getLatitude() == 0 || lastLocation.getLongitude() == 0) {
                return;
            }
            Log.d(TAG, "onLocationResult: " + lastLocation.getLatitude() + " " + lastLocation.getLongitude());
            mLastKnownLocationTime = System.currentTimeMillis();
            if (mLastKnownLocation != null) {
                if (mLastKnownLocation.getLatitude() == lastLocation.getLatitude() &&
                        mLastKnownLocation.getLongitude() == lastLocation.getLongitude()) {
                    return;
                }
            }
            mLastKnownLocation = lastLocation;
            if (loopGetLotionEnable) {
                updateDeviceLocation(lastLocation);
            }
        }
    };

    /**
     * Hook for subclasses; by default the fix goes to AppBadgeFloatManager.
     */
    protected void updateDeviceLocation(Location lastKnownLocation) {
        AppBadgeFloatManager.setLocation(lastKnownLocation);
    }

    /**
     * No fallbacks here: the map's own fix, or null when the map is not ready or the call throws.
     */
    protected Location getMyLocation() {
        if (mGoogleMap != null) {
            try {
                Location myLocation = mGoogleMap.getMyLocation();
                if (myLocation != null) {
                    return myLocation;
                }
            } catch (Exception e) {
            }
        }
        return null;

    }

    protected void requestLocationPermission() {
        showLocationPermissionDialog();
    }

    /**
     * 获取最近的 gps 信息
     */
    @SuppressLint("MissingPermission")
    private void getDeviceLocation() {
        // Two sources race for the first fix: the fused client's last location, delivered through
        // a listener scoped to this activity, and the map's my-location dot read 1000 ms later on
        // the fragment view. Each non-null result is stored and moves the camera, so whichever
        // lands last sets the starting view.
        try {
            Log.d(TAG, "getDeviceLocation:" + System.currentTimeMillis() + " " + mLastKnownLocation);
            mFusedLocationProviderClient.getLastLocation().addOnCompleteListener(this, task -> {
                if (task.isSuccessful()) {
                    // Set the map's camera position to the current location of the device.
                    mLastKnownLocation = task.getResult();
                    if (mLastKnownLocation != null) {
                        updateLastLocation(mLastKnownLocation);
                        Log.d(TAG, "getDeviceLocation:" + mLastKnownLocation);
                    }
                }
            });

            if (mSupportMapFragment != null) {
                View view = mSupportMapFragment.getView();
                if (view != null) {
                    view.postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            try {
                                Location myLocation = mGoogleMap.getMyLocation();
                                if (myLocation != null) {
                                    Log.d(TAG, "getDeviceLocation: myLocation: " + myLocation);
                                    mLastKnownLocation = myLocation;
                                    updateLastLocation(mLastKnownLocation);
                                }
                            } catch (Exception e) {
                            }
                        }
                    }, 1000);
                }
            }
        } catch (Exception e) {
            Log.d(TAG, "e: " + e.toString());
        }
    }

    /**
     * The same non-null, non-zero test the rest of the class uses to reject empty fixes.
     */
    public boolean checkLocation(Location location) {
        if (location != null && location.getLatitude() != 0 && location.getLongitude() != 0) {
            return true;
        }
        return false;
    }


    /**
     * 处理位置权限的结果
     *
     * @param requestCode  请求代码
     * @param permissions  权限
     * @param grantResults 授予结果
     */
    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        // Only the first grant result is read; on success the full check runs again, which still
        // demands background location on API 29 and later.
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        if (requestCode == REQ_COE_location_Permissions_) {
            if (grantResults.length > 0
                    && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                enableLocationPermission();
            }
        }
    }


    @Override
    protected void onResume() {
        super.onResume();
        // Re-checks after the user returns from settings, but only until permission has been
        // recorded once.
        if (mGoogleMap != null && !mLocationPermissionGranted) {
            enableLocationPermission();
        }
    }

    @Override
    protected void onDestroy() {
        stopLoopGetLotion();
        super.onDestroy();
    }

    @Override
    protected boolean forceDisplayOnTopOfOtherApp() {
        return true;
    }


    /**
     * 展示 权限 dialog
     */
    private void showLocationPermissionDialog() {
        // Shows one dialog at a time, not dismissable by touching outside; confirming opens
        // settings with REQ_COE_location_Permissions_ and starts the delayed flag reset.
        if (requestPermissionDialogShowing) {
            return;
        }
        requestPermissionDialogShowing = true;
        SmartDialog.solo(this)
                .setCancelableOnTouchOutside(false)
                .setMessage(R.string.request_location_Permissions_hint)
                .setPositive(R.string.sure, dialog -> {
                    dialog.dismiss();
                    SystemUtils.simpleSetting(this, REQ_COE_location_Permissions_);
                    reset();
                })
                .show();
    }


    /**
     * Clears the flag 1500 ms later on the fragment view, so callbacks fired while switching to
     * settings cannot reopen the dialog at once; if posting throws, the flag clears immediately.
     */
    private void reset() {
        try {
            if (mSupportMapFragment != null) {
                View view = mSupportMapFragment.getView();
                if (view != null) {
                    view.postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            requestPermissionDialogShowing = false;
                        }
                    }, 1500);
                }
            }
        } catch (Exception e) {
            requestPermissionDialogShowing = false;
        }
    }

    /**
     * 移动地图到当前记录的 gps，并记录新的 gps
     */
    protected void updateLastLocation(Location lastLocation) {
        // The camera goes to the stored fix before the argument is stored; both callers here
        // assign the argument to mLastKnownLocation first, so the camera lands on the new position
        // at default_map_zoom.
        if (mGoogleMap != null) {
            mGoogleMap.moveCamera(CameraUpdateFactory.newLatLngZoom(
                    new LatLng(mLastKnownLocation.getLatitude(), mLastKnownLocation.getLongitude()), default_map_zoom));
        }
        mLastKnownLocation = lastLocation;
    }


    /**
     * GoogleMap.clear removes every marker and overlay, not just polylines.
     */
    public void removePolyline() {
        try {
            if (mGoogleMap != null) {
                mGoogleMap.clear();
            }
        } catch (Exception e) {
        }
    }

    public void removeAllMarker() {
        mGoogleMap.clear();
    }

    /**
     * Removes each marker from the map; the list itself still holds them afterwards.
     */
    public void removeAllMarker(List<Marker> oMarkerList) {
        if (oMarkerList != null && !oMarkerList.isEmpty()) {
            for (int i = 0; i < oMarkerList.size(); i++) {
                Marker marker = oMarkerList.get(i);
                marker.remove();
            }
        }
    }

    /**
     * Returns mCarMarkerList itself, which the next call clears and refills, so an earlier result
     * changes under its holder. Null comes back for empty input, a map that is not ready, or a
     * failure while adding, with the list already cleared.
     */
    public List<Marker> addMarker(List<MarkerOptions> oMarkerOptionsList) {
        try {
            mCarMarkerList.clear();
            if (oMarkerOptionsList != null && !oMarkerOptionsList.isEmpty() && mGoogleMap != null) {
                for (int i = 0; i < oMarkerOptionsList.size(); i++) {
                    MarkerOptions markerOptions = oMarkerOptionsList.get(i);
                    Marker marker = mGoogleMap.addMarker(markerOptions);
                    mCarMarkerList.add(marker);
                }
                return mCarMarkerList;
            }
        } catch (Exception e) {
        }
        return null;
    }
}
