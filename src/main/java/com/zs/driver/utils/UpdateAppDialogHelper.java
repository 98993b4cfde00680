package com.zs.driver.utils;

import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.text.TextUtils;
import android.util.Log;

import androidx.core.content.FileProvider;

import com.zs.bean.home.AppVersion;
import com.zs.driver.BuildConfig;
import com.zs.driver.R;
import com.zs.driver.dataprovider.request.account.GetFileRequest;
import com.zs.driver.dialog.SmartDialog;
import com.zs.driver.utils.image.AlbumDownManager;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

import okhttp3.Call;
import okhttp3.Response;

/**
 * Offers the version from get_update_strategy when it is newer than this build. A forced update
 * has no "later" button, and isForceUpdate() stays true until it is installed. "Update" starts
 * DownService, which fetches the APK through getFile (AppVersion.downloadUrl names the file) and
 * hands it to the package installer.
 */
public class UpdateAppDialogHelper {

    public static final String ACTION_DOWNLOAD_APK = "download_apk";

    private static AppVersion sAppVersion;

    /**
     * @param showLatest           tell the user when there is nothing newer (a check the user asked for)
     * @param cancelOnTouchOutside a touch outside closes an optional update's dialog
     */
    public UpdateAppDialogHelper(Activity activity, AppVersion appVersion, boolean showLatest, boolean cancelOnTouchOutside) {
        if (!isNewer(appVersion)) {
            if (showLatest) {
                ToastUtils.show(R.string.update_latest);
            }
            return;
        }
        sAppVersion = appVersion;
        boolean force = appVersion.isForceUpdate();
        SmartDialog dialog = SmartDialog.solo(activity)
                .setTitle(R.string.update_title)
                .setMessage(activity.getString(R.string.update_version, appVersion.getVersionName())
                        + (TextUtils.isEmpty(appVersion.getDescription()) ? "" : "\n" + appVersion.getDescription()))
                .setCancelableOnTouchOutside(cancelOnTouchOutside && !force)
                .setPositive(R.string.update_now, d -> {
                    if (!force) {
                        d.dismiss();
                    }
                    ToastUtils.show(R.string.update_downloading);
                    Intent intent = new Intent(activity, DownService.class);
                    intent.setAction(ACTION_DOWNLOAD_APK);
                    intent.putExtra(ExtraKeys.DATA, appVersion.getDownloadUrl());
                    activity.startService(intent);
                });
        if (!force) {
            dialog.setNegative(R.string.update_later, DialogInterface::dismiss);
        }
        dialog.show();
    }

    public static boolean isForceUpdate() {
        return isNewer(sAppVersion) && sAppVersion.isForceUpdate();
    }

    public static void setAppVersion(AppVersion appVersion) {
        sAppVersion = appVersion;
    }

    private static boolean isNewer(AppVersion appVersion) {
        return appVersion != null && appVersion.getVersionCode() > BuildConfig.VERSION_CODE;
    }

    /**
     * Run by DownService: saves the APK in the app's files and opens the installer on it.
     */
    public static void downloadApk(Context context, String fileName) {
        final Context appContext = context.getApplicationContext();
        new AlbumDownManager(new GetFileRequest(fileName)) {
            @Override
            public void onResponse(Call call, Response response) throws IOException {
                if (!response.isSuccessful() || response.body() == null) {
                    Log.d("UpdateAppDialogHelper", "download failed: " + response.code());
                    return;
                }
                File apk = new File(appContext.getFilesDir(), "update.apk");
                try (FileOutputStream out = new FileOutputStream(apk)) {
                    out.write(response.body().bytes());
                }
                Intent intent = new Intent(Intent.ACTION_VIEW);
                intent.setDataAndType(FileProvider.getUriForFile(appContext, BuildConfig.APPLICATION_ID + ".provider", apk),
                        "application/vnd.android.package-archive");
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_GRANT_READ_URI_PERMISSION);
                appContext.startActivity(intent);
            }
        };
    }
}
