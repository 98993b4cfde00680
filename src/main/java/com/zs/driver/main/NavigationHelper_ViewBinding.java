/*
 * Implements ButterKnife's Unbinder for NavigationHelper: the constructor looks up each panel view
 * in the given source view and assigns it to the helper's fields, and unbind() nulls them. Only a
 * (target, source) constructor exists, which matches the helper receiving a root view rather than
 * an activity. Every lookup is required, so the source must contain all fourteen IDs.
 */
package com.zs.driver.main;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zs.driver.R;
import com.zs.driver.view.IconTextRow;

public class NavigationHelper_ViewBinding implements Unbinder {
  /**
   * Cleared by unbind(); a second unbind() call then throws.
   */
  private NavigationHelper target;

  public NavigationHelper_ViewBinding(NavigationHelper target, View source) {
    this.target = target;

    // Throws if an ID is missing or the view has the wrong type. The wallet and bank IDs come from
    // production.tleva.driver.R, and the rest from com.zs.driver.R.
    target.mUserHead = Utils.findRequiredViewAsType(source, R.id.userHead, "field 'mUserHead'", ImageView.class);
    target.mName = Utils.findRequiredViewAsType(source, R.id.name, "field 'mName'", TextView.class);
    target.mMemberId = Utils.findRequiredViewAsType(source, R.id.memberId, "field 'mMemberId'", TextView.class);
    target.mBalance = Utils.findRequiredViewAsType(source, R.id.balance, "field 'mBalance'", TextView.class);
    target.mOrders = Utils.findRequiredViewAsType(source, R.id.orders, "field 'mOrders'", IconTextRow.class);
    target.mWallet = Utils.findRequiredViewAsType(source, production.tleva.driver.R.id.wallet, "field 'mWallet'", IconTextRow.class);
    target.mBank = Utils.findRequiredViewAsType(source, production.tleva.driver.R.id.bank, "field 'mBank'", IconTextRow.class);
    target.mManagerCar = Utils.findRequiredViewAsType(source, R.id.managerCar, "field 'mManagerCar'", IconTextRow.class);
    target.mTongJiFeiXi = Utils.findRequiredViewAsType(source, R.id.tongJiFeiXi, "field 'mTongJiFeiXi'", IconTextRow.class);
    target.mManagerFile = Utils.findRequiredViewAsType(source, R.id.managerFile, "field 'mManagerFile'", IconTextRow.class);
    target.mLianXiRen = Utils.findRequiredViewAsType(source, R.id.lianXiRen, "field 'mLianXiRen'", IconTextRow.class);
    target.mLinkUs = Utils.findRequiredViewAsType(source, R.id.linkUs, "field 'mLinkUs'", IconTextRow.class);
    target.mSetting = Utils.findRequiredViewAsType(source, R.id.setting, "field 'mSetting'", IconTextRow.class);
    target.mRootView = Utils.findRequiredViewAsType(source, R.id.rootView, "field 'mRootView'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    // Clears the target before the fields, so a repeated call fails at once with
    // IllegalStateException.
    NavigationHelper target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Once these are null, the null checks on mName and mBalance in NavigationHelper make
    // updateUserName() and setWalletBalance() skip their view updates.
    target.mUserHead = null;
    target.mName = null;
    target.mMemberId = null;
    target.mBalance = null;
    target.mOrders = null;
    target.mWallet = null;
    target.mBank = null;
    target.mManagerCar = null;
    target.mTongJiFeiXi = null;
    target.mManagerFile = null;
    target.mLianXiRen = null;
    target.mLinkUs = null;
    target.mSetting = null;
    target.mRootView = null;
  }
}
