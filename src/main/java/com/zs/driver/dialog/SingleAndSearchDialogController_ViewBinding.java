/*
 * Fills the controller's four view fields from the inflated dialog layout and clears them again.
 * The constructor looks up cancel, ok, search and content in source by id and expected type, and
 * fails if any of them is absent. unbind nulls those fields and drops the target reference.
 */
package com.zs.driver.dialog;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.contrarywind.view.WheelView;
import com.zs.driver.R;

public class SingleAndSearchDialogController_ViewBinding implements Unbinder {
  private SingleAndSearchDialogController target;

  public SingleAndSearchDialogController_ViewBinding(SingleAndSearchDialogController target,
      View source) {
    this.target = target;

    target.mCancel = Utils.findRequiredViewAsType(source, R.id.cancel, "field 'mCancel'", TextView.class);
    target.mOk = Utils.findRequiredViewAsType(source, R.id.ok, "field 'mOk'", TextView.class);
    target.mSearch = Utils.findRequiredViewAsType(source, R.id.search, "field 'mSearch'", EditText.class);
    target.mWheelView = Utils.findRequiredViewAsType(source, R.id.content, "field 'mWheelView'", WheelView.class);
  }

  @Override
  public void unbind() {
    SingleAndSearchDialogController target = this.target;
    // A second call to unbind throws instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mCancel = null;
    target.mOk = null;
    target.mSearch = null;
    target.mWheelView = null;
  }
}
