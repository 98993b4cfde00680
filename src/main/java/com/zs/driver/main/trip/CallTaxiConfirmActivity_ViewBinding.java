/*
 * Connects the activity's ten view fields to views found by id in a source view, and clears them
 * again on unbind. Each lookup is required, so a missing view, or one of the wrong type, stops
 * binding with an exception that names the field. unbind may run only once; a second call throws
 * because target is already null.
 */
package com.zs.driver.main.trip;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.drawerlayout.widget.DrawerLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.google.android.material.navigation.NavigationView;
import com.zs.driver.view.TitleBar;

import production.tleva.driver.R;

public class CallTaxiConfirmActivity_ViewBinding implements Unbinder {
  private CallTaxiConfirmActivity target;

  public CallTaxiConfirmActivity_ViewBinding(CallTaxiConfirmActivity target) {
    // Uses the window's decor view as the source, so the activity's content view must already be
    // set.
    this(target, target.getWindow().getDecorView());
  }

  public CallTaxiConfirmActivity_ViewBinding(CallTaxiConfirmActivity target, View source) {
    this.target = target;

    target.mTitleBar = Utils.findRequiredViewAsType(source, R.id.titleBar, "field 'mTitleBar'", TitleBar.class);
    // The title bar id comes from the production.tleva.driver R class, while the other nine ids
    // come from com.zs.driver.R.
    target.mBg = Utils.findRequiredViewAsType(source, com.zs.driver.R.id.bg, "field 'mBg'", TextView.class);
    target.mEndLocation = Utils.findRequiredViewAsType(source, com.zs.driver.R.id.endLocation, "field 'mEndLocation'", TextView.class);
    target.mEmergencyContact = Utils.findRequiredViewAsType(source, com.zs.driver.R.id.emergencyContact, "field 'mEmergencyContact'", ImageView.class);
    target.mLookOrder = Utils.findRequiredViewAsType(source, com.zs.driver.R.id.lookOrder, "field 'mLookOrder'", ImageView.class);
    target.mGoCurrentLocation = Utils.findRequiredViewAsType(source, com.zs.driver.R.id.goCurrentLocation, "field 'mGoCurrentLocation'", ImageView.class);
    target.mEditEndLocation = Utils.findRequiredViewAsType(source, com.zs.driver.R.id.editEndLocation, "field 'mEditEndLocation'", ImageView.class);
    target.mDriverContainer = Utils.findRequiredViewAsType(source, com.zs.driver.R.id.driverContainer, "field 'mDriverContainer'", FrameLayout.class);
    target.mNavigationView = Utils.findRequiredViewAsType(source, com.zs.driver.R.id.navigation_view, "field 'mNavigationView'", NavigationView.class);
    target.mDrawerLayout = Utils.findRequiredViewAsType(source, com.zs.driver.R.id.drawer_layout, "field 'mDrawerLayout'", DrawerLayout.class);
  }

  @Override
  public void unbind() {
    CallTaxiConfirmActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target before the fields is what makes a second unbind call throw.
    this.target = null;

    target.mTitleBar = null;
    target.mBg = null;
    target.mEndLocation = null;
    target.mEmergencyContact = null;
    target.mLookOrder = null;
    target.mGoCurrentLocation = null;
    target.mEditEndLocation = null;
    target.mDriverContainer = null;
    target.mNavigationView = null;
    target.mDrawerLayout = null;
  }
}
