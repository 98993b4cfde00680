/*
 * Implements ButterKnife's Unbinder for MainActivity. It fills the activity's title bar, car
 * details, text switcher, map action icons, service area, drawer layout and navigation view fields
 * from a source view, and clears them again in unbind(). The one-argument constructor binds
 * against the activity's window decor view. Every lookup is required, so the layout must contain
 * each ID, and one binding object may be unbound only once.
 */
package com.zs.driver.main;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextSwitcher;
import android.widget.TextView;

import androidx.drawerlayout.widget.DrawerLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.google.android.material.navigation.NavigationView;
import com.zs.driver.view.TitleBar;

import production.tleva.driver.R;

public class MainActivity_ViewBinding implements Unbinder {
  /**
   * Non-null while bound; unbind() sets it to null and uses that to reject a second call.
   */
  private MainActivity target;

  public MainActivity_ViewBinding(MainActivity target) {
    // Uses the decor view so the lookups cover the whole window, including the drawer and the
    // navigation view.
    this(target, target.getWindow().getDecorView());
  }

  public MainActivity_ViewBinding(MainActivity target, View source) {
    this.target = target;

    // Each findRequiredViewAsType call throws if the ID is missing or the view has another type,
    // and names the field in the message. Only the title bar ID is taken from
    // production.tleva.driver.R.
    target.mTitleBar = Utils.findRequiredViewAsType(source, R.id.titleBar, "field 'mTitleBar'", TitleBar.class);
    target.mCarImage = Utils.findRequiredViewAsType(source, com.zs.driver.R.id.carImage, "field 'mCarImage'", ImageView.class);
    target.mCarModel = Utils.findRequiredViewAsType(source, com.zs.driver.R.id.carModel, "field 'mCarModel'", TextView.class);
    target.mCarPle = Utils.findRequiredViewAsType(source, com.zs.driver.R.id.carPle, "field 'mCarPle'", TextView.class);
    target.mSwitchCar = Utils.findRequiredViewAsType(source, com.zs.driver.R.id.switchCar, "field 'mSwitchCar'", TextView.class);
    target.mText = Utils.findRequiredViewAsType(source, com.zs.driver.R.id.text, "field 'mText'", TextView.class);
    target.mTextSwitcher = Utils.findRequiredViewAsType(source, com.zs.driver.R.id.textSwitcher, "field 'mTextSwitcher'", TextSwitcher.class);
    target.mCurrentCarContainer = Utils.findRequiredViewAsType(source, com.zs.driver.R.id.currentCarContainer, "field 'mCurrentCarContainer'", LinearLayout.class);
    target.mOtherFunction = Utils.findRequiredViewAsType(source, com.zs.driver.R.id.otherFunction, "field 'mOtherFunction'", ImageView.class);
    target.mHeatMap = Utils.findRequiredViewAsType(source, com.zs.driver.R.id.heatMap, "field 'mHeatMap'", ImageView.class);
    target.mActivity = Utils.findRequiredViewAsType(source, com.zs.driver.R.id.activity, "field 'mActivity'", ImageView.class);
    target.mGoCurrentLocation = Utils.findRequiredViewAsType(source, com.zs.driver.R.id.goCurrentLocation, "field 'mGoCurrentLocation'", ImageView.class);
    target.mActivityContainer = Utils.findRequiredViewAsType(source, com.zs.driver.R.id.activityContainer, "field 'mActivityContainer'", RelativeLayout.class);
    target.mServiceContainer = Utils.findRequiredViewAsType(source, com.zs.driver.R.id.serviceContainer, "field 'mServiceContainer'", RelativeLayout.class);
    // mService is fetched with findRequiredView, which does no type check, so it is assigned as a
    // plain View.
    target.mService = Utils.findRequiredView(source, com.zs.driver.R.id.service, "field 'mService'");
    target.mDrawerLayout = Utils.findRequiredViewAsType(source, com.zs.driver.R.id.drawer_layout, "field 'mDrawerLayout'", DrawerLayout.class);
    target.mNavigationView = Utils.findRequiredViewAsType(source, com.zs.driver.R.id.navigation_view, "field 'mNavigationView'", NavigationView.class);
  }

  @Override
  public void unbind() {
    // Reads and clears the target before nulling the fields, so calling unbind() twice throws
    // IllegalStateException.
    MainActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulls each field set in the constructor, releasing the activity's references to its views.
    target.mTitleBar = null;
    target.mCarImage = null;
    target.mCarModel = null;
    target.mCarPle = null;
    target.mSwitchCar = null;
    target.mText = null;
    target.mTextSwitcher = null;
    target.mCurrentCarContainer = null;
    target.mOtherFunction = null;
    target.mHeatMap = null;
    target.mActivity = null;
    target.mGoCurrentLocation = null;
    target.mActivityContainer = null;
    target.mServiceContainer = null;
    target.mService = null;
    target.mDrawerLayout = null;
    target.mNavigationView = null;
  }
}
