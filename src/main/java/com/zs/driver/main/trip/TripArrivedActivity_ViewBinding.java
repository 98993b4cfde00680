/*
 * Binds six views of a TripArrivedActivity into its fields and clears them in unbind. The
 * one-argument constructor searches the activity window's decor view, so the activity's layout
 * must be set before it runs or the required lookups throw.
 */
package com.zs.driver.main.trip;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.drawerlayout.widget.DrawerLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zs.driver.view.TitleBar;

import production.tleva.driver.R;

public class TripArrivedActivity_ViewBinding implements Unbinder {
  private TripArrivedActivity target;

  public TripArrivedActivity_ViewBinding(TripArrivedActivity target) {
    // Delegates to the two-argument form, using the decor view as the search root so any id in the
    // window's layout can be found.
    this(target, target.getWindow().getDecorView());
  }

  public TripArrivedActivity_ViewBinding(TripArrivedActivity target, View source) {
    this.target = target;

    // The title bar id comes from the imported R class, while the other ids are written out as
    // com.zs.driver.R. Each lookup throws if its id is missing or the view has another type.
    target.mTitleBar = Utils.findRequiredViewAsType(source, R.id.titleBar, "field 'mTitleBar'", TitleBar.class);
    target.mDrawerLayout = Utils.findRequiredViewAsType(source, com.zs.driver.R.id.drawer_layout, "field 'mDrawerLayout'", DrawerLayout.class);
    target.mEndLocation = Utils.findRequiredViewAsType(source, com.zs.driver.R.id.endLocation, "field 'mEndLocation'", TextView.class);
    target.mEmergencyContact = Utils.findRequiredViewAsType(source, com.zs.driver.R.id.emergencyContact, "field 'mEmergencyContact'", ImageView.class);
    target.mGoCurrentLocation = Utils.findRequiredViewAsType(source, com.zs.driver.R.id.goCurrentLocation, "field 'mGoCurrentLocation'", ImageView.class);
    target.mService = Utils.findRequiredViewAsType(source, com.zs.driver.R.id.service, "field 'mService'", ImageView.class);
  }

  @Override
  public void unbind() {
    TripArrivedActivity target = this.target;
    // A null target means unbind already ran, so a repeat call fails here instead of doing
    // nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTitleBar = null;
    target.mDrawerLayout = null;
    target.mEndLocation = null;
    target.mEmergencyContact = null;
    target.mGoCurrentLocation = null;
    target.mService = null;
  }
}
