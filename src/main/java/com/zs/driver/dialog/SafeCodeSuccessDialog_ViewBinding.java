/*
 * Assigns SafeCodeSuccessDialog's two annotated views from the inflated layout when
 * ButterKnife.bind runs, and nulls them in unbind. The button's click handling is set by the
 * controller, not here.
 */
package com.zs.driver.dialog;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zs.driver.R;

public class SafeCodeSuccessDialog_ViewBinding implements Unbinder {
    private SafeCodeSuccessDialog target;

    public SafeCodeSuccessDialog_ViewBinding(SafeCodeSuccessDialog target, View source) {
        this.target = target;

        // Throws, naming mSure in the message, if R.id.sure is missing or is not a TextView.
        target.mSure = Utils.findRequiredViewAsType(source, R.id.sure, "field 'mSure'", TextView.class);        
        target.mSafeSuccessHint = Utils.findRequiredViewAsType(source, R.id.safeSuccessHint, "field 'mSafeSuccessHint'", LinearLayout.class);
    }

    @Override
    public void unbind() {
        SafeCodeSuccessDialog target = this.target;
        // A second unbind throws.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;
        target.mSure = null;        
        target.mSafeSuccessHint = null;
    }
}
