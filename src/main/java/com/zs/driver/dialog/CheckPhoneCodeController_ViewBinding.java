/*
 * Assigns CheckPhoneCodeController's six bound views from the inflated layout and clears them on
 * unbind. The R import here is production.tleva.driver.R, so unqualified ids such as titleBar and
 * verificationCodeInput come from that class. closePage and rootView are spelled out as
 * com.zs.driver.R to match the @BindView annotations on those fields.
 */
package com.zs.driver.dialog;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zs.driver.view.TitleBar;
import com.zs.driver.view.VerificationCodeInput;

import production.tleva.driver.R;

public class CheckPhoneCodeController_ViewBinding implements Unbinder {
  private CheckPhoneCodeController target;

  public CheckPhoneCodeController_ViewBinding(CheckPhoneCodeController target, View source) {
    this.target = target;

    target.mTitleBar = Utils.findRequiredViewAsType(source, R.id.titleBar, "field 'mTitleBar'", TitleBar.class);
    target.mClosePage = Utils.findRequiredViewAsType(source, com.zs.driver.R.id.closePage, "field 'mClosePage'", ImageView.class);
    target.mSendPhoneHint = Utils.findRequiredViewAsType(source, R.id.sendPhoneHint, "field 'mSendPhoneHint'", TextView.class);
    target.mGetPhoneCode = Utils.findRequiredViewAsType(source, R.id.getPhoneCode, "field 'mGetPhoneCode'", TextView.class);
    // Casts to the custom VerificationCodeInput; findRequiredViewAsType throws if the view with
    // this id is of another type.
    target.mVerificationCodeInput = Utils.findRequiredViewAsType(source, R.id.verificationCodeInput, "field 'mVerificationCodeInput'", VerificationCodeInput.class);
    target.mRootView = Utils.findRequiredViewAsType(source, com.zs.driver.R.id.rootView, "field 'mRootView'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    CheckPhoneCodeController target = this.target;
    // Throws if unbind is called twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTitleBar = null;
    target.mClosePage = null;
    target.mSendPhoneHint = null;
    // After this, setGetCodeText and setGetCodeTextEnabled find mGetPhoneCode null and do nothing.
    target.mGetPhoneCode = null;
    target.mVerificationCodeInput = null;
    target.mRootView = null;
  }
}
