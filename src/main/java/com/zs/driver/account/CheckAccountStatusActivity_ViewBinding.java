/*
 * Binds the five view fields of CheckAccountStatusActivity by looking up each id in a source view,
 * and clears them again in unbind. The one-argument constructor uses the activity window's decor
 * view as the source. findRequiredViewAsType fails when a view with the id is missing or has the
 * wrong type, so the layout must contain all five views. unbind may be called once: it drops the
 * target first, and a second call throws IllegalStateException.
 */
package com.zs.driver.account;

import android.view.View;
import android.widget.TextView;

import androidx.drawerlayout.widget.DrawerLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.google.android.material.navigation.NavigationView;
import com.zs.driver.view.AccountStatusView;
import com.zs.driver.view.TitleBar;

import production.tleva.driver.R;

public class CheckAccountStatusActivity_ViewBinding implements Unbinder {
    private CheckAccountStatusActivity target;

    public CheckAccountStatusActivity_ViewBinding(CheckAccountStatusActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    public CheckAccountStatusActivity_ViewBinding(CheckAccountStatusActivity target, View source) {
        this.target = target;

        // Each lookup also casts to the field's type, and the quoted text names the field in any
        // failure message.
        target.mTitleBar = Utils.findRequiredViewAsType(source, R.id.titleBar, "field 'mTitleBar'", TitleBar.class);
        target.mAccountStatusView = Utils.findRequiredViewAsType(source, com.zs.driver.R.id.accountStatusView, "field 'mAccountStatusView'", AccountStatusView.class);
        target.mCheckStatus = Utils.findRequiredViewAsType(source, com.zs.driver.R.id.checkStatus, "field 'mCheckStatus'", TextView.class);
        target.mNavigationView = Utils.findRequiredViewAsType(source, com.zs.driver.R.id.navigation_view, "field 'mNavigationView'", NavigationView.class);
        target.mDrawerLayout = Utils.findRequiredViewAsType(source, com.zs.driver.R.id.drawer_layout, "field 'mDrawerLayout'", DrawerLayout.class);
    }

    @Override
    public void unbind() {
        CheckAccountStatusActivity target = this.target;
        // target is nulled before the fields are cleared, so a repeated unbind always reaches this
        // check.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mTitleBar = null;
        target.mAccountStatusView = null;
        target.mCheckStatus = null;
        target.mNavigationView = null;
        target.mDrawerLayout = null;
    }
}
