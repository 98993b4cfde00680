/*
 * Opens the system app-details settings page for this package for a result, so the caller can
 * recheck permissions when the user returns.
 */
package com.zs.driver.utils;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.provider.Settings;

public class SystemUtils {

    /**
     * 打开本应用的系统设置页（权限）
     */
    public static void simpleSetting(Activity activity, int requestCode) {
        Intent intent = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
        // The "package" scheme with the package name selects this app's page.
        intent.setData(Uri.fromParts("package", activity.getPackageName(), null));
        activity.startActivityForResult(intent, requestCode);
    }
}
