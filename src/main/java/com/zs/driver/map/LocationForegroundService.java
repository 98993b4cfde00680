/*
 * Keeps the driver app running as a foreground service tied to a trip, and gives subclasses a
 * guarded way to read the last known device location. Callers use the static startService and
 * stopService helpers. onStartCommand stores the trip id from the intent as the route key, checks
 * location permissions before asking for the scheduled job, then posts the ongoing notification
 * through runAsForeground. The timer handler created in onCreate is the one stopScheduleJob
 * clears, and the fused location client is created again wherever it could still be missing.
 */
package com.zs.driver.map;

import android.Manifest;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.BitmapFactory;
import android.location.Location;
import android.os.Build;
import android.os.IBinder;
import android.util.Log;

import androidx.core.app.ActivityCompat;
import androidx.core.app.NotificationCompat;

import com.google.android.gms.location.FusedLocationProviderClient;
import com.google.android.gms.location.LocationServices;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.tasks.Task;
import com.zs.baseutils.TimerHandler;
import com.zs.driver.R;
import com.zs.driver.utils.Constant;
import com.zs.driver.view.AppBadgeFloatManager;

import java.util.ArrayList;
import java.util.List;

public class LocationForegroundService extends Service implements TimerHandler.TimerCallback {
    private static final String TAG = "LocationForeground";
    /**
     * Foreground notifications need a non-zero id; reusing this one id on each start replaces the
     * same notification instead of posting another.
     */
    private static final int FOREGROUND_SERVICE_ID = 127;
    private FusedLocationProviderClient mFusedLocationProviderClient;
    private NotificationManager mNotificationManager;

    private String mSaveRouteKey;
    private TimerHandler mTimerHandler;


    private List<LatLng> mLatLngList = new ArrayList<>();

    /**
     * On Android O and later the service is started with startForegroundService, which requires it
     * to call startForeground soon after; onStartCommand meets that through runAsForeground on
     * every start. Any exception from the start call is dropped, so the caller gets no sign that
     * the service did not start.
     */
    public static void startService(Context context, long tripId) {
        Intent intent = new Intent(context, LocationForegroundService.class);
        intent.putExtra("TripId", tripId);
        try {
            if (Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.O) {
                context.startForegroundService(intent);
            } else {
                context.startService(intent);
            }
        } catch (Exception ignored) {
        }

    }

    @Override
    public void onCreate() {
        super.onCreate();
        mFusedLocationProviderClient = LocationServices.getFusedLocationProviderClient(this);
        mTimerHandler = new TimerHandler(this);
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        if (mFusedLocationProviderClient == null) {
            mFusedLocationProviderClient = LocationServices.getFusedLocationProviderClient(this);
        }
        // -1 is the missing-extra default, so a null intent or one without TripId keeps the
        // previous route key; TripId 42, for example, becomes the key "42".
        if (intent != null) {
            long tripId = intent.getLongExtra("TripId", -1);
            if (tripId != -1) {
                mSaveRouteKey = String.valueOf(tripId);
            }
        }
        getKey();
        // Only coarse location is required here, plus background location from Android Q on; below
        // Q the background flag stays true because that permission does not exist there.
        boolean isOpenLocationPermission = ActivityCompat.checkSelfPermission(LocationForegroundService.this, Manifest.permission.ACCESS_COARSE_LOCATION) == PackageManager.PERMISSION_GRANTED;
        boolean isOpenBackgroundLocationPermission = true;
        if (android.os.Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            isOpenBackgroundLocationPermission = ActivityCompat.checkSelfPermission(LocationForegroundService.this, Manifest.permission.ACCESS_BACKGROUND_LOCATION) == PackageManager.PERMISSION_GRANTED;
        }
        if (isOpenLocationPermission && isOpenBackgroundLocationPermission) {
            startScheduleJob(Constant.update_location_time);
        }
        // Runs whether or not the permissions were granted, so the foreground call promised by
        // startForegroundService happens even when no job is scheduled.
        runAsForeground();
        // With START_STICKY the system recreates the service after killing it and may then pass a
        // null intent, which the check above handles.
        return START_STICKY;
    }

    private void getKey() {
    }

    protected void startScheduleJob(int interval, long delay) {


        stopScheduleJob();
    }

    protected void startScheduleJob(int interval) {
        startScheduleJob(interval, 0);
    }

