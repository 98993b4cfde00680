/*
 * Binds the activity's five view fields to views looked up by id under a given root view, and sets
 * them back to null on unbind. The one-argument constructor uses the window's decor view as that
 * root, so the content layout must already be set when it runs.
 */
package com.zs.driver.main;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatRatingBar;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zs.driver.R;

public class AppraiseActivity_ViewBinding implements Unbinder {
  private AppraiseActivity target;

  public AppraiseActivity_ViewBinding(AppraiseActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public AppraiseActivity_ViewBinding(AppraiseActivity target, View source) {
    this.target = target;

    // findRequiredViewAsType throws with the quoted field name in its message if the id is not
    // found or the view is of another type.
    target.mPassengerHeadImage = Utils.findRequiredViewAsType(source, R.id.passengerHeadImage, "field 'mPassengerHeadImage'", ImageView.class);
    target.mPassengerName = Utils.findRequiredViewAsType(source, R.id.passengerName, "field 'mPassengerName'", TextView.class);
    target.mRatingBar = Utils.findRequiredViewAsType(source, R.id.ratingBar, "field 'mRatingBar'", AppCompatRatingBar.class);
    target.mAppriseInput = Utils.findRequiredViewAsType(source, R.id.appriseInput, "field 'mAppriseInput'", EditText.class);
    target.mSubmit = Utils.findRequiredViewAsType(source, production.tleva.driver.R.id.submit, "field 'mSubmit'", Button.class);
  }

  @Override
  public void unbind() {
    AppraiseActivity target = this.target;
    // target is cleared on the first call, so a second unbind throws instead of quietly doing
    // nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mPassengerHeadImage = null;
    target.mPassengerName = null;
    target.mRatingBar = null;
    target.mAppriseInput = null;
    target.mSubmit = null;
  }
}
