/*
 * Looks up the title bar, list and refresh layout for ManagerFileActivity, writes them into its
 * @BindView fields, and sets them back to null in unbind.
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

public class ManagerFileActivity_ViewBinding implements Unbinder {
  private ManagerFileActivity target;

  @UiThread
  public ManagerFileActivity_ViewBinding(ManagerFileActivity target) {
    // Roots the search at the decor view, which holds the content the activity has set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ManagerFileActivity_ViewBinding(ManagerFileActivity target, View source) {
    this.target = target;

    target.mTitleBar = Utils.findRequiredViewAsType(source, R.id.titleBar, "field 'mTitleBar'", TitleBar.class);
    // The recycler ID comes from com.zs.driver.R while the other two come from
    // production.tleva.driver.R, matching the annotations on the activity's fields.
    target.mRecyclerView = Utils.findRequiredViewAsType(source, com.zs.driver.R.id.recyclerView, "field 'mRecyclerView'", RecyclerView.class);
    target.mSmartRefreshLayout = Utils.findRequiredViewAsType(source, R.id.smartRefreshLayout, "field 'mSmartRefreshLayout'", SmartRefreshLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ManagerFileActivity target = this.target;
    // Unbinding twice throws, because the first call clears target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTitleBar = null;
    target.mRecyclerView = null;
    target.mSmartRefreshLayout = null;
  }
}
