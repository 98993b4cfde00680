/*
 * Connects the five view fields of SearchLocationActivity to views in its layout, and sets them
 * back to null on unbind.
 */
package com.zs.driver.map;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zs.driver.R;

public class SearchLocationActivity_ViewBinding implements Unbinder {
    private SearchLocationActivity target;

    @UiThread
    public SearchLocationActivity_ViewBinding(SearchLocationActivity target) {
        // With no explicit root, lookups run against the decor view of the activity's window.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public SearchLocationActivity_ViewBinding(SearchLocationActivity target, View source) {
        this.target = target;

        // findRequiredViewAsType throws an error naming the field if the id is missing or the view
        // has a different type, so the layout and the fields must agree.
        target.mSearchAddressInput = Utils.findRequiredViewAsType(source, R.id.searchAddressInput, "field 'mSearchAddressInput'", EditText.class);
        target.mCancel = Utils.findRequiredViewAsType(source, R.id.cancel, "field 'mCancel'", TextView.class);
        target.mRecycleView = Utils.findRequiredViewAsType(source, production.tleva.driver.R.id.recycleView, "field 'mRecycleView'", RecyclerView.class);
        target.mActionPoint = Utils.findRequiredViewAsType(source, R.id.actionPoint, "field 'mActionPoint'", ImageView.class);
        target.mClearText = Utils.findRequiredViewAsType(source, R.id.clear_text, "field 'mClearText'", ImageView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        SearchLocationActivity target = this.target;
        // A second unbind throws, because the first one already nulled target.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mSearchAddressInput = null;
        target.mCancel = null;
        target.mRecycleView = null;
        target.mActionPoint = null;
        target.mClearText = null;
    }
}
