/*
 * Builds GradientDrawable shapes in code: filled or outlined rounded rectangles with the same
 * radius on every corner, filled ovals of a fixed square size with an optional outline, and
 * recoloring of an existing gradient drawable.
 */
package com.zs.driver.utils;

import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;

public class DrawableHelper {
    /**
     * Recolors the given drawable in place and returns the same instance; any drawable that is not
     * a GradientDrawable comes back unchanged.
     */
    public static Drawable getOvalShapeDrawable(int color, Drawable drawable) {
        if (drawable instanceof GradientDrawable) {
            ((GradientDrawable) drawable).setColor(color);
        }
        return drawable;
    }

    public static Drawable getRectangleDrawable(int color, int radius) {
        return getRectangleDrawable(color, radius, 0);
    }

    public static Drawable getRectangleDrawable(int color, int radius, int strokeWidth) {
        // Eight values, an x and y radius for each corner, clockwise from top left.
        final float[] corners = new float[]{
                radius, radius,    // Top left radius in px
                radius, radius,    // Top right radius in px
                radius, radius,      // Bottom right radius in px
                radius, radius     // Bottom left radius in px
        };
        GradientDrawable rectangleShape = new GradientDrawable();
        rectangleShape.setCornerRadii(corners);
        // A positive strokeWidth gives a transparent fill with an outline in color; for example
        // color red, radius 8, stroke 2 draws a 2px red border with 8px corners, while stroke 0
        // gives a solid red fill.
        rectangleShape.setColor(strokeWidth > 0 ? 0 : color);
        rectangleShape.setStroke(strokeWidth > 0 ? strokeWidth : 0, color);
        return rectangleShape;
    }

    public static Drawable getOvalDrawable(int color, int size) {
        GradientDrawable drawable = new GradientDrawable();

        drawable.setShape(GradientDrawable.OVAL);
        drawable.setColor(color);
        drawable.setSize(size, size);

        return drawable;
    }

    public static Drawable getOvalDrawable(int color, int size, int strokeWidth, int strokeColor) {
        GradientDrawable drawable = new GradientDrawable();

        drawable.setShape(GradientDrawable.OVAL);
        drawable.setColor(color);
        drawable.setStroke(strokeWidth, strokeColor);
        drawable.setSize(size, size);

        return drawable;
    }
}
