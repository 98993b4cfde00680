/*
 * Binds the nine text views that TripDetailActivity fills from a trip detail result, and nulls
 * them in unbind. The one-argument constructor searches the activity's decor view, so the layout
 * must already be set.
 */
package com.zs.driver.main.trip;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zs.driver.R;

public class TripDetailActivity_ViewBinding implements Unbinder {
  private TripDetailActivity target;

  public TripDetailActivity_ViewBinding(TripDetailActivity target) {
    // The decor view is used as the root so ids anywhere in the window's layout are found.
    this(target, target.getWindow().getDecorView());
  }

  public TripDetailActivity_ViewBinding(TripDetailActivity target, View source) {
    this.target = target;

    // Each lookup throws IllegalStateException if its id is absent or the view is not a TextView.
    // A layout missing any of these nine ids therefore fails at bind time, not at the first
    // setText.
    target.mRideNo = Utils.findRequiredViewAsType(source, R.id.rideNo, "field 'mRideNo'", TextView.class);
    target.mFare = Utils.findRequiredViewAsType(source, R.id.fare, "field 'mFare'", TextView.class);
    target.mTime = Utils.findRequiredViewAsType(source, R.id.time, "field 'mTime'", TextView.class);
    target.mPassengerName = Utils.findRequiredViewAsType(source, R.id.passengerName, "field 'mPassengerName'", TextView.class);
    target.mStartAddress = Utils.findRequiredViewAsType(source, R.id.startAddress, "field 'mStartAddress'", TextView.class);
    target.mEndAddress = Utils.findRequiredViewAsType(source, R.id.endAddress, "field 'mEndAddress'", TextView.class);
    target.mDriverName = Utils.findRequiredViewAsType(source, R.id.driverName, "field 'mDriverName'", TextView.class);
    target.mLpe = Utils.findRequiredViewAsType(source, R.id.lpe, "field 'mLpe'", TextView.class);
    target.mSeatNum = Utils.findRequiredViewAsType(source, R.id.seatNum, "field 'mSeatNum'", TextView.class);
  }

  @Override
  public void unbind() {
    TripDetailActivity target = this.target;
    // A second unbind finds target already null and throws here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRideNo = null;
    target.mFare = null;
    target.mTime = null;
    target.mPassengerName = null;
    target.mStartAddress = null;
    target.mEndAddress = null;
    target.mDriverName = null;
    target.mLpe = null;
    target.mSeatNum = null;
  }
}
