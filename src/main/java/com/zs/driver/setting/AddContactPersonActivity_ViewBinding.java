/*
 * Connects AddContactPersonActivity's three view fields to views in its layout. The one-argument
 * constructor searches the window's decor view, so the whole window is in scope.
 * findRequiredViewAsType fails when an id is missing or its view has the wrong type. The title bar
 * and list ids come from production.tleva.driver.R, and the add button's id from com.zs.driver.R.
 */
package com.zs.driver.setting;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zs.driver.view.TitleBar;

import production.tleva.driver.R;

public class AddContactPersonActivity_ViewBinding implements Unbinder {
  private AddContactPersonActivity target;

  @UiThread
  public AddContactPersonActivity_ViewBinding(AddContactPersonActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public AddContactPersonActivity_ViewBinding(AddContactPersonActivity target, View source) {
    this.target = target;

    target.mTitleBar = Utils.findRequiredViewAsType(source, R.id.titleBar, "field 'mTitleBar'", TitleBar.class);
    target.mRecycleView = Utils.findRequiredViewAsType(source, R.id.recycleView, "field 'mRecycleView'", RecyclerView.class);
    target.mAddContractPerson = Utils.findRequiredViewAsType(source, com.zs.driver.R.id.addContractPerson, "field 'mAddContractPerson'", TextView.class);
  }

  @Override
  public void unbind() {
    AddContactPersonActivity target = this.target;
    // Unbinding twice is an error, because the target reference is cleared below on the first
    // call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the fields stops the activity from holding views after unbind.
    target.mTitleBar = null;
    target.mRecycleView = null;
    target.mAddContractPerson = null;
  }
}