    /**
     * A null token makes removeCallbacksAndMessages drop every pending callback and message on
     * this handler; the count is then reset so a later schedule starts from zero.
     */
    protected void stopScheduleJob() {
        if (mTimerHandler != null) {
            mTimerHandler.removeCallbacksAndMessages(null);
            mTimerHandler.resetCount();
        }

    }


    @Override
    public void onDestroy() {
        stopForeground(true);
        super.onDestroy();
    }

    public static void stopService(Context context) {
        context.stopService(new Intent(context, LocationForegroundService.class));
    }

    private void runAsForeground() {
        int iconRes = R.mipmap.ic_launcher;
        // The notification reopens the screen AppBadgeFloatManager reports as previous, or else
        // the launch intent with flags that bring an existing task to the front instead of
        // stacking a new one.
        Intent notificationIntent = AppBadgeFloatManager.getPreviousIntent(this);

        if (notificationIntent == null) {
            notificationIntent = getPackageManager().getLaunchIntentForPackage(getPackageName());
            notificationIntent.setFlags(Intent.FLAG_ACTIVITY_RESET_TASK_IF_NEEDED
                    | Intent.FLAG_ACTIVITY_REORDER_TO_FRONT
                    | Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        // Request code 0 with FLAG_UPDATE_CURRENT reuses one pending intent on each call and
        // replaces its extras with the newest intent's.
        PendingIntent pendingIntent = PendingIntent.getActivity(this, 0,
                notificationIntent, PendingIntent.FLAG_UPDATE_CURRENT);

        // DEFAULT_ALL: default sound, vibration and lights.
        final NotificationCompat.Builder builder = new NotificationCompat.Builder(this, "production.tleva.driver")
                .setSmallIcon(iconRes)
                .setLargeIcon(BitmapFactory.decodeResource(this.getResources(), iconRes))
                .setContentTitle(getString(R.string.app_name))
                .setAutoCancel(true)
                .setDefaults(NotificationCompat.DEFAULT_ALL)
                .setContentIntent(pendingIntent)
                .setPriority(NotificationCompat.PRIORITY_HIGH);
        mNotificationManager = ((NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE));
        // Channels exist only from Android O; creating a channel whose id already exists does not
        // add a second one, so repeating this on every start is harmless.
        if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.O) {
            builder.setChannelId(getApplicationInfo().packageName);
            NotificationChannel notificationChannel = new NotificationChannel("production.tleva.driver", getString(R.string.app_name), NotificationManager.IMPORTANCE_DEFAULT);
            if (mNotificationManager != null) {
                mNotificationManager.createNotificationChannel(notificationChannel);
            }

        }
        startForeground(FOREGROUND_SERVICE_ID,
                builder.build());
    }

    /**
     * Returns null unless fine, coarse and, from Android Q on, background location are all
     * granted.
     */
    protected Location getLastKnownLocation() {
        if (mFusedLocationProviderClient == null) {
            mFusedLocationProviderClient = LocationServices.getFusedLocationProviderClient(this);
        }
        if (mFusedLocationProviderClient == null
                || ActivityCompat.checkSelfPermission(LocationForegroundService.this, Manifest.permission.ACCESS_FINE_LOCATION) != PackageManager.PERMISSION_GRANTED
                || ActivityCompat.checkSelfPermission(LocationForegroundService.this, Manifest.permission.ACCESS_COARSE_LOCATION) != PackageManager.PERMISSION_GRANTED) {
            return null;
        }
        boolean isOpenBackgroundLocationPermission = true;
        if (android.os.Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            isOpenBackgroundLocationPermission = ActivityCompat.checkSelfPermission(LocationForegroundService.this, Manifest.permission.ACCESS_BACKGROUND_LOCATION) == PackageManager.PERMISSION_GRANTED;
        }
        if (!isOpenBackgroundLocationPermission) {
            return null;
        }
        Task<Location> locationResultTask = mFusedLocationProviderClient.getLastLocation();
        // getLastLocation is asynchronous and nothing here waits for it: a task that has not
        // finished yet reports isSuccessful as false, so a location comes back only if the task
        // had already completed.
        if (locationResultTask == null || !locationResultTask.isSuccessful()) {
            return null;
        }
        Location locationResult = locationResultTask.getResult();
        if (locationResult != null) {
            Log.d(TAG, "locationResult: " + locationResult.getLatitude() + " " + locationResult.getLongitude());
        }
        return locationResult;
    }

    @Override
    public void onTimeUp(int count) {

    }

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }
}
