/*
 * Binds TripOnGoingActivity's title bar and destination text by id from a view, by default the
 * window's decor view, after the parent binding has run; unbind sets both fields to null and then
 * calls the parent.
 */
package com.zs.driver.main.trip;

import android.view.View;
import android.widget.TextView;

import butterknife.internal.Utils;

import com.zs.driver.view.TitleBar;

import production.tleva.driver.R;

public class TripOnGoingActivity_ViewBinding extends TripArrivedActivity_ViewBinding {
  private TripOnGoingActivity target;

  public TripOnGoingActivity_ViewBinding(TripOnGoingActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public TripOnGoingActivity_ViewBinding(TripOnGoingActivity target, View source) {
    super(target, source);

    this.target = target;

    target.mTitleBar = Utils.findRequiredViewAsType(source, R.id.titleBar, "field 'mTitleBar'", TitleBar.class);
    target.mEndLocation = Utils.findRequiredViewAsType(source, com.zs.driver.R.id.endLocation, "field 'mEndLocation'", TextView.class);
  }

  @Override
  public void unbind() {
    TripOnGoingActivity target = this.target;
    // A second unbind throws, because the first one clears target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTitleBar = null;
    target.mEndLocation = null;

    super.unbind();
  }
}
