/*
 * Draws a view that is not attached to any window into a bitmap, for use as a map marker icon.
 */
package com.zs.driver.main.utils;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;

/**
 * 把一个（未加入界面的）View 画成 Bitmap，用作地图标记图标
 */
public class IconUtils {

    public static Bitmap createBitmapFromView(Activity activity, View view) {
        // Width is capped at the screen width, and height is left free, so the view takes its
        // natural height.
        int widthSpec = View.MeasureSpec.makeMeasureSpec(activity.getResources().getDisplayMetrics().widthPixels, View.MeasureSpec.AT_MOST);
        int heightSpec = View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED);
        view.measure(widthSpec, heightSpec);
        view.layout(0, 0, view.getMeasuredWidth(), view.getMeasuredHeight());
        // The size is clamped to at least 1, because Bitmap.createBitmap rejects a zero width or
        // height.
        Bitmap bitmap = Bitmap.createBitmap(Math.max(1, view.getMeasuredWidth()), Math.max(1, view.getMeasuredHeight()), Bitmap.Config.ARGB_8888);
        view.draw(new Canvas(bitmap));
        return bitmap;
    }
}
