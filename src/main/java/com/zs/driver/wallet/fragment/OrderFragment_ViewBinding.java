/*
 * Points the fragment's two view fields at the views with matching ids in the inflated layout, and
 * clears them again on unbind.
 */
package com.zs.driver.wallet.fragment;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import production.tleva.driver.R;

public class OrderFragment_ViewBinding implements Unbinder {
  private OrderFragment target;

  public OrderFragment_ViewBinding(OrderFragment target, View source) {
    this.target = target;

    // A missing view, or one of the wrong type, fails here with the field name in the message.
    target.mRecycleView = Utils.findRequiredViewAsType(source, R.id.recycleView, "field 'mRecycleView'", RecyclerView.class);
    target.mSmartRefreshLayout = Utils.findRequiredViewAsType(source, R.id.smartRefreshLayout, "field 'mSmartRefreshLayout'", SmartRefreshLayout.class);
  }

  @Override
  public void unbind() {
    OrderFragment target = this.target;
    // A second unbind throws, because the first call already dropped the target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRecycleView = null;
    target.mSmartRefreshLayout = null;
  }
}
