/*
 * Resolves the app's internal files and cache directory paths. When App has no context yet, it
 * falls back to "" or "/".
 */
package com.zs.driver.utils;

import android.content.Context;

import com.zs.driver.App;

/**
 * 应用的存储目录（应用私有目录，无需存储权限）
 */
public class SdCardUtil {

    public static String getDataPath() {
        Context context = App.getAppContext();
        return context == null ? "" : context.getFilesDir().getAbsolutePath();
    }

    /**
     * 以 "/" 结尾
     */
    public static String getCacheDirPath() {
        Context context = App.getAppContext();
        // The trailing slash lets callers append a file name directly.
        return context == null ? "/" : context.getCacheDir().getAbsolutePath() + "/";
    }
}
