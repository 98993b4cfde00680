/*
 * Looks up NavigateDialogController's four annotated views by id when ButterKnife.bind runs, and
 * nulls them in unbind. Clicks are not bound here; the controller adds its own through RxView.
 */
package com.zs.driver.dialog;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zs.driver.R;

public class NavigateDialogController_ViewBinding implements Unbinder {
    private NavigateDialogController target;

    public NavigateDialogController_ViewBinding(NavigateDialogController target, View source) {
        this.target = target;

        // Each lookup throws, naming the field in the message, if the id is missing or the view
        // has another type.
        target.mGoogleMap = Utils.findRequiredViewAsType(source, R.id.googleMap, "field 'mGoogleMap'", TextView.class);
        target.mWaze = Utils.findRequiredViewAsType(source, R.id.waze, "field 'mWaze'", TextView.class);
        target.mClosePage = Utils.findRequiredViewAsType(source, R.id.closePage, "field 'mClosePage'", ImageView.class);
        target.mTitle = Utils.findRequiredViewAsType(source, R.id.title, "field 'mTitle'", TextView.class);
    }

    @Override
    public void unbind() {
        NavigateDialogController target = this.target;
        // Rejects a second unbind.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mGoogleMap = null;
        target.mWaze = null;
        target.mClosePage = null;
        target.mTitle = null;
    }
}
