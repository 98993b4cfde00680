/*
 * Finds CountryCodeListActivity's title bar and list by id under a source view, assigns them to
 * its fields, and clears them on unbind. The one-argument constructor searches the activity's
 * decor view. A missing view or a wrong type makes construction fail. unbind clears the stored
 * target first, so a second call throws IllegalStateException.
 */
package com.zs.driver.login;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zs.driver.view.TitleBar;

import production.tleva.driver.R;

public class CountryCodeListActivity_ViewBinding implements Unbinder {
  private CountryCodeListActivity target;

  public CountryCodeListActivity_ViewBinding(CountryCodeListActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public CountryCodeListActivity_ViewBinding(CountryCodeListActivity target, View source) {
    this.target = target;

    target.mTitleBar = Utils.findRequiredViewAsType(source, R.id.titleBar, "field 'mTitleBar'", TitleBar.class);
    target.mRecycleView = Utils.findRequiredViewAsType(source, R.id.recycleView, "field 'mRecycleView'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    CountryCodeListActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTitleBar = null;
    target.mRecycleView = null;
  }
}
