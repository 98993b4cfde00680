/*
 * Keeps static records of the last resumed activity's class and extras, and of the latest
 * location. From these, an Intent back to that screen can be rebuilt later, for example from a
 * notification.
 */
package com.zs.driver.view;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.location.Location;
import android.os.Bundle;

/**
 * 记录最近显示的界面（通知栏点击时回到该界面）和最近的位置。
 */
public class AppBadgeFloatManager {

    private static Class<?> sPreviousActivity;
    private static Bundle sPreviousExtras;
    private static Location sLocation;

    /**
     * BaseActivity.onResume 时调用
     */
    public static void setPreviousActivity(Activity activity) {
        sPreviousActivity = activity.getClass();
        Bundle extras = activity.getIntent() == null ? null : activity.getIntent().getExtras();
        // Copies the extras into a new Bundle, so later changes to the activity's Intent do not
        // alter the record.
        sPreviousExtras = extras == null ? null : new Bundle(extras);
    }

    /**
     * 重新打开最近显示的界面的 Intent，没有时返回 null
     */
    public static Intent getPreviousIntent(Context context) {
        // Null until an activity has recorded itself.
        if (sPreviousActivity == null) {
            return null;
        }
        Intent intent = new Intent(context, sPreviousActivity);
        if (sPreviousExtras != null) {
            intent.putExtras(sPreviousExtras);
        }
        // NEW_TASK lets a non-Activity context start it. REORDER_TO_FRONT brings an existing
        // instance of that activity forward instead of creating another.
        intent.addFlags(Intent.FLAG_ACTIVITY_REORDER_TO_FRONT | Intent.FLAG_ACTIVITY_NEW_TASK);
        return intent;
    }

    public static void setLocation(Location location) {
        sLocation = location;
    }
}
