/*
 * Implements ButterKnife's Unbinder for CabRequestedActivity: the constructor looks up each
 * required view in a source view and assigns it to the matching activity field, and unbind()
 * clears those fields again. The one-argument constructor uses the activity's window decor view as
 * the source. Every lookup is required, so the layout holding all these IDs must already be in
 * place, and each binding instance can be unbound only once.
 */
package com.zs.driver.main;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatRatingBar;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zs.driver.view.TitleBar;

import production.tleva.driver.R;

public class CabRequestedActivity_ViewBinding implements Unbinder {
  /**
   * Held while bound; unbind() sets it to null, and that null is what marks the binding as
   * cleared.
   */
  private CabRequestedActivity target;

  public CabRequestedActivity_ViewBinding(CabRequestedActivity target) {
    // Searches the whole window, so the activity's content view must already be set when this
    // runs.
    this(target, target.getWindow().getDecorView());
  }

  public CabRequestedActivity_ViewBinding(CabRequestedActivity target, View source) {
    this.target = target;

    // Each lookup is required: Utils.findRequiredViewAsType throws if the ID is absent or the view
    // is not of the given type, and the quoted field name appears in that error. The title bar ID
    // comes from the production.tleva.driver R class, while the rest come from com.zs.driver.R.
    target.mTitleBar = Utils.findRequiredViewAsType(source, R.id.titleBar, "field 'mTitleBar'", TitleBar.class);
    target.mTripDistance = Utils.findRequiredViewAsType(source, com.zs.driver.R.id.tripInfo, "field 'mTripDistance'", TextView.class);
    target.mPasserName = Utils.findRequiredViewAsType(source, com.zs.driver.R.id.passerName, "field 'mPasserName'", TextView.class);
    target.mRatingBar = Utils.findRequiredViewAsType(source, com.zs.driver.R.id.ratingBar, "field 'mRatingBar'", AppCompatRatingBar.class);
    target.mCancel = Utils.findRequiredViewAsType(source, com.zs.driver.R.id.cancel, "field 'mCancel'", TextView.class);
    target.mSure = Utils.findRequiredViewAsType(source, com.zs.driver.R.id.sure, "field 'mSure'", TextView.class);
    target.mProgressbarDialog = Utils.findRequiredViewAsType(source, com.zs.driver.R.id.progressbar_dialog, "field 'mProgressbarDialog'", ProgressBar.class);
    target.mTime = Utils.findRequiredViewAsType(source, com.zs.driver.R.id.time, "field 'mTime'", TextView.class);
    target.mProgressbarContainer = Utils.findRequiredViewAsType(source, com.zs.driver.R.id.progressbarContainer, "field 'mProgressbarContainer'", RelativeLayout.class);
    target.mPasserDistanceHint = Utils.findRequiredViewAsType(source, com.zs.driver.R.id.passerDistanceHint, "field 'mPasserDistanceHint'", TextView.class);
    target.mPasserDistance = Utils.findRequiredViewAsType(source, com.zs.driver.R.id.passerDistance, "field 'mPasserDistance'", TextView.class);
    target.mPasserDistanceContainer = Utils.findRequiredViewAsType(source, com.zs.driver.R.id.passerDistanceContainer, "field 'mPasserDistanceContainer'", LinearLayout.class);
    target.mServiceFree = Utils.findRequiredViewAsType(source, com.zs.driver.R.id.serviceFree, "field 'mServiceFree'", TextView.class);
    target.mServiceFreeContainer = Utils.findRequiredViewAsType(source, com.zs.driver.R.id.serviceFreeContainer, "field 'mServiceFreeContainer'", LinearLayout.class);
    target.mTripDistanceContainer = Utils.findRequiredViewAsType(source, com.zs.driver.R.id.tripDistanceContainer, "field 'mTripDistanceContainer'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    // Copies the stored target and then clears it before touching any field, so a second unbind()
    // call throws instead of nulling the fields twice.
    CabRequestedActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Drops every bound view reference, so the activity no longer holds its views after unbinding.
    target.mTitleBar = null;
    target.mTripDistance = null;
    target.mPasserName = null;
    target.mRatingBar = null;
    target.mCancel = null;
    target.mSure = null;
    target.mProgressbarDialog = null;
    target.mTime = null;
    target.mProgressbarContainer = null;
    target.mPasserDistanceHint = null;
    target.mPasserDistance = null;
    target.mPasserDistanceContainer = null;
    target.mServiceFree = null;
    target.mServiceFreeContainer = null;
    target.mTripDistanceContainer = null;
  }
}
