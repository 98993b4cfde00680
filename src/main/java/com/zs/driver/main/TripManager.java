/*
 * Static trip-routing helpers sharing static state. handleTrip reacts to an incoming TripInfo,
 * either acknowledging a new dispatch trip through DownService or opening the cab-request screen.
 * getPageIntent maps a driver's trip status to the screen to resume. Two static id lists record
 * known current and dispatch trips; the code here only reads, removes from and clears them, never
 * adds. While hasDispatchTrip is true, handleTrip ignores every trip.
 */
package com.zs.driver.main;

import android.app.Activity;
import android.content.Intent;
import android.text.TextUtils;
import android.util.Log;

import androidx.annotation.NonNull;

import com.zs.bean.home.DriverInfo;
import com.zs.bean.home.TripInfo;
import com.zs.driver.App;
import com.zs.driver.main.trip.TripArrivedActivity;
import com.zs.driver.main.trip.TripOnGoingActivity;
import com.zs.driver.main.trip.TripPayConfirmActivity;
import com.zs.driver.utils.DownService;
import com.zs.driver.utils.MediaPlayerManager;

import java.util.ArrayList;

public class TripManager {
    private static final String TAG = "TripManager";
    /**
     * Ids of dispatch trips already seen. This is a list, so lookups scan it linearly.
     */
    public static ArrayList<Long> sDispatchTripIdList = new ArrayList<>();
    /**
     * Ids of current non-dispatch trips; a match makes handleTrip skip the trip.
     */
    public static ArrayList<Long> sCurrentTripIdList = new ArrayList<>();

    /**
     * While true, handleTrip returns before any routing.
     */
    public static boolean hasDispatchTrip = false;

    /**
     * Checks run in order: null info, then info with neither source nor destination address, then
     * the hasDispatchTrip flag. Dispatch orders, matched in any case, that are not yet listed get
     * acknowledged through DownService. Other orders that are not listed open CabRequestedActivity
     * only for the message "CabRequested", with a sound first.
     */
    public static void handleTrip(@NonNull Activity activity, TripInfo tripInfo) {

        if (tripInfo != null) {

            Log.d(TAG, "TAG: " + tripInfo.getiCabRequestId() + " " + tripInfo.getMessage());

            if (TextUtils.isEmpty(tripInfo.getSourceAddress()) && TextUtils.isEmpty(tripInfo.getDestAddress())) {
                Log.d(TAG, "TAG: " + "没有起点和终点");
                return;
            }

            if (hasDispatchTrip) {
                return;
            }

            if ("Dispatch".equalsIgnoreCase(tripInfo.getOrderType())) {
                // 是否是已经存在的派单
                if (!isHasDispatchTrip(tripInfo.getiCabRequestId())) {
                    // 新的派单，通知服务器
                    DownService.startDownService(
                            App.getAppContext(),
                            "driver_ack_dispatch_trip",
                            tripInfo);
                }
            } else {

                // 是否是已经存在的 trip
                if (isHasTrip(tripInfo.getiCabRequestId())) {
                    return;
                }

                Log.d(TAG, "本地 : " + sCurrentTripIdList.toString());

                Intent intent = null;

                String message = tripInfo.getMessage();

                if (!TextUtils.isEmpty(message)) {
                    // A String switch is case-sensitive, so only an exact "CabRequested" builds an
                    // intent; any other message leaves intent null and nothing starts.
                    switch (message) {
                        case "CabRequested":
                            intent = new Intent();
                            MediaPlayerManager.startSound();
                            intent.setClass(activity, CabRequestedActivity.class);
                            break;
                    }

                    // resolveActivity keeps startActivity from being called with an intent that no
                    // activity can handle.
                    if (intent != null && intent.resolveActivity(activity.getPackageManager()) != null) {
                        intent.putExtra("TripInfo", tripInfo);
                        activity.startActivity(intent);
                    }
                }

            }
        }


    }

