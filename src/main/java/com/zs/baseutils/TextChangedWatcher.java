/*
 * Implements every TextWatcher callback as an empty method, so a subclass overrides only the
 * callbacks it needs and inherits no-ops for the rest.
 */
package com.zs.baseutils;

import android.text.Editable;
import android.text.TextWatcher;

/**
 * 只需重写 onTextChanged 的 TextWatcher
 */
public class TextChangedWatcher implements TextWatcher {

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
    }

    @Override
    public void afterTextChanged(Editable s) {
    }
}
