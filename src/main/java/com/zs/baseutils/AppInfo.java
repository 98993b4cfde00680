/*
 * Reads the app's version name from the package manager for its own package, giving an empty
 * string when that package lookup fails.
 */
package com.zs.baseutils;

import android.content.Context;
import android.content.pm.PackageManager;

public class AppInfo {

    /**
     * 版本名称，取不到时返回 ""
     */
    public static String getVersionName(Context context) {
        try {
            return context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionName;
        } catch (PackageManager.NameNotFoundException e) {
            return "";
        }
    }
}
