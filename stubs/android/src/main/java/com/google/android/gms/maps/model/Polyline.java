// Stand-in for the Google Maps SDK's com.google.android.gms.maps.model.Polyline (Play services do not
// run under Robolectric): a line kept by the stand-in GoogleMap.
package com.google.android.gms.maps.model;

import java.util.ArrayList;
import java.util.List;

public final class Polyline {
    private final List<LatLng> points;
    private final int color;
    private final float width;
    private final Runnable mOnRemove;

    /**
     * Made by the stand-in GoogleMap: onRemove drops the line from it.
     */
    public Polyline(PolylineOptions options, Runnable onRemove) {
        this.points = new ArrayList<>(options.getPoints());
        this.color = options.getColor();
        this.width = options.getWidth();
        this.mOnRemove = onRemove;
    }

    public void remove() {
        mOnRemove.run();
    }

    public List<LatLng> getPoints() {
        return new ArrayList<>(points);
    }

    public int getColor() {
        return color;
    }

    public float getWidth() {
        return width;
    }
}
