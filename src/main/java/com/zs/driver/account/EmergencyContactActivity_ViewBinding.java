/*
 * Binds the emergency screen's two rows by id and clears them on unbind, which may run only once
 * because a second call throws IllegalStateException.
 */
package com.zs.driver.account;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zs.driver.R;
import com.zs.driver.view.IconTextRow;

public class EmergencyContactActivity_ViewBinding implements Unbinder {
    private EmergencyContactActivity target;

    public EmergencyContactActivity_ViewBinding(EmergencyContactActivity target) {
        // Looks the rows up in the window's decor view.
        this(target, target.getWindow().getDecorView());
    }

    public EmergencyContactActivity_ViewBinding(EmergencyContactActivity target, View source) {
        this.target = target;

        // Throws if either id is missing or is not an IconTextRow.
        target.mCallPolice = Utils.findRequiredViewAsType(source, R.id.callPolice, "field 'mCallPolice'", IconTextRow.class);
        target.mSendMsg = Utils.findRequiredViewAsType(source, R.id.sendMsg, "field 'mSendMsg'", IconTextRow.class);
    }

    @Override
    public void unbind() {
        EmergencyContactActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // Cleared first so a repeated unbind fails at the check above.
        this.target = null;

        target.mCallPolice = null;
        target.mSendMsg = null;
    }
}
