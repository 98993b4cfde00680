/*
 * Binds TripRouteActivity's title bar, its three route choices, the route edit box and the cancel
 * and confirm buttons to its fields. The constructor looks up each view, casts it, stores it in
 * the target and keeps its own reference to each clickable view. All five clickable views share
 * one debounced listener path into target.onViewClicked, so that method must tell them apart by
 * the view passed in. unbind reverses all of this once: it clears the target's fields and the
 * listeners, and a second call throws.
 */
package com.zs.driver.map;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zs.driver.R;
import com.zs.driver.view.TitleBar;

/**
 * Binds TripRouteActivity's views and click handlers. Each lookup throws if the view is missing or
 * has another type.
 */
public class TripRouteActivity_ViewBinding implements Unbinder {
    private TripRouteActivity target;

    private View webRouteClickView;

    private View localArriveRouteClickView;

    private View localOnGoingRouteClickView;

    private View cancelClickView;

    private View sureClickView;

    @UiThread
    public TripRouteActivity_ViewBinding(TripRouteActivity target) {
        // Without an explicit root, the activity's decor view is searched, which covers its whole
        // content.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public TripRouteActivity_ViewBinding(final TripRouteActivity target, View source) {
        this.target = target;

        View view;
        target.mTitleBar = Utils.findRequiredViewAsType(source, production.tleva.driver.R.id.titleBar, "field 'mTitleBar'", TitleBar.class);
        // The view is looked up first and cast afterwards. The uncast view is kept so that unbind
        // can remove its listener.
        view = Utils.findRequiredView(source, R.id.webRoute, "field 'mWebRoute' and method 'onViewClicked'");
        target.mWebRoute = Utils.castView(view, R.id.webRoute, "field 'mWebRoute'", TextView.class);
        webRouteClickView = view;
        // The anonymous listener captures target, which is why unbind must clear these listeners.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onViewClicked(clicked);
            }
        });
        view = Utils.findRequiredView(source, R.id.localArriveRoute, "field 'mLocalArriveRoute' and method 'onViewClicked'");
        target.mLocalArriveRoute = Utils.castView(view, R.id.localArriveRoute, "field 'mLocalArriveRoute'", TextView.class);
        localArriveRouteClickView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onViewClicked(clicked);
            }
        });
        view = Utils.findRequiredView(source, R.id.localOnGoingRoute, "field 'mLocalOnGoingRoute' and method 'onViewClicked'");
        target.mLocalOnGoingRoute = Utils.castView(view, R.id.localOnGoingRoute, "field 'mLocalOnGoingRoute'", TextView.class);
        localOnGoingRouteClickView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onViewClicked(clicked);
            }
        });
        // The edit box gets a field only and no click listener, so it has no entry to clear in
        // unbind.
        target.mRouteEdit = Utils.findRequiredViewAsType(source, R.id.routeEdit, "field 'mRouteEdit'", EditText.class);
        view = Utils.findRequiredView(source, R.id.cancel, "field 'mCancel' and method 'onViewClicked'");
        target.mCancel = Utils.castView(view, R.id.cancel, "field 'mCancel'", TextView.class);
        cancelClickView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onViewClicked(clicked);
            }
        });
        view = Utils.findRequiredView(source, R.id.sure, "field 'mSure' and method 'onViewClicked'");
        target.mSure = Utils.castView(view, R.id.sure, "field 'mSure'", TextView.class);
        sureClickView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onViewClicked(clicked);
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        TripRouteActivity target = this.target;
        // Reading target into a local and checking it first makes a second unbind throw instead of
        // clearing everything twice.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mTitleBar = null;
        target.mWebRoute = null;
        target.mLocalArriveRoute = null;
        target.mLocalOnGoingRoute = null;
        target.mRouteEdit = null;
        target.mCancel = null;
        target.mSure = null;

        // Removing each listener releases the captured reference to the activity held by these
        // views.
        webRouteClickView.setOnClickListener(null);
        webRouteClickView = null;
        localArriveRouteClickView.setOnClickListener(null);
        localArriveRouteClickView = null;
        localOnGoingRouteClickView.setOnClickListener(null);
        localOnGoingRouteClickView = null;
        cancelClickView.setOnClickListener(null);
        cancelClickView = null;
        sureClickView.setOnClickListener(null);
        sureClickView = null;
    }
}
