/*
 * Runs the driver's screen while heading to the passenger's pickup point, driven by a repeating
 * timer whose ticks land in onTimeUp. Each tick refreshes the trip status, fetches the passenger's
 * position and takes the device's last known fix; that fix moves the car marker, is appended to a
 * route record stored locally under mSaveRouteKey, and is uploaded to the server. The
 * passenger-position callback places the passenger marker and, until a route line exists, draws a
 * stored route or requests directions; onDirectionsCallback then draws that route and uploads it
 * for the passenger. When the driver slides to confirm arrival, onSlide sends the stored route and
 * its timestamps, and a successful reply hands the trip to TripOnGoingActivity. mTripInfo,
 * mLastLocation, hasPolyline and mMapLatLngBoundsList are shared by all of these paths, so the
 * order in which they are updated matters.
 */
package com.zs.driver.main.trip;

import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.location.Location;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.Gravity;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.drawerlayout.widget.DrawerLayout;

import butterknife.BindView;

import com.google.android.gms.maps.CameraUpdate;
import com.google.android.gms.maps.CameraUpdateFactory;
import com.google.android.gms.maps.SupportMapFragment;
import com.google.android.gms.maps.model.BitmapDescriptor;
import com.google.android.gms.maps.model.BitmapDescriptorFactory;
import com.google.android.gms.maps.model.CameraPosition;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.LatLngBounds;
import com.google.android.gms.maps.model.Marker;
import com.google.android.gms.maps.model.MarkerOptions;
import com.google.android.gms.maps.model.Polyline;
import com.google.android.gms.maps.model.PolylineOptions;
import com.google.maps.android.PolyUtil;
import com.hippo.HippoConfig;
import com.hippo.UnreadCount;
import com.jakewharton.rxbinding3.view.RxView;
import com.zs.baseutils.DateUtil;
import com.zs.baseutils.Display;
import com.zs.bean.NumberUtils;
import com.zs.bean.database.DBManager;
import com.zs.bean.database.TripRoute;
import com.zs.bean.home.QueryTripResult;
import com.zs.bean.home.TripInfo;
import com.zs.bean.map.Address;
import com.zs.bean.map.DirectionsResult;
import com.zs.bean.other.AppConfig;
import com.zs.bean.other.CancelReason;
import com.zs.driver.App;
import com.zs.driver.R;
import com.zs.driver.account.EmergencyContactActivity;
import com.zs.driver.dataprovider.request.main.Upload_passenger_location_request;
import com.zs.driver.dataprovider.request.trip.Cancel_trip_request;
import com.zs.driver.dataprovider.request.trip.Driver_end_trip_request;
import com.zs.driver.dataprovider.request.trip.Driver_slide_event_request;
import com.zs.driver.dataprovider.request.trip.Query_trip_status_request;
import com.zs.driver.dataprovider.request.trip.Query_user_location_request;
import com.zs.driver.dataprovider.request.trip.Upload_route_planning_to_passenger_request;
import com.zs.driver.dialog.ChooseCancelReasonController;
import com.zs.driver.dialog.CustomDialogController;
import com.zs.driver.dialog.SmartDialog;
import com.zs.driver.main.HippoActivity;
import com.zs.driver.main.MainActivity;
import com.zs.driver.main.contract.TripProcessingContract;
import com.zs.driver.main.presenter.TripProcessingPresenter;
import com.zs.driver.main.utils.MapHelper;
import com.zs.driver.map.GoogleMapActivity;
import com.zs.driver.map.LocationForegroundService;
import com.zs.driver.map.data.Point2D;
import com.zs.driver.map.data.PolyUtils;
import com.zs.driver.model.LocalUser;
import com.zs.driver.model.UpdateTripEvent;
import com.zs.driver.push.HippoPushData;
import com.zs.driver.utils.Constant;
import com.zs.driver.utils.DownService;
import com.zs.driver.utils.DrawableHelper;
import com.zs.driver.utils.Launcher;
import com.zs.driver.utils.OnDialogClickListener;
import com.zs.driver.utils.Preference;
import com.zs.driver.view.AppBadgeFloatManager;
import com.zs.driver.view.TitleBar;
import com.zs.driver.view.TripActionPopupWindow;
import com.zs.driver.view.badgeview.Badge;
import com.zs.driver.view.badgeview.QBadgeView;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * Serves as the presenter's view, the passenger-detail fragment's listener and the trip action
 * popup's listener. Several members are protected, such as updateUserLocationEnable and
 * getMapLatLngBoundsList, so a subclass can change what each tick does.
 */
