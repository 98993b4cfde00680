/*
 * Checks whether device location is switched on and, when it is not, asks the user through a
 * dialog to open the system location settings. The settings screen is started for a result with
 * REQ_CODE_OPEN_GPS, so the calling activity can check again in onActivityResult.
 */
package com.zs.driver.utils;

import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.location.LocationManager;
import android.provider.Settings;

import com.zs.driver.R;
import com.zs.driver.dialog.SmartDialog;

/**
 * 定位相关
 */
public class GpsUtils {
    //启用gps 请求码
    public static final int REQ_CODE_OPEN_GPS = 498;

    /**
     * 检测 是否打开gps
     *
     * @param context 上下文
     * @return true: gps 已打开; false: 未打开gps
     */
    public static final boolean isOPen(Context context) {
        LocationManager locationManager
                = (LocationManager) context.getSystemService(Context.LOCATION_SERVICE);

        //gps提供
        boolean gps = locationManager.isProviderEnabled(android.location.LocationManager.GPS_PROVIDER);
        //网络提供
        boolean network = locationManager.isProviderEnabled(android.location.LocationManager.NETWORK_PROVIDER);

        // Either provider is enough, so a device with only network location enabled counts as on.
        return gps || network;
    }

    /**
     * 去打开gps 定位资源
     *
     * @param activity 当前界面
     */
    public static void openGPS(final Activity activity) {
        // A null or finishing activity gets no dialog, since it could not show one.
        if (activity != null && !activity.isFinishing()) {

            // The dialog cannot be dismissed by touching outside it; only the two buttons close
            // it.
            SmartDialog.solo(activity)
                    .setTitle(R.string.请打开gps)
                    .setPositive(R.string.sure, new SmartDialog.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog) {
                            Intent intent = new Intent(Settings.ACTION_LOCATION_SOURCE_SETTINGS);
                            // The settings screen is opened before the dialog is dismissed.
                            activity.startActivityForResult(intent, REQ_CODE_OPEN_GPS);
                            if (dialog != null) {
                                dialog.dismiss();
                            }
                        }
                    })
                    .setNegative(R.string.cancel, DialogInterface::dismiss)
                    .setCancelableOnTouchOutside(false)
                    .show();
        }

    }

}
