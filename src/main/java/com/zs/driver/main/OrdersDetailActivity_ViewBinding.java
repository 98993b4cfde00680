/*
 * Binds the activity's view fields and later releases them. The constructor looks up each required
 * view by id under the given root and casts it to the field's type. unbind sets every one of those
 * fields back to null. The one-argument constructor uses the window's decor view as root, so it
 * can only find views once the content view has been set. unbind works once; a second call throws.
 */
package com.zs.driver.main;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.appcompat.widget.AppCompatRatingBar;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zs.driver.view.IconTextRow;
import com.zs.driver.view.TitleBar;

import production.tleva.driver.R;

public class OrdersDetailActivity_ViewBinding implements Unbinder {
    /**
     * The activity whose fields are filled; set to null by unbind, which is how a repeated unbind
     * is detected.
     */
    private OrdersDetailActivity target;

    /**
     * Searches the whole window, so any view in the activity's layout with these ids is found.
     */
    @UiThread
    public OrdersDetailActivity_ViewBinding(OrdersDetailActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    /**
     * Each findRequiredViewAsType call throws, naming the field, when its id is missing from the
     * layout or the view has another type. A layout that drops or retypes one of these views
     * therefore fails at bind time, not at first use.
     */
    @UiThread
    public OrdersDetailActivity_ViewBinding(OrdersDetailActivity target, View source) {
        this.target = target;

        // The title bar id comes from the imported R, the others from com.zs.driver.R; each must
        // resolve to a view inside source.
        target.mTitleBar = Utils.findRequiredViewAsType(source, R.id.titleBar, "field 'mTitleBar'", TitleBar.class);
        target.mFare = Utils.findRequiredViewAsType(source, com.zs.driver.R.id.fare, "field 'mFare'", TextView.class);
        target.mSuccessStatus = Utils.findRequiredViewAsType(source, com.zs.driver.R.id.successStatus, "field 'mSuccessStatus'", ImageView.class);
        target.mHint = Utils.findRequiredViewAsType(source, com.zs.driver.R.id.hint, "field 'mHint'", TextView.class);
        target.mOrdersId = Utils.findRequiredViewAsType(source, com.zs.driver.R.id.ordersId, "field 'mOrdersId'", TextView.class);
        target.mStartLocation = Utils.findRequiredViewAsType(source, com.zs.driver.R.id.startLocation, "field 'mStartLocation'", TextView.class);
        target.mEndLocation = Utils.findRequiredViewAsType(source, com.zs.driver.R.id.endLocation, "field 'mEndLocation'", TextView.class);
        target.mChargeTitle = Utils.findRequiredViewAsType(source, com.zs.driver.R.id.chargeTitle, "field 'mChargeTitle'", TextView.class);
        target.mLocationContainer = Utils.findRequiredViewAsType(source, com.zs.driver.R.id.locationContainer, "field 'mLocationContainer'", LinearLayout.class);
        target.mTime = Utils.findRequiredViewAsType(source, com.zs.driver.R.id.time, "field 'mTime'", TextView.class);
        target.mRatingBar = Utils.findRequiredViewAsType(source, com.zs.driver.R.id.ratingBar, "field 'mRatingBar'", AppCompatRatingBar.class);
        target.mCarType = Utils.findRequiredViewAsType(source, com.zs.driver.R.id.carType, "field 'mCarType'", TextView.class);
        target.mFareContainer = Utils.findRequiredViewAsType(source, com.zs.driver.R.id.fareContainer, "field 'mFareContainer'", LinearLayout.class);
        target.mTotalFare = Utils.findRequiredViewAsType(source, com.zs.driver.R.id.totalFare, "field 'mTotalFare'", IconTextRow.class);
        target.mOrderFareContainer = Utils.findRequiredViewAsType(source, com.zs.driver.R.id.orderFareContainer, "field 'mOrderFareContainer'", LinearLayout.class);
        target.mResult = Utils.findRequiredViewAsType(source, com.zs.driver.R.id.result, "field 'mResult'", TextView.class);
        target.mLookTripWalletRecord = Utils.findRequiredViewAsType(source, com.zs.driver.R.id.lookTripWalletRecord, "field 'mLookTripWalletRecord'", TextView.class);
        target.mTripTotalFare = Utils.findRequiredViewAsType(source, com.zs.driver.R.id.tripTotalFare, "field 'mTripTotalFare'", IconTextRow.class);
        target.mFareProportion = Utils.findRequiredViewAsType(source, com.zs.driver.R.id.fareProportion, "field 'mFareProportion'", IconTextRow.class);
        target.mTotalFare222 = Utils.findRequiredViewAsType(source, com.zs.driver.R.id.totalFare222, "field 'mTotalFare222'", IconTextRow.class);
        target.mTotalFareContainer = Utils.findRequiredViewAsType(source, com.zs.driver.R.id.totalFareContainer, "field 'mTotalFareContainer'", RelativeLayout.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        OrdersDetailActivity target = this.target;
        // A second call throws instead of silently doing nothing.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // The target reference is cleared first, then each field, so after unbind the activity
        // holds none of these view references.
        this.target = null;

        target.mTitleBar = null;
        target.mFare = null;
        target.mSuccessStatus = null;
        target.mHint = null;
        target.mOrdersId = null;
        target.mStartLocation = null;
        target.mEndLocation = null;
        target.mChargeTitle = null;
        target.mLocationContainer = null;
        target.mTime = null;
        target.mRatingBar = null;
        target.mCarType = null;
        target.mFareContainer = null;
        target.mTotalFare = null;
        target.mOrderFareContainer = null;
        target.mResult = null;
        target.mLookTripWalletRecord = null;
        target.mTripTotalFare = null;
        target.mFareProportion = null;
        target.mTotalFare222 = null;
        target.mTotalFareContainer = null;
    }
}
