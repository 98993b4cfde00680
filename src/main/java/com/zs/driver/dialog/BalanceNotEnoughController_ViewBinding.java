/*
 * Assigns BalanceNotEnoughController's three TextView fields from the inflated layout by id, and
 * nulls them again on unbind. findRequiredViewAsType throws if an id is missing or the view is not
 * a TextView.
 */
package com.zs.driver.dialog;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zs.driver.R;

public class BalanceNotEnoughController_ViewBinding implements Unbinder {
  private BalanceNotEnoughController target;

  public BalanceNotEnoughController_ViewBinding(BalanceNotEnoughController target, View source) {
    this.target = target;

    target.mReason = Utils.findRequiredViewAsType(source, R.id.reason, "field 'mReason'", TextView.class);
    target.mSure = Utils.findRequiredViewAsType(source, R.id.sure, "field 'mSure'", TextView.class);
    target.mLinkUs = Utils.findRequiredViewAsType(source, R.id.linkUs, "field 'mLinkUs'", TextView.class);
  }

  @Override
  public void unbind() {
    BalanceNotEnoughController target = this.target;
    // Guards against unbinding twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mReason = null;
    target.mSure = null;
    target.mLinkUs = null;
  }
}
