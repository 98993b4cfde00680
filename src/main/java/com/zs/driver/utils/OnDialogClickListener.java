/*
 * Callback pair for a SmartDialog's two buttons; each receives its own typed data and the dialog.
 */
package com.zs.driver.utils;

import com.zs.driver.dialog.SmartDialog;

public interface OnDialogClickListener<P, N> {
    void onPositive(P data, SmartDialog dialog);

    void onNegative(N data, SmartDialog dialog);
}
