/*
 * Connects a CrashInfoActivity's views to its fields and sends clicks on its two buttons to
 * onViewClicked. The constructor looks up each view by id and throws if one is missing; unbind
 * clears those fields and listeners and may be called only once.
 */
package com.zs.driver;

import android.view.View;
import android.widget.Button;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

public class CrashInfoActivity_ViewBinding implements Unbinder {
  private CrashInfoActivity target;

  private View cutClickView;

  private View restartAppClickView;

  public CrashInfoActivity_ViewBinding(CrashInfoActivity target) {
    // Uses the window's decor view as the search root, so the content view must already be set.
    this(target, target.getWindow().getDecorView());
  }

  public CrashInfoActivity_ViewBinding(final CrashInfoActivity target, View source) {
    this.target = target;

    View view;
    target.mCrashInfo = Utils.findRequiredViewAsType(source, R.id.crashInfo, "field 'mCrashInfo'", TextView.class);
    target.mScrollView = Utils.findRequiredViewAsType(source, R.id.scrollView, "field 'mScrollView'", ScrollView.class);
    view = Utils.findRequiredView(source, R.id.cut, "field 'mCut' and method 'onViewClicked'");
    target.mCut = Utils.castView(view, R.id.cut, "field 'mCut'", Button.class);
    cutClickView = view;
    // A debouncing listener drops clicks that arrive in quick succession after the first, so one
    // tap gives one callback.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.restartApp, "field 'mRestartApp' and method 'onViewClicked'");
    target.mRestartApp = Utils.castView(view, R.id.restartApp, "field 'mRestartApp'", Button.class);
    restartAppClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
  }

  @Override
  public void unbind() {
    CrashInfoActivity target = this.target;
    // A second call throws here instead of clearing the fields again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mCrashInfo = null;
    target.mScrollView = null;
    target.mCut = null;
    target.mRestartApp = null;

    // The listeners are removed so the views no longer hold the inner classes that reference
    // target.
    cutClickView.setOnClickListener(null);
    cutClickView = null;
    restartAppClickView.setOnClickListener(null);
    restartAppClickView = null;
  }
}
