/*
 * Binds TripPayConfirmActivity's view fields to the views found by id, and clears them again. The
 * one-argument constructor searches the window's decor view, while the other searches the root it
 * is given. Each lookup fails if the id is missing or the view has a different type. unbind nulls
 * the fields once, and a second call throws IllegalStateException.
 */
package com.zs.driver.main.trip;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zs.driver.view.IconTextRow;
import com.zs.driver.view.TitleBar;

import production.tleva.driver.R;

public class TripPayConfirmActivity_ViewBinding implements Unbinder {
    /**
     * Activity whose fields are filled; set to null by unbind, which is how a repeated unbind is
     * detected.
     */
    private TripPayConfirmActivity target;

    public TripPayConfirmActivity_ViewBinding(TripPayConfirmActivity target) {
        // Searches the whole window content, so the activity's layout must already be set when
        // this runs.
        this(target, target.getWindow().getDecorView());
    }

    public TripPayConfirmActivity_ViewBinding(TripPayConfirmActivity target, View source) {
        this.target = target;

        // The title bar id comes from the imported production.tleva.driver.R, while every other id
        // uses com.zs.driver.R; each id must exist in the searched view.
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
        target.mCarType = Utils.findRequiredViewAsType(source, com.zs.driver.R.id.carType, "field 'mCarType'", TextView.class);
        target.mFareContainer = Utils.findRequiredViewAsType(source, com.zs.driver.R.id.fareContainer, "field 'mFareContainer'", LinearLayout.class);
        target.mTotalFare = Utils.findRequiredViewAsType(source, com.zs.driver.R.id.totalFare, "field 'mTotalFare'", IconTextRow.class);
        target.mOrderFareContainer = Utils.findRequiredViewAsType(source, com.zs.driver.R.id.orderFareContainer, "field 'mOrderFareContainer'", LinearLayout.class);
        target.mResult = Utils.findRequiredViewAsType(source, com.zs.driver.R.id.result, "field 'mResult'", TextView.class);
        target.mCheckPayPayAp = Utils.findRequiredViewAsType(source, com.zs.driver.R.id.checkPayPayAp, "field 'mCheckPayPayAp'", TextView.class);
        target.mResultContainer = Utils.findRequiredViewAsType(source, com.zs.driver.R.id.resultContainer, "field 'mResultContainer'", LinearLayout.class);
    }

    @Override
    public void unbind() {
        TripPayConfirmActivity target = this.target;
        // Target is read and cleared before the fields are nulled, so only the first unbind
        // succeeds.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Nulling the fields drops the activity's references to its views.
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
        target.mCarType = null;
        target.mFareContainer = null;
        target.mTotalFare = null;
        target.mOrderFareContainer = null;
        target.mResult = null;
        target.mCheckPayPayAp = null;
        target.mResultContainer = null;
    }
}
