// Stand-in for the Google Maps SDK's com.google.android.gms.maps.CameraUpdateFactory (Play services do
// not run under Robolectric).
package com.google.android.gms.maps;

import com.google.android.gms.maps.model.CameraPosition;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.LatLngBounds;

public final class CameraUpdateFactory {
    private CameraUpdateFactory() {
    }

    public static CameraUpdate newLatLngZoom(final LatLng latLng, final float zoom) {
        return new CameraUpdate() {
            @Override
            CameraPosition resolve(GoogleMap map) {
                return new CameraPosition(latLng, zoom, 0, 0);
            }
        };
    }

    public static CameraUpdate newCameraPosition(final CameraPosition cameraPosition) {
        return new CameraUpdate() {
            @Override
            CameraPosition resolve(GoogleMap map) {
                return cameraPosition;
            }
        };
    }

    /**
     * Centres the bounds and takes the largest zoom at which they fit inside the map (less its
     * padding and the given padding). Like the SDK, it fails before the map view has a size.
     */
    public static CameraUpdate newLatLngBounds(final LatLngBounds bounds, final int padding) {
        return new CameraUpdate() {
            @Override
            CameraPosition resolve(GoogleMap map) {
                return new CameraPosition(bounds.getCenter(), map.zoomToFit(bounds, padding), 0, 0);
            }
        };
    }
}
