// Stand-in for the Google Maps SDK's com.google.android.gms.maps.model.Tile (Play services do not run
// under Robolectric). android-maps-utils' HeatmapTileProvider builds these.
package com.google.android.gms.maps.model;

public final class Tile {
    public final int width;
    public final int height;
    public final byte[] data;

    public Tile(int width, int height, byte[] data) {
        this.width = width;
        this.height = height;
        this.data = data;
    }
}
