/*
 * Connects CustomDialogController's @BindView fields to views in the inflated layout. The
 * constructor looks up each id in source and assigns it to the field, and unbind clears the fields
 * again. ButterKnife.bind creates this class for the controller, so each new @BindView field needs
 * a matching lookup here.
 */
package com.zs.driver.dialog;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zs.driver.R;

public class CustomDialogController_ViewBinding implements Unbinder {
    private CustomDialogController target;

    public CustomDialogController_ViewBinding(CustomDialogController target, View source) {
        this.target = target;

        // findRequiredViewAsType throws if the id is absent or has another view type, so the
        // layout must contain all five ids.
        target.mTitle = Utils.findRequiredViewAsType(source, R.id.title, "field 'mTitle'", TextView.class);
        target.mMessage = Utils.findRequiredViewAsType(source, R.id.message, "field 'mMessage'", TextView.class);
        target.mCancel = Utils.findRequiredViewAsType(source, R.id.cancel, "field 'mCancel'", TextView.class);
        target.mSure = Utils.findRequiredViewAsType(source, R.id.sure, "field 'mSure'", TextView.class);
        target.mSpline = Utils.findRequiredView(source, R.id.spline, "field 'mSpline'");
    }

    @Override
    public void unbind() {
        CustomDialogController target = this.target;
        // A second unbind throws instead of being ignored.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mTitle = null;
        target.mMessage = null;
        target.mCancel = null;
        target.mSure = null;
        target.mSpline = null;
    }
}
