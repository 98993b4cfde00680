/*
 * Shows short toasts from a string or a string resource. Two overloads use the application
 * context; the gravity overload uses the caller's context.
 */
package com.zs.driver.utils;

import android.content.Context;
import android.text.TextUtils;
import android.widget.Toast;

import com.zs.driver.App;

public class ToastUtils {

    public static void show(String text) {
        // Null or empty text is skipped, so no blank toast appears.
        if (TextUtils.isEmpty(text)) {
            return;
        }
        Toast.makeText(App.getAppContext(), text, Toast.LENGTH_SHORT).show();
    }

    public static void show(int resId) {
        Toast.makeText(App.getAppContext(), resId, Toast.LENGTH_SHORT).show();
    }

    public static void show(int resId, int gravity, Context context) {
        Toast toast = Toast.makeText(context, resId, Toast.LENGTH_SHORT);
        // Zero offsets place the toast exactly at the given gravity position.
        toast.setGravity(gravity, 0, 0);
        toast.show();
    }
}
