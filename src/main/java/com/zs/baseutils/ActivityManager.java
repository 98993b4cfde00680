/*
 * Keeps a static list of open Activity objects and finishes all of them, or all but one, on
 * request. Each finish loop walks a copy of the list, so removals from sActivities made while
 * activities are finishing do not disturb the loop.
 */
package com.zs.baseutils;

import android.app.Activity;

import java.util.ArrayList;
import java.util.List;

/**
 * 已打开界面的栈：BaseActivity 在 onCreate 中加入，在 onDestroy 中移除。
 */
public class ActivityManager {

    private static final List<Activity> sActivities = new ArrayList<>();

    public static void addActivity(Activity activity) {
        sActivities.add(activity);
    }

    public static void removeActivity(Activity activity) {
        sActivities.remove(activity);
    }

    /**
     * 关闭所有界面
     */
    public static void finishAllActivity() {
        for (Activity activity : new ArrayList<>(sActivities)) {
            activity.finish();
        }
    }

    /**
     * 关闭除了该类型之外的所有界面
     */
    public static void finishAllActivityExcept(Class<?> cls) {
        for (Activity activity : new ArrayList<>(sActivities)) {
            // Compares the exact runtime class, so an activity whose class is a subclass of cls is
            // still finished.
            if (activity.getClass() != cls) {
                activity.finish();
            }
        }
    }

    /**
     * 关闭除了该界面之外的所有界面
     */
    public static void finishAllActivityExcept(Activity keep) {
        for (Activity activity : new ArrayList<>(sActivities)) {
            if (activity != keep) {
                activity.finish();
            }
        }
    }
}