    /**
     * true 司机可以接单
     */
    public static boolean driverCanTakeOrders(String driverStatus) {
        // Returns false for the four busy statuses, matched in any case; any other value, null
        // included, returns true.
        if ("Active".equalsIgnoreCase(driverStatus)
                || "Arrived".equalsIgnoreCase(driverStatus)
                || "On Going Trip".equalsIgnoreCase(driverStatus)
                || "Finished".equalsIgnoreCase(driverStatus)) {
            return false;
        } else {
            return true;
        }
    }

    /**
     * Falls back to a plain MainActivity intent when the info is null, has no trip status or has
     * trip id 0; otherwise it delegates to the three-argument overload.
     */
    public static Intent getPageIntent(Activity activity, DriverInfo driverInfo) {
        Intent intent = new Intent();
        intent.setClass(activity, MainActivity.class);

        if (driverInfo != null && !TextUtils.isEmpty(driverInfo.getTripStatus()) && driverInfo.getTripId() != 0) {
            // 有接单需要跳转
            long tripId = driverInfo.getTripId();
            String tripStatus = driverInfo.getTripStatus();

            return getPageIntent(activity, tripId, tripStatus);
        }

        return intent;
    }

    public static Intent getPageIntent(Activity activity, long tripId, String tripStatus) {
        Intent intent = new Intent();
        intent.setClass(activity, MainActivity.class);

        if (TextUtils.isEmpty(tripStatus) || tripId == 0) {
            return intent;
        }
        intent.putExtra("TripId", tripId);
        intent.putExtra("TripStatus", tripStatus);

        // Matching here is case-sensitive, unlike driverCanTakeOrders. Example: trip 42 with
        // "Finished" opens TripPayConfirmActivity with TripId, TripStatus and Order_action_type
        // "collect_fees". An unknown status keeps MainActivity but still carries both extras.
        switch (tripStatus) {
            case "Active":
                intent.setClass(activity, TripArrivedActivity.class);
                break;
            case "On Going Trip":
            case "Arrived":
                intent.setClass(activity, TripOnGoingActivity.class);
                break;
            case "Finished":
                intent.setClass(activity, TripPayConfirmActivity.class);
                intent.putExtra("Order_action_type", "collect_fees");
                break;
        }

        return intent;
    }

    /**
     * Empties both lists; hasDispatchTrip keeps its value.
     */
    public static void clear() {
        if (sCurrentTripIdList != null) {
            sCurrentTripIdList.clear();
        }

        if (sDispatchTripIdList != null) {
            sDispatchTripIdList.clear();
        }
    }

    /**
     * Long.valueOf selects remove(Object), removing by value; passing the raw long would pick
     * remove(int index) instead.
     */
    public static void clearCurrentTripId(long tripId) {
        try {
            if (sCurrentTripIdList != null) {
                sCurrentTripIdList.remove(Long.valueOf(tripId));
            }
        } catch (Exception ignored) {
        }
    }

    public static void clearDispatchTripId(long tripId) {
        try {
            if (sDispatchTripIdList != null) {
                sDispatchTripIdList.remove(Long.valueOf(tripId));
            }
        } catch (Exception ignored) {
        }
    }

    /**
     * Linear scan that compares each stored Long with tripId by value after unboxing.
     */
    public static boolean isHasTrip(long tripId) {
        for (Long id : sCurrentTripIdList) {
            if (tripId == id) {
                return true;
            }
        }
        return false;
    }

    public static boolean isHasDispatchTrip(long tripId) {
        for (Long id : sDispatchTripIdList) {
            if (tripId == id) {
                return true;
            }
        }
        return false;
    }

    /**
     * Same removal by value as clearDispatchTripId, but without the exception guard.
     */
    public static void clearDispatch(long tripId) {
        if (sDispatchTripIdList != null) {
            sDispatchTripIdList.remove(Long.valueOf(tripId));
        }
    }
}
