// Stand-in for the Google Maps SDK's com.google.android.gms.maps.model.Marker (Play services do not run
// under Robolectric): a marker kept by the stand-in GoogleMap.
package com.google.android.gms.maps.model;

public final class Marker {
    private final Runnable mOnChange;
    private final Runnable mOnRemove;
    private LatLng position;
    private boolean visible = true;

    /**
     * Made by the stand-in GoogleMap: onChange redraws the map, onRemove drops the marker from it.
     */
    public Marker(MarkerOptions options, Runnable onChange, Runnable onRemove) {
        if (options.getPosition() == null) {
            throw new IllegalArgumentException("no position");
        }
        this.position = options.getPosition();
        this.mOnChange = onChange;
        this.mOnRemove = onRemove;
    }

    public void remove() {
        mOnRemove.run();
    }

    public LatLng getPosition() {
        return position;
    }

    public void setPosition(LatLng latlng) {
        if (latlng == null) {
            throw new IllegalArgumentException("latlng cannot be null - a position is required.");
        }
        this.position = latlng;
        mOnChange.run();
    }

    public boolean isVisible() {
        return visible;
    }

    public void setVisible(boolean visible) {
        this.visible = visible;
        mOnChange.run();
    }
}
