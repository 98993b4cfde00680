/*
 * Binds the activity's eleven view fields to views found by id and clears them again on unbind.
 * Each lookup throws if the id is missing or the view has the wrong type, naming the field in the
 * message. unbind may run only once, and a second call throws IllegalStateException.
 */
package com.zs.driver.account;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zs.driver.view.TitleBar;

import production.tleva.driver.R;

public class EditUserActivity_ViewBinding implements Unbinder {
    /**
     * Null after unbind, and doubles as the marker that bindings were already cleared.
     */
    private EditUserActivity target;

    public EditUserActivity_ViewBinding(EditUserActivity target) {
        // Looks the views up in the window's decor view.
        this(target, target.getWindow().getDecorView());
    }

    public EditUserActivity_ViewBinding(EditUserActivity target, View source) {
        this.target = target;

        target.mTitleBar = Utils.findRequiredViewAsType(source, R.id.titleBar, "field 'mTitleBar'", TitleBar.class);
        target.mUserHead = Utils.findRequiredViewAsType(source, com.zs.driver.R.id.userHead, "field 'mUserHead'", ImageView.class);
        target.mMingZiEdit = Utils.findRequiredViewAsType(source, com.zs.driver.R.id.mingZiEdit, "field 'mMingZiEdit'", EditText.class);
        target.mXingEdit = Utils.findRequiredViewAsType(source, com.zs.driver.R.id.xingEdit, "field 'mXingEdit'", EditText.class);
        target.mMan = Utils.findRequiredViewAsType(source, com.zs.driver.R.id.man, "field 'mMan'", TextView.class);
        target.mWoman = Utils.findRequiredViewAsType(source, com.zs.driver.R.id.woman, "field 'mWoman'", TextView.class);
        target.mEmiEdit = Utils.findRequiredViewAsType(source, com.zs.driver.R.id.emiEdit, "field 'mEmiEdit'", EditText.class);
        target.mCountryCode = Utils.findRequiredViewAsType(source, com.zs.driver.R.id.countryCode, "field 'mCountryCode'", TextView.class);
        target.mPhoneInout = Utils.findRequiredViewAsType(source, com.zs.driver.R.id.phoneInout, "field 'mPhoneInout'", EditText.class);
        target.mPhoneHint = Utils.findRequiredViewAsType(source, com.zs.driver.R.id.phoneHint, "field 'mPhoneHint'", ImageView.class);
        target.mEditUserInfo = Utils.findRequiredViewAsType(source, com.zs.driver.R.id.editUserInfo, "field 'mEditUserInfo'", TextView.class);
    }

    @Override
    public void unbind() {
        EditUserActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // Cleared before the fields so any later unbind hits the check above.
        this.target = null;

        // Nulling the fields drops the activity's references to the views once they are no longer
        // needed.
        target.mTitleBar = null;
        target.mUserHead = null;
        target.mMingZiEdit = null;
        target.mXingEdit = null;
        target.mMan = null;
        target.mWoman = null;
        target.mEmiEdit = null;
        target.mCountryCode = null;
        target.mPhoneInout = null;
        target.mPhoneHint = null;
        target.mEditUserInfo = null;
    }
}
