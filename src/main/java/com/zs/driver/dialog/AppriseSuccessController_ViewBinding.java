/*
 * Fills and clears AppriseSuccessController's button field. The constructor looks up R.id.sure in
 * the inflated view and assigns it, and unbind sets it back to null.
 */
package com.zs.driver.dialog;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zs.driver.R;

public class AppriseSuccessController_ViewBinding implements Unbinder {
  private AppriseSuccessController target;

  public AppriseSuccessController_ViewBinding(AppriseSuccessController target, View source) {
    this.target = target;

    target.mSure = Utils.findRequiredViewAsType(source, R.id.sure, "field 'mSure'", TextView.class);
  }

  @Override
  public void unbind() {
    AppriseSuccessController target = this.target;
    // Calling unbind a second time throws, because target is already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mSure = null;
  }
}