public class TripArrivedActivity extends GoogleMapActivity<TripProcessingPresenter>
    implements TripProcessingContract.View,PassengerDetailFragment.OnTripListener ,TripActionPopupWindow.OnTripActionListener{
    @BindView(R.id.titleBar)
    TitleBar mTitleBar;
    @BindView(R.id.endLocation)
    TextView mEndLocation;
    @BindView(R.id.emergencyContact)
    ImageView mEmergencyContact;
    @BindView(R.id.service)
    ImageView mService;
    @BindView(R.id.drawer_layout)
    DrawerLayout mDrawerLayout;
    @BindView(R.id.goCurrentLocation)
    ImageView mGoCurrentLocation;
    /**
     * Receives the latest trip info, status changes and directions result, so the panel follows
     * each poll.
     */
    protected PassengerDetailFragment mPassengerDetailFragment;
    /**
     * Held so that onDestroy can dismiss the popup if it is still showing.
     */
    private PopupWindow mPopupWindow;
    /**
     * Previous device fix. drawCarMarker uses it as the start point for the bearing, and it is
     * overwritten only after that call.
     */
    private  Location mLastLocation;
    private boolean isFirstRequest = true;
    /**
     * Time in milliseconds of the last fix that was consumed. onTimeUp and updateLocation both set
     * it.
     */
    private long mLastKnownLocationTime;
    /**
     * Created on the first slide and reused for every later slide.
     */
    private Driver_slide_event_request mDriver_slide_event_request;
        /**
     * 整个行程路由存到本地
     */
    protected  String mSaveRouteKey;
    /**
     * Comes from the "TripId" extra and is 0 when the extra is absent. Every request keyed on the
     * trip is skipped while it is 0.
     */
    protected  long mTripId;
    /**
     * Starts as the parcel from the intent and is replaced by the info from each successful status
     * query.
     */
    protected TripInfo mTripInfo;
    /**
     * Last directions result. While it is non-null, drawRouteLine sends no new directions request,
     * and updateTripInfo takes distance and duration from it when the server sends 0.
     */
    private DirectionsResult  mDirectionsResult;

    /**
     * When non-null, it is sent again after a status query returns no result.
     */
    protected Query_trip_status_request  mQuery_trip_status_request;
    /**
     * Only one car marker exists at a time, because drawCarMarker removes the old one before
     * adding the new one.
     */
    protected Marker mCarMarker;
    protected Polyline mPolyline;
    private Marker mPassengerMarker;
    /**
     * Scratch list that saveRouteToPre rebuilds on each call from the stored route plus the new
     * point.
     */
    protected  ArrayList<LatLng> mLatLngList;
    /**
     * Null until first set. After that it always holds exactly two entries, origin first and
     * destination second, which drawRouteLine requires before it fits the camera.
     */
    protected ArrayList<LatLng> mMapLatLngBoundsList;
    private MapHelper mMapHelper;
    private int mCurrentTripStep;

    /**
     * Badge on the chat icon. It starts hidden, a chat push gives it empty text, and opening the
     * chat hides it again.
     */
    private Badge mHippoBadge;

    /**
     * The car icon is loaded once and then reused by every marker redraw.
     */
    protected BitmapDescriptor mDriverIcon;
    @Override
    protected TripProcessingPresenter createPresenter() {
        return new TripProcessingPresenter(this);
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        // The base class's view setup runs first. The map fragment is then handed over so the map
        // can load asynchronously.
        super.initView(savedInstanceState);
        final SupportMapFragment mapFragment = (SupportMapFragment) getSupportFragmentManager()
            .findFragmentById(R.id.map);
        setSupportMapFragment(mapFragment);
        // Draws a green dot of 10 dp to the left of the pickup address label.
        int color = ContextCompat.getColor(this, R.color.green);
        int size = (int) Display.dp2Px(10, getResources());
        Drawable ovalDrawable = DrawableHelper.getOvalDrawable(color, size);
        mEndLocation.setCompoundDrawablesWithIntrinsicBounds(ovalDrawable, null, null, null);
        mPassengerDetailFragment = new PassengerDetailFragment();
        getSupportFragmentManager().beginTransaction()
            .replace(R.id.driverContainer,mPassengerDetailFragment)
            .commit();
        // Locked closed, so the drawer cannot be swiped open on this screen.
        mDrawerLayout.setDrawerLockMode(DrawerLayout.LOCK_MODE_LOCKED_CLOSED);
        mHippoBadge = new QBadgeView(this).bindTarget(mService)
            .setBadgeGravity(Gravity.TOP | Gravity.END)
            .setBadgeText("")
            .setShowShadow(true)
            .setBadgeBackgroundColor(Color.RED);
        mHippoBadge.hide(false);
    }

    @Override
    protected void initData() {
        super.initData();
        // The id and info are read before the route key is built and the first status query is
        // sent, because both depend on mTripId.
        mTripId = getIntent().getLongExtra("TripId",0);
        mTripInfo = getIntent().getParcelableExtra("TripInfo");
        // Gives the key for the local route record. For example, trip 42 gives "42Active", and
        // onSlide reads the record back with the same key.
        mSaveRouteKey  = mTripId + "Active";
        queryTripStatus();
        // Must be created before the schedule starts, because every tick reaches saveRouteToPre,
        // which clears this list.
        mLatLngList = new ArrayList<>();
        startScheduleJob(Constant.update_location_time);
        startLoopGetLotion();
        // The cancel dialog needs the cancel reasons. If the cached config lacks them, a download
        // service is started to fetch the common config again.
        AppConfig appConfig = Preference.get().getAppConfig();
        if (appConfig == null || appConfig.getCancelReasons() == null) {
            DownService.startDownService(this,"query_common_config");
        }
        mMapHelper = new MapHelper(this);
        LocationForegroundService.startService(this,-1L);
    }

    @Override
    protected void initListener() {
        super.initListener();
        final ImageView rightImageView = mTitleBar.getRightImageView();
        // throttleFirst lets only the first tap in each one-second window through, so a double tap
        // opens one popup or screen.
        RxView.clicks(rightImageView)
            .throttleFirst(1, TimeUnit.SECONDS)
            .subscribe(v -> {
                // True when the trip info is missing or its status is anything other than "On
                // Going Trip" (case-insensitive). The popup receives this value to decide which
                // actions to offer.
                boolean isOnTrip = mTripInfo == null || !"On Going Trip".equalsIgnoreCase(mTripInfo.getTripStatus());
               mPopupWindow = TripActionPopupWindow.showPopupWindow(rightImageView,isOnTrip,this,this);
            });
        RxView.clicks(mEmergencyContact)
            .throttleFirst(1, TimeUnit.SECONDS)
            .subscribe(v -> {
                // Ignored until trip info is known, because the emergency screen needs the trip.
                if (mTripInfo != null) {
                    EmergencyContactActivity.startActivity(this,mTripInfo);
                }
            });
        RxView.clicks(mGoCurrentLocation)
            .throttleFirst(1, TimeUnit.SECONDS)
            .subscribe(v -> {
                onGoCurrentLocation();
            });
        RxView.clicks(mService)
            .throttleFirst(1, TimeUnit.SECONDS)
            .subscribe(v -> {
                Launcher.with(this, HippoActivity.class).execute();
                // Opening the chat hides the badge right away.
                mHippoBadge.hide(false);
            });
    }

    @Override
    protected void updateLastLocation(Location location) {
        super.updateLastLocation(location);
        mLastLocation = location;
    }

    @Override
    protected void updateDeviceLocation(Location deviceLocation) {
        super.updateDeviceLocation(deviceLocation);
    }

    @Override
    public void onTimeUp(int count) {
        super.onTimeUp(count);
        queryTripStatus();
        if (updateUserLocationEnable() && mTripInfo != null  && mTripInfo.getPassengerId() != 0L) {
            Query_user_location_request query_user_location_request =new Query_user_location_request(mTripInfo.getPassengerId());
            getPresenter().query_user_location(query_user_location_request);
        }
        //处理mTripInfo 空的情况
        drawMarker();
        long nowTime = System.currentTimeMillis();
        // The difference is used only in the log line below.
        long timeDiff = nowTime - mLastKnownLocationTime;
        if(mLocationPermissionGranted){
            Location location = getLastKnownLocation();
            // With no fix, nothing is drawn, stored or uploaded, and mLastKnownLocationTime keeps
            // its old value.
            if(location != null){
                mLastKnownLocationTime = nowTime;
                updateLocation(location);
            }
            Log.d(TAG,"需要更新"+mLastKnownLocationTime+" "+nowTime+" "+timeDiff);
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onUpdateTripEvent(UpdateTripEvent event) {
        Log.d(TAG, "onUpdateTripEvent");
        queryTripStatus();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onHippoPushData(HippoPushData event) {
        mHippoBadge.setBadgeText("");
        HippoConfig config = HippoConfig.getInstance();
        config.setCallbackListener(new UnreadCount() {
            @Override
            public void count(int count) {
                Log.d("mm111", "count "+ count);
            }

            @Override
            public void unreadCountFor(int i) {
                Log.d("mm111", ""+ i);
            }

            @Override
            public void unreadAnnouncementsCount(int announcementsCount) {

            }
        });
        config.getUnreadCount();
    }

    /**
     * The popup is dismissed before the activity is torn down, so it does not outlive its window.
     * The unread-count listener set by onHippoPushData holds this activity, so it is cleared too.
     */
    @Override
    protected void onDestroy() {
        if (mPopupWindow != null) {
            mPopupWindow.dismiss();
            mPopupWindow = null;
        }
        HippoConfig.getInstance().setCallbackListener(null);
        super.onDestroy();
    }
    /**
     * Set once the pickup marker has been added. From then on drawMarker returns at once, so the
     * marker is added a single time.
     */
    protected boolean hasOriginMarker;
    /**
     * Adds the pickup marker, labelled with the source address. It needs a non-empty address and
     * options from MapHelper; any exception is swallowed so the tick can go on.
     */
    protected void drawMarker() {
        if (hasOriginMarker) {
            return;
        }
        try {
            if (mTripInfo == null || mGoogleMap == null) {
                return;
            }
            final String sourceAddress = mTripInfo.getSourceAddress();
            final Location origin = new Location("origin");
            origin.setLatitude(mTripInfo.getSourceLatitude());
            origin.setLongitude(mTripInfo.getSourceLongitude());

            if (!TextUtils.isEmpty(sourceAddress)) {
                MarkerOptions options = mMapHelper.getOriginTripMarker(this, origin, sourceAddress);
                if (options != null) {
                    Marker marker = mGoogleMap.addMarker(options);
                    // The marker is added to the helper's tip marker list, so the helper holds a
                    // reference to it.
                    mMapHelper.getTipMarkerList().add(marker);
                    hasOriginMarker = true;
                }
            }
        } catch (Exception e) {
        }
    }

    /**
     * drawCarMarker must receive the previous fix before mLastLocation is overwritten. If the
     * order were swapped, both arguments would be the same point and the bearing would be 0.
     */
    protected void updateLocation(Location result) {
        drawCarMarker( mLastLocation,result);
        mLastLocation = result;
        // The fix is stored locally first and then uploaded, and the floating badge is given the
        // new position.
        saveRouteToPre(result);
        updateDriverLocation(mLastLocation);
        AppBadgeFloatManager.setLocation(mLastLocation);
        Log.d(TAG, "resultResult: "+result.getLatitude() +" "+result.getLongitude());
        mLastKnownLocationTime = System.currentTimeMillis();
        System.currentTimeMillis();
    }

    /**
     * 车标识
     */
    private void drawCarMarker(Location lastLocation,Location lastKnownLocation) {
        float bearing = 0;
        if (lastLocation != null &&  lastKnownLocation != null ) {
            if (lastKnownLocation != null) {
                bearing = lastLocation.bearingTo(lastKnownLocation);
                Log.d(TAG, "drawCarMarker " + lastLocation.getLatitude() + " " + lastLocation.getLongitude() + " " + lastKnownLocation.getLatitude() + " " + lastKnownLocation.getLongitude());
            }
        }
        double latitude=0;
        double longitude = 0;
        if (lastLocation != null) {
            latitude = lastLocation.getLatitude();
            longitude = lastLocation.getLongitude();
        }else if(lastKnownLocation != null){
            latitude = lastKnownLocation.getLatitude();
            longitude = lastKnownLocation.getLongitude();
        }
        // If loading the icon throws, the field stays null and the load is tried again on the next
        // call.
        if (mDriverIcon == null) {
            try {
                mDriverIcon = BitmapDescriptorFactory.fromResource(R.drawable.mark_car_driver);
            } catch (Exception e) {
            }
        }
        String vTitle = "";
        if (mTripInfo != null) {
            vTitle = String.valueOf(mTripInfo.getvTitle());
            if (!TextUtils.isEmpty(vTitle)) {
                vTitle = getString(R.string.plate, vTitle);
            }
            // A latitude or longitude of exactly 0 counts as no fix, and nothing is drawn. Nothing
            // is drawn either while mTripInfo is null.
            if (latitude != 0 && longitude != 0) {
                MarkerOptions markerOptions = new MarkerOptions()
                    .position(new LatLng(latitude, longitude))
                    .icon(mDriverIcon)
                    //设置旋转
                    .rotation(bearing)
                    .title(vTitle);
                if (mGoogleMap != null && mMapHelper != null) {
                    if (mCarMarker != null) {
                        mCarMarker.remove();
                    }
                    mCarMarker = mGoogleMap.addMarker(markerOptions);
                    if (lastLocation != null && lastKnownLocation != null && lastLocation.getLatitude() != lastKnownLocation.getLatitude() && lastLocation.getLongitude() != lastKnownLocation.getLongitude()) {
                        LatLng newLatLng = new LatLng(lastKnownLocation.getLatitude(), lastKnownLocation.getLongitude());
                        mMapHelper.animateMarker(mCarMarker, newLatLng, mGoogleMap, false);
                    }
                }
            }
        }
    }


        /** 更新司机位置
     *
     * @param location
     */
    private void updateDriverLocation(Location location) {
        if (mTripId != 0) {
            Upload_passenger_location_request upload_passenger_location_request = new Upload_passenger_location_request();
            upload_passenger_location_request.setLatitude(location.getLatitude());
            upload_passenger_location_request.setLongitude(location.getLongitude());
            if(mTripInfo != null && mTripInfo.getVehicleType() != 0){
                upload_passenger_location_request.setVehicleType(mTripInfo.getVehicleType());
            }
            if (mTripInfo != null &&
                ( "Canceled".equalsIgnoreCase(mTripInfo.getMessage())
                    || "Finished".equalsIgnoreCase(mTripInfo.getMessage()))
            ) {
                //行程已取消或已结束，不设置行程
            } else {
                if (mTripInfo != null && "On Going Trip".equalsIgnoreCase(mTripInfo.getMessage())) {
                    upload_passenger_location_request.setTripId(mTripId);
                    upload_passenger_location_request.setOnTrip(true);
                }
            }
            upload_passenger_location_request.setLocationTime(DateUtil.format(System.currentTimeMillis(),"yyyy-MM-dd HH:mm:ss"));
            boolean isAppInBackground = App.isAppInBackground;
            //标记是否在前台上传
            Log.d(TAG,"isAppInBackground: "+ !isAppInBackground);
            // Set to true when the app is in the foreground at the moment of the upload.
            upload_passenger_location_request.setAppFrontUpload(!isAppInBackground);
            getPresenter().upload_passenger_location(upload_passenger_location_request);
            Log.d(TAG+"MAXMUSTER", "format : updateDriverLocation");
        }

    }

    @Override
    public void on_upload_passenger_location_callback(boolean isSuccess) {
    }

        /** 主动查一次
     *
     */
    private void queryTripStatus() {
        if (mTripId != 0) {
            Query_trip_status_request query_trip_status_request = new Query_trip_status_request(mTripId);
            getPresenter().query_trip_status(query_trip_status_request);
        }
    }

    /**
     * Rebuilds the whole route on each call. It loads the record for mSaveRouteKey, decodes its
     * encoded polyline into mLatLngList, appends the new point and encodes the list again. It also
     * appends a time point made of the date as yyyyMMdd and the time as HHmmss, both as ints; for
     * example, 14:05:09 becomes 140509. Each call adds one point and one time, and any exception
     * drops only that fix.
     */
    protected  void saveRouteToPre(Location location ){
        //清数据 定义多次被调用的情况清空
        mLatLngList.clear();

        try{
            // Fixes with a zero coordinate are not stored.
            if (location == null || location.getLatitude() == 0.0 || location.getLongitude() == 0.0) {
                return;
            }
            //先取出来
            TripRoute tripRoute = DBManager.queryTripRouteById(mSaveRouteKey);
            List<Point2D> pointList = null;
            if (tripRoute != null) {
                //加入到容器中 后面使用
                String route = tripRoute.getRoute();
                if (!TextUtils.isEmpty(route)) {
                    List<LatLng> decode = PolyUtil.decode(route);
                    if (decode != null && !decode.isEmpty()) {
                        mLatLngList.addAll(decode);
                    }
                }
                String pointTimes = tripRoute.getPointTimes();
                if (!TextUtils.isEmpty(pointTimes)) {
                    pointList =PolyUtils.decode(pointTimes);
                }
            } else {
                tripRoute = new TripRoute();
            }
            // New records get the key here, so the update writes under the same key that later
            // reads use.
            tripRoute.setMessageId(mSaveRouteKey);
            Log.d(TAG, "mSaveRouteKey: "+mSaveRouteKey);
            //将新点新增到容器,进行保存
            LatLng newLatLng = new LatLng(location.getLatitude(),location.getLongitude());
            mLatLngList.add(newLatLng);
            String encode = PolyUtil.encode(mLatLngList);
            tripRoute.setRoute(encode);
            //同的时间保存
            long timeStamp = System.currentTimeMillis();
            DateUtil.format(timeStamp);
            int date = NumberUtils.parseInt(DateUtil.format(timeStamp,"yyyyMMdd"));
            int time = NumberUtils.parseInt(DateUtil.format(timeStamp,"HHmmss"));
            Point2D timePoint = new Point2D(date,time);
            // The first fix, or a record without times, starts a new time list.
            if (pointList == null) {
                pointList = new ArrayList<>();
            }
            pointList.add(timePoint);
            tripRoute.setPointTimes(PolyUtils.encode(pointList));
            DBManager.update(tripRoute);
        }catch (Exception e){
        }
    }

    /**
     * Set before the points are decoded. After that, every later call returns at once, even when
     * it gets a different route.
     */
    private boolean hasPolyline = false;

    /**
     * With an empty route or no map, it asks for directions from the trip's pickup point to its
     * destination, unless a directions result already exists. onDirectionsCallback then calls back
     * here with the returned points. Otherwise it draws the polyline and fits the camera to the
     * stored two-point bounds.
     */
    protected  void drawRouteLine(String route) {
        if (hasPolyline) {
            return;
        }
        try {
            if (TextUtils.isEmpty(route) || mGoogleMap == null) {
                if(mDirectionsResult == null) {
                    final Location origin = new Location("origin");
                    origin.setLatitude(mTripInfo.getSourceLatitude());
                    origin.setLongitude( mTripInfo.getSourceLongitude());
                    final Location des = new Location("des");
                    des.setLatitude(mTripInfo.getDestLatitude());
                    des.setLongitude(mTripInfo.getDestLongitude());
                    getPresenter().directions(origin,des);
                }
                return;
            }
            hasPolyline = true;
            final List<LatLng> points = PolyUtil.decode(route);
            if (mPolyline != null) {
                mPolyline.remove();
            }
            if (points == null || points.isEmpty()) {
            } else {
                int routeLineColor = ContextCompat.getColor(this, R.color.rout_line);
                final PolylineOptions polys = new PolylineOptions()
                    .color(routeLineColor).width(Constant.Poly_line_width);
                polys.addAll(points);
                mPolyline = mGoogleMap.addPolyline(polys);
            }
            // For short routes (distance under 50 in the directions result's unit) the camera is
            // left where it is.
            if (mDirectionsResult != null && mDirectionsResult.getDistance() < 50) {
                return;
            }
            //设置起点到终点的展示区域
            List<LatLng> list = getMapLatLngBoundsList();
            // Needs exactly the origin and destination pair stored by setMapLatLngBoundsList.
            if (list != null && list.size() == 2) {
                LatLng start = list.get(0);
                LatLng end = list.get(1);
                LatLngBounds bounds = new LatLngBounds.Builder()
                    .include(end)
                    .include(start)
                    .build();
                // The map padding shifts the visible area, and the bounds padding of 100 px keeps
                // both ends away from the edges.
                mGoogleMap.setPadding(200, 150, 150, 150);
                int padding = 100; // offset from edges of the map in pixels
                CameraUpdate cu = CameraUpdateFactory.newLatLngBounds(bounds, padding);
                mGoogleMap.animateCamera(cu);
            }
        }catch(Exception e){
        }
    }
    protected List<LatLng> getMapLatLngBoundsList(){
        return mMapLatLngBoundsList;
    }
    /**
     * The bounds are stored only when both locations pass checkLocation; otherwise any earlier
     * pair is kept.
     */
    public void setMapLatLngBoundsList(Location origin,Location des){
        if(  checkLocation(origin) &&  checkLocation(des)){
            setMapLatLngBoundsList(new LatLng(origin.getLatitude(),origin.getLongitude()),new LatLng(des.getLatitude(),des.getLongitude()));
        }
    }
    /**
     * The list is reused and cleared, so it always holds exactly origin then destination.
     */
    public void setMapLatLngBoundsList(LatLng origin,LatLng des){
        if(mMapLatLngBoundsList == null ){
            mMapLatLngBoundsList = new ArrayList<>();
        }
        mMapLatLngBoundsList.clear();
        mMapLatLngBoundsList.add(origin);
        mMapLatLngBoundsList.add(des);
    }

    /////////////////////////////////接收数据/////////////////////////////////////////////////////////

    protected void updateTripInfo(TripInfo tripInfo) {
        if (tripInfo == null) {
            return;
        }
        this.mTripInfo = tripInfo;
        LocalUser.getLocalUser().setTripInfo(tripInfo);
        mEndLocation.setText(tripInfo.getSourceAddress());
        final double distance = tripInfo.getDistance();
        tripInfo.getDuration();
        if (mDirectionsResult != null && distance == 0) {
            tripInfo.setDistance(String.valueOf(mDirectionsResult.getDistance()));
            tripInfo.setDuration(String.valueOf(mDirectionsResult.getEta()));
        }
        if (mPassengerDetailFragment != null) {
            mPassengerDetailFragment.setTripInfo(tripInfo);
        }
        if ("Grabbing".equalsIgnoreCase(tripInfo.getOrderType())) {
            mTitleBar.setTitle(R.string.去接乘客);
        }
    }

    /**
     * The status is always forwarded to the panel. "Canceled" (case-insensitive) also stops the
     * polling timer and shows a dialog the driver cannot dismiss without confirming.
     */
    protected void updateTripStatus(String tripStatus) {
        Log.d("bluelake", "updateTripStatus: "+tripStatus);
        if (mPassengerDetailFragment != null) {
            mPassengerDetailFragment.updateTripStatus(tripStatus);
        }
        if ("Canceled".equalsIgnoreCase(tripStatus)) {
            stopScheduleJob();
            String content = getString(R.string.乘客已经取消订单);
            showTripStatusDialog(content,true);
        }
    }
    @Override
    public void on_driver_end_trip_callback(Driver_end_trip_request request, String errorCode, boolean isSuccess) {
    }
    @Override
    public void on_lbl_driver_force_off_line(String content) {

    }
    ////////////////////////////////UI显示////////////////////////////////////////////////////////////
    private void showTripStatusDialog(String content,boolean isFinish) {
        CustomDialogController customDialogController = new CustomDialogController(this);
        customDialogController.setTitleText(content);
        customDialogController.setShowCancelBtn(false);
        customDialogController.setOnDialogClickListener(new OnDialogClickListener<Object, Object>() {
            @Override
            public void onNegative(Object context, SmartDialog which) {

            }

            @Override
            public void onPositive(Object context, SmartDialog which) {
                if (isFinish) {
                    Intent intent = new Intent(TripArrivedActivity.this, MainActivity.class);
                    intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK);
                    startActivity(intent);
                }
                which. dismiss();
            }
        });
        SmartDialog.solo(this)
            .setCustomViewController(customDialogController)
            .setCancelableOnTouchOutside(false)
            .show();
    }

    //////////////////////////////////触发//////////////////////////////////////////////////////////

    @Override
    public void onBackPressed() {
    }

    /**
     * On success, the status is marked "Arrived" locally and the info and id are passed on under
     * the same extra keys that initData reads. finish() removes this screen from the back stack.
     * On failure nothing happens, so the driver can slide again.
     */
    @Override
    public void on_driver_slide_event_callback(boolean result) {
        if (result) {
            if (mTripInfo != null) {
                mTripInfo.setTripStatus("Arrived");
            }
            Intent intent = new Intent(this, TripOnGoingActivity.class);
            intent.putExtra("TripInfo",mTripInfo);
            intent.putExtra("TripId",mTripId);
            startActivity(intent);
            finish();
        }
    }

    /**
     * A successful cancel returns to the main screen as the root of a cleared task. A failed
     * cancel leaves the screen as it is.
     */
    @Override
    public void on_cancel_trip_callback(boolean result, Cancel_trip_request cancel_trip_request) {
        if (result ) {
            Intent intent = new Intent(this,MainActivity.class);
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK);
            startActivity(intent);
        }
    }

    /**
     * A latitude of 0 means the passenger's position is unknown. The passenger marker is replaced
     * on each call. Until a route line exists, the driver's last fix and the pickup point become
     * the camera bounds; the route stored on the trip is drawn if there is one, otherwise
     * directions are requested from the driver to the pickup point.
     */
    @Override
    public void on_query_user_location_callback(Address address) {
          if (address == null || address.getLatitude() == 0 ) {
            return;
        }
        if (mGoogleMap  == null) {
            return;
        }
        Log.d(TAG, "on_query_user_location_callback: "+address.getLatitude() +" "+address.getLongitude());
        if (mPassengerMarker != null) {
            mPassengerMarker.remove();
        }
        try {
            BitmapDescriptor rotatedIcon
                = BitmapDescriptorFactory.fromResource(R.drawable.ic_marker_passenger);
            MarkerOptions rotatedMarkerOptions = new MarkerOptions()
                .position(new LatLng(address.getLatitude(),address.getLongitude()))
                .icon(rotatedIcon);
            mPassengerMarker = mGoogleMap.addMarker(rotatedMarkerOptions);
            if (!hasPolyline) {
                Location location = getLastKnownLocation();
                if (checkLocation(location)) {
                    final Location origin = new Location("origin");
                    origin.setLatitude(location.getLatitude());
                    origin.setLongitude( location.getLongitude());
                    final Location des = new Location("des");
                    des.setLatitude(mTripInfo.getSourceLatitude());
                    des.setLongitude(mTripInfo.getSourceLongitude());
                    setMapLatLngBoundsList(origin,des);
                    if (mGoogleMap != null && mTripInfo != null) {
                        String routePlanningToPassenger = mTripInfo.getRoutePlanningToPassenger();
                        if (!TextUtils.isEmpty(routePlanningToPassenger)) {
                            drawRouteLine(routePlanningToPassenger);
                        }
                    }
                    if (mTripInfo == null || TextUtils.isEmpty(mTripInfo.getRoutePlanningToPassenger())) {
                        getPresenter().directions(origin,des);
                    }
                }
            }
        } catch (Exception e) {
        }
    }
    /**
     * A null result is ignored. Otherwise the result is stored, the camera bounds are set from the
     * request's endpoints, the route is drawn, the panel is updated and, when the trip id is
     * non-zero, the route is uploaded for the passenger.
     */
    @Override
    public void onDirectionsCallback(DirectionsResult data,Location origin,Location des) {
        if (data != null) {
            mDirectionsResult = data;
            setMapLatLngBoundsList(origin,des);
            drawRouteLine(data.getPoints());
            if (mPassengerDetailFragment != null) {
                mPassengerDetailFragment.setDirectionsResult(data);
            }
            if (mTripId != 0) {
                Upload_route_planning_to_passenger_request upload_route_planning_to_passenger_request = new Upload_route_planning_to_passenger_request(mTripId,data.getPoints());
                getPresenter().upload_route_planning_to_passenger(upload_route_planning_to_passenger_request);
            }
        }
    }

    @Override
    public void on_upload_route_planning_to_passenger_callback(Upload_route_planning_to_passenger_request request , boolean isSuccess) {
        // On failure, the same request is sent again with the next 6 s poll, and each further
        // failure sends it once more. On success, the uploaded route is kept on the trip info so
        // later passenger updates do not request directions again.
        if(!isSuccess){
            //重试
            mEndLocation.postDelayed(() -> getPresenter().upload_route_planning_to_passenger(request), 6000);
        }else{
            //赋值不影响绘制
            if(mTripInfo != null)
                mTripInfo.setRoutePlanningToPassenger(request.getRoutePlanningToPassenger());
        }
    }

    /**
     * A non-null result with trip info gets the known trip id again and has the server status
     * copied into the message, which updateDriverLocation reads. Then the info and its status are
     * applied. A null result shows the cached info again and resends the stored request, if there
     * is one.
     */
    @Override
    public void on_query_trip_status_callback(QueryTripResult result, TripInfo tripInfo) {
        if (result != null) {
            if (tripInfo != null) {
                if (mTripId != 0) {
                    tripInfo.setTripId(mTripId);
                }
                tripInfo.setMessage(result.getStatus());
                updateTripInfo(tripInfo);
                updateTripStatus(tripInfo.getTripStatus());
            }
        } else {
            if (mTripInfo != null) {
                updateTripInfo(mTripInfo);
            }
            if (mQuery_trip_status_request != null) {
                getPresenter().query_trip_status(mQuery_trip_status_request);
            }
        }
    }

    ///////////////////////////////////响应/////////////////////////////////////////////////////////

    @Override
    public void onSlide(boolean status) {
        if (status) {
            if (mDriver_slide_event_request == null) {
                mDriver_slide_event_request = new Driver_slide_event_request();
            }
            mDriver_slide_event_request.setTripId(mTripId);
            String route ="";
            String pointTimes ="";
            //还原时，用这个key来取
            TripRoute tripRoute = getTripRoute(mSaveRouteKey);
            if (tripRoute != null) {
                route = tripRoute.getRoute();
                pointTimes = tripRoute.getPointTimes();
            }
            mDriver_slide_event_request.setPoints(route);
            mDriver_slide_event_request.setPointTimes(pointTimes);
            //当前行程状态
            mDriver_slide_event_request.setType("Arrived");
            getPresenter().driver_slide_event(mDriver_slide_event_request);
        }
    }

    @Override
     public void onGoCurrentLocation() {
        try {
            final Location location = getLastKnownLocation();
            if (location != null && mGoogleMap != null) {
                CameraPosition cameraPosition = new CameraPosition.Builder().target(
                    new LatLng(location.getLatitude(),
                        location.getLongitude()))
                    .zoom(Constant.DEFAULT_MAP_ZOOM)
                    .build();
                mGoogleMap.animateCamera(CameraUpdateFactory.newCameraPosition(cameraPosition));
            }
        } catch (Exception e) {
        }
    }
    @Override
    public void onCancelTrip() {
        ChooseCancelReasonController chooseCancelReasonController = new ChooseCancelReasonController(this);
        chooseCancelReasonController.setCancelReasonOnItemClickListener((position, cancelReason) -> {
            canCurrentTrip(cancelReason);
        });
        SmartDialog.solo(this)
            .setCancelableOnTouchOutside(true)
            .setWindowGravity(Gravity.BOTTOM)
            .setWidthScale(1)
            .setCustomViewController(chooseCancelReasonController)
            .show();
    }
    /**
     * Does nothing while the trip id is 0. The result arrives in on_cancel_trip_callback.
     */
    protected void canCurrentTrip(CancelReason cancelReason) {
        if (mTripId != 0) {
            Cancel_trip_request cancel_trip_request = new Cancel_trip_request();
            cancel_trip_request.setTripId(mTripId);
            cancel_trip_request.setCancelReason(cancelReason);
            getPresenter().cancel_trip(cancel_trip_request);
        }
    }


    @Override
    public void onLookTripDetail() {
        // Opens the trip detail screen only when a trip id is known.
        if (mTripId != 0) {
            Launcher.with(this, TripDetailActivity.class).putExtra("TripId", mTripId).execute();
        }
    }

    /**
     * Returns an empty string when no record exists for the key.
     */
    protected  String getRoute(String routeKey) {
        TripRoute tripRoute = DBManager.queryTripRouteById(routeKey);
        if (tripRoute != null) {
            return  tripRoute.getRoute();
        }
        return "";
    }

    protected  TripRoute getTripRoute(String routeKey) {
        return DBManager.queryTripRouteById(routeKey);
    }

    @Override
    protected boolean forceDisplayOnTopOfOtherApp() {
        return true;
    }

    @Override
    protected int getLayoutResID() {
        return R.layout.activity_driver_arrived;
    }

    /**
     * Returns true here, so every tick asks for the passenger's position. A subclass can return
     * false to skip that query.
     */
    protected boolean updateUserLocationEnable() {
        return true;
    }

}
