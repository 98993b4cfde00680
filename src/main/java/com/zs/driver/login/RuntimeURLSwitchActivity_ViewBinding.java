/*
 * Finds RuntimeURLSwitchActivity's title bar, label, confirm button, spinner and content text by
 * id under a source view, and assigns each field. unbind clears all five. The one-argument
 * constructor searches the window's decor view. A missing view or a wrong type makes construction
 * fail, and a second unbind throws IllegalStateException.
 */
package com.zs.driver.login;

import android.view.View;
import android.widget.Spinner;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zs.driver.view.TitleBar;

import production.tleva.driver.R;

public class RuntimeURLSwitchActivity_ViewBinding implements Unbinder {
  private RuntimeURLSwitchActivity target;

  public RuntimeURLSwitchActivity_ViewBinding(RuntimeURLSwitchActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public RuntimeURLSwitchActivity_ViewBinding(RuntimeURLSwitchActivity target, View source) {
    this.target = target;

    // The title bar id comes from the imported production.tleva.driver R, while the other four use
    // com.zs.driver R by full name, matching the activity's @BindView ids.
    target.mTitleBar = Utils.findRequiredViewAsType(source, R.id.titleBar, "field 'mTitleBar'", TitleBar.class);
    target.mName = Utils.findRequiredViewAsType(source, com.zs.driver.R.id.name, "field 'mName'", TextView.class);
    target.mConfirm = Utils.findRequiredViewAsType(source, com.zs.driver.R.id.confirm, "field 'mConfirm'", TextView.class);
    target.mSpinner = Utils.findRequiredViewAsType(source, com.zs.driver.R.id.spinner, "field 'mSpinner'", Spinner.class);
    target.mContent = Utils.findRequiredViewAsType(source, com.zs.driver.R.id.content, "field 'mContent'", TextView.class);
  }

  @Override
  public void unbind() {
    RuntimeURLSwitchActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTitleBar = null;
    target.mName = null;
    target.mConfirm = null;
    target.mSpinner = null;
    target.mContent = null;
  }
}
