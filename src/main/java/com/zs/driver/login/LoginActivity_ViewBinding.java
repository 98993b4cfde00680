/*
 * Finds the seven view fields of LoginActivity by id under a source view and assigns them, then
 * sets them all back to null on unbind. The one-argument constructor searches the activity's decor
 * view. Each lookup requires the view to exist with the declared type, otherwise construction
 * fails. unbind clears the stored target first, so a second call throws IllegalStateException.
 */
package com.zs.driver.login;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zs.driver.R;

public class LoginActivity_ViewBinding implements Unbinder {
  private LoginActivity target;

  public LoginActivity_ViewBinding(LoginActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public LoginActivity_ViewBinding(LoginActivity target, View source) {
    this.target = target;

    target.mTitle = Utils.findRequiredViewAsType(source, R.id.title, "field 'mTitle'", TextView.class);
    target.mClosePage = Utils.findRequiredViewAsType(source, R.id.closePage, "field 'mClosePage'", ImageView.class);
    target.mAppLau = Utils.findRequiredViewAsType(source, R.id.appLau, "field 'mAppLau'", ImageView.class);
    target.mCountryCode = Utils.findRequiredViewAsType(source, R.id.countryCode, "field 'mCountryCode'", TextView.class);
    target.mPhoneInout = Utils.findRequiredViewAsType(source, R.id.phoneInout, "field 'mPhoneInout'", EditText.class);
    // The login button id comes from the production.tleva.driver R class while the other ids use
    // com.zs.driver R, matching the @BindView annotations in LoginActivity.
    target.mLogin = Utils.findRequiredViewAsType(source, production.tleva.driver.R.id.login, "field 'mLogin'", TextView.class);
    target.mRegister = Utils.findRequiredViewAsType(source, R.id.register, "field 'mRegister'", TextView.class);
  }

  @Override
  public void unbind() {
    LoginActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTitle = null;
    target.mClosePage = null;
    target.mAppLau = null;
    target.mCountryCode = null;
    target.mPhoneInout = null;
    target.mLogin = null;
    target.mRegister = null;
  }
}
