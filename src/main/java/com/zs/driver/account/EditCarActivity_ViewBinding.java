/*
 * Binds the ten view fields of EditCarActivity by looking up each id in a source view, and clears
 * them in unbind. The one-argument constructor uses the activity window's decor view as the
 * source. findRequiredViewAsType fails when a view is missing or of the wrong type, so the layout
 * must contain all ten. After unbind every bound field is null, so the activity must not touch
 * them afterwards.
 */
package com.zs.driver.account;

import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zs.driver.view.IconTextRow;
import com.zs.driver.view.TitleBar;

import production.tleva.driver.R;

public class EditCarActivity_ViewBinding implements Unbinder {

    /**
     * Null once unbind has run, which is how a repeated unbind is detected.
     */
    private EditCarActivity target;

    public EditCarActivity_ViewBinding(EditCarActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    public EditCarActivity_ViewBinding(EditCarActivity target, View source) {
        this.target = target;

        // The title bar and submit ids are read from the imported R, and the other ids from the
        // app's own R.
        target.mTitleBar = Utils.findRequiredViewAsType(source, R.id.titleBar, "field 'mTitleBar'", TitleBar.class);
        target.mPinPai = Utils.findRequiredViewAsType(source, com.zs.driver.R.id.pinPai, "field 'mPinPai'", IconTextRow.class);
        target.mXingHao = Utils.findRequiredViewAsType(source, com.zs.driver.R.id.xingHao, "field 'mXingHao'", IconTextRow.class);
        target.mNian = Utils.findRequiredViewAsType(source, com.zs.driver.R.id.nian, "field 'mNian'", IconTextRow.class);
        target.mChePaiEdit = Utils.findRequiredViewAsType(source, com.zs.driver.R.id.chePaiEdit, "field 'mChePaiEdit'", EditText.class);
        target.mColorEdit = Utils.findRequiredViewAsType(source, com.zs.driver.R.id.colorEdit, "field 'mColorEdit'", EditText.class);
        // The type section is bound as a LinearLayout. updateCarTypeList shows or hides it as a
        // whole.
        target.mContent = Utils.findRequiredViewAsType(source, com.zs.driver.R.id.content, "field 'mContent'", LinearLayout.class);
        target.mJingJi = Utils.findRequiredViewAsType(source, com.zs.driver.R.id.jingJi, "field 'mJingJi'", IconTextRow.class);
        target.mShuShi = Utils.findRequiredViewAsType(source, com.zs.driver.R.id.shuShi, "field 'mShuShi'", IconTextRow.class);
        target.mSubmit = Utils.findRequiredViewAsType(source, R.id.submit, "field 'mSubmit'", TextView.class);
    }

    @Override
    public void unbind() {
        EditCarActivity target = this.target;
        // A second call throws IllegalStateException before any field is touched.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Nulling each field lets the views be freed even while the activity object is still held.
        target.mTitleBar = null;
        target.mPinPai = null;
        target.mXingHao = null;
        target.mNian = null;
        target.mChePaiEdit = null;
        target.mColorEdit = null;
        target.mContent = null;
        target.mJingJi = null;
        target.mShuShi = null;
        target.mSubmit = null;
    }
}
