/*
 * Finds the three views that ManagerCarActivity marks with @BindView, stores them in its fields,
 * and clears them again in unbind.
 */
package com.zs.driver.account;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.zs.driver.view.TitleBar;

import production.tleva.driver.R;

public class ManagerCarActivity_ViewBinding implements Unbinder {
  private ManagerCarActivity target;

  @UiThread
  public ManagerCarActivity_ViewBinding(ManagerCarActivity target) {
    // Uses the window's decor view as the search root, so the activity's content must already be
    // set when this runs.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ManagerCarActivity_ViewBinding(ManagerCarActivity target, View source) {
    this.target = target;

    // findRequiredViewAsType throws if the ID is missing or the view is not of the given class,
    // and names the field from the string in its error.
    target.mRecycleView = Utils.findRequiredViewAsType(source, R.id.recycleView, "field 'mRecycleView'", RecyclerView.class);
    target.mTitleBar = Utils.findRequiredViewAsType(source, R.id.titleBar, "field 'mTitleBar'", TitleBar.class);
    target.mSmartRefreshLayout = Utils.findRequiredViewAsType(source, R.id.smartRefreshLayout, "field 'mSmartRefreshLayout'", SmartRefreshLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ManagerCarActivity target = this.target;
    // A second unbind throws, because the first call clears target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRecycleView = null;
    target.mTitleBar = null;
    target.mSmartRefreshLayout = null;
  }
}
