/*
 * Finds ChooseCancelReasonController's title, recycler view, reason input and submit button in the
 * inflated layout by id and assigns them to its fields. unbind sets all four back to null.
 */
package com.zs.driver.dialog;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zs.driver.R;

public class ChooseCancelReasonController_ViewBinding implements Unbinder {
  private ChooseCancelReasonController target;

  public ChooseCancelReasonController_ViewBinding(ChooseCancelReasonController target,
      View source) {
    this.target = target;

    target.mTitle = Utils.findRequiredViewAsType(source, R.id.title, "field 'mTitle'", TextView.class);
    // The recycleView and submit ids come from production.tleva.driver.R and the others from
    // com.zs.driver.R, matching the field annotations.
    target.mRecycleView = Utils.findRequiredViewAsType(source, production.tleva.driver.R.id.recycleView, "field 'mRecycleView'", RecyclerView.class);
    target.mCancelReasonInput = Utils.findRequiredViewAsType(source, R.id.cancelReasonInput, "field 'mCancelReasonInput'", EditText.class);
    target.mSubmit = Utils.findRequiredViewAsType(source, production.tleva.driver.R.id.submit, "field 'mSubmit'", Button.class);
  }

  @Override
  public void unbind() {
    ChooseCancelReasonController target = this.target;
    // Throws if unbind is called a second time, since target was cleared on the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTitle = null;
    target.mRecycleView = null;
    target.mCancelReasonInput = null;
    target.mSubmit = null;
  }
}
