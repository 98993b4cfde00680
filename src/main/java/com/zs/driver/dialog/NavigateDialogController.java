/*
 * Offers navigation to a fixed coordinate in Google Maps or Waze from inside a SmartDialog. The
 * coordinates come from the constructor. onInitView binds the views and adds click handlers,
 * throttled to one second, for close, Google Maps and Waze. Each navigation path builds a VIEW
 * intent and checks that an activity can handle it. If one can, it starts that activity and closes
 * the dialog; if not, it shows a toast.
 */
package com.zs.driver.dialog;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.jakewharton.rxbinding3.view.RxView;
import com.zs.driver.R;
import com.zs.driver.utils.ToastUtils;

import java.util.concurrent.TimeUnit;

public class NavigateDialogController extends SmartDialog.CustomViewController {
    private Activity mActivity;
    /**
     * Written into the URIs with the default double-to-string form. The constructor takes lat
     * before lng, and the URIs keep that order.
     */
    private double mLng, mLat;
    @BindView(R.id.googleMap)
    TextView mGoogleMap;
    @BindView(R.id.waze)
    TextView mWaze;
    /**
     * Kept so the navigation methods, which take no arguments, can close the dialog after
     * launching.
     */
    private SmartDialog mSmartDialog;
    @BindView(R.id.closePage)
    ImageView mClosePage;
    @BindView(R.id.title)
    TextView mTitle;

    public NavigateDialogController(Activity activity, double lat, double lng) {
        mActivity = activity;
        mLat = lat;
        mLng = lng;
    }


    @Override
    protected View onCreateView() {
        return LayoutInflater.from(mActivity).inflate(R.layout.dialog_navigate, null);
    }

    @Override
    protected void onInitView(View contentView, SmartDialog dialog) {
        ButterKnife.bind(this, contentView);
        mSmartDialog = dialog;

        RxView.clicks(mClosePage).throttleFirst(1, TimeUnit.SECONDS).subscribe(it -> {
            closeDialog(dialog);
        });

        RxView.clicks(mGoogleMap).throttleFirst(1, TimeUnit.SECONDS).subscribe(it -> {
            startGoogleMapNavige();
        });

        RxView.clicks(mWaze).throttleFirst(1, TimeUnit.SECONDS).subscribe(it -> {
            startWazeMapNavigate();
        });
    }

    private void startWazeMapNavigate() {
        try {
            String uri = "waze://?ll=" + mLat + "," + mLng + "&navigate=yes";
            Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(uri));
            // resolveActivity returns null when no installed app handles this URI; that path shows
            // the toast instead of calling startActivity.
            if (intent.resolveActivity(mActivity.getPackageManager()) != null) {

                mActivity.startActivity(intent);
                closeDialog(mSmartDialog);
            } else {
                ToastUtils.show(R.string.没有地图提示);
            }
        } catch (Exception e) {
        }
    }

    /**
     * 启动google地图
     */
    private void startGoogleMapNavige() {
        try {
            // The same coordinates, passed as the destination parameter daddr.
            String uri = "http://maps.google.com/maps?daddr=" + mLat + "," + mLng;
            Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(uri));
            // Ties the intent to the Google Maps app's activity, so other handlers of http URIs
            // are not used. If that app is absent, resolveActivity returns null and the toast is
            // shown.
            intent.setClassName("com.google.android.apps.maps", "com.google.android.maps.MapsActivity");

            if (intent.resolveActivity(mActivity.getPackageManager()) != null) {
                mActivity.startActivity(intent);
                closeDialog(mSmartDialog);
            } else {
                ToastUtils.show(R.string.没有地图提示);
            }
        } catch (Exception e) {
        }
    }

    private void closeDialog(SmartDialog dialog) {
        if (dialog != null) {
            dialog.dismiss();
        }
    }
}
