/*
 * Converts density-independent pixels to pixels through the display metrics, and reports the
 * screen width in pixels.
 */
package com.zs.baseutils;

import android.content.Context;
import android.content.res.Resources;
import android.util.TypedValue;

public class Display {

    public static float dp2Px(float dp, Resources res) {
        return TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dp, res.getDisplayMetrics());
    }

    public static int getScreenWidth(Context context) {
        return context.getResources().getDisplayMetrics().widthPixels;
    }
}
