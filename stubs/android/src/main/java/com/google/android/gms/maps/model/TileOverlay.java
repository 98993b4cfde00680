// Stand-in for the Google Maps SDK's com.google.android.gms.maps.model.TileOverlay (Play services do
// not run under Robolectric): a tile layer kept by the stand-in GoogleMap.
package com.google.android.gms.maps.model;

public final class TileOverlay {
    private final Runnable mOnRemove;

    /**
     * Made by the stand-in GoogleMap: onRemove drops the layer from it.
     */
    public TileOverlay(Runnable onRemove) {
        this.mOnRemove = onRemove;
    }

    public void remove() {
        mOnRemove.run();
    }
}
