/*
 * Connects UploadFileActivity's seven view fields to the views under a root view, failing if any
 * one is missing or of another type, and clears them all on unbind.
 */
package com.zs.driver.account;

import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zs.driver.view.IconTextRow;
import com.zs.driver.view.TitleBar;

import production.tleva.driver.R;

public class UploadFileActivity_ViewBinding implements Unbinder {
  private UploadFileActivity target;

  /**
   * Uses the activity window's decor view as the root, so the content view must already be set.
   */
  public UploadFileActivity_ViewBinding(UploadFileActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public UploadFileActivity_ViewBinding(UploadFileActivity target, View source) {
    this.target = target;

    // titleBar and submit are looked up through production.tleva.driver.R and the other ids
    // through com.zs.driver.R, matching the activity's own annotations.
    target.mTitleBar = Utils.findRequiredViewAsType(source, R.id.titleBar, "field 'mTitleBar'", TitleBar.class);
    target.mSelectFile = Utils.findRequiredViewAsType(source, com.zs.driver.R.id.selectFile, "field 'mSelectFile'", ImageView.class);
    target.mEditFile = Utils.findRequiredViewAsType(source, com.zs.driver.R.id.editFile, "field 'mEditFile'", TextView.class);
    target.mShowView = Utils.findRequiredViewAsType(source, com.zs.driver.R.id.showView, "field 'mShowView'", TextView.class);
    target.mEndTime = Utils.findRequiredViewAsType(source, com.zs.driver.R.id.endTime, "field 'mEndTime'", IconTextRow.class);
    target.mSubmit = Utils.findRequiredViewAsType(source, R.id.submit, "field 'mSubmit'", TextView.class);
    target.mActionContainer = Utils.findRequiredViewAsType(source, com.zs.driver.R.id.actionContainer, "field 'mActionContainer'", ViewGroup.class);
  }

  @Override
  public void unbind() {
    UploadFileActivity target = this.target;
    // Unbinding twice throws, since the first call nulls target before clearing the fields.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTitleBar = null;
    target.mSelectFile = null;
    target.mEditFile = null;
    target.mShowView = null;
    target.mEndTime = null;
    target.mSubmit = null;
    target.mActionContainer = null;
  }
}
