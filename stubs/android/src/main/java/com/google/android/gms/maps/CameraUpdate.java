// Stand-in for the Google Maps SDK's com.google.android.gms.maps.CameraUpdate (Play services do not run
// under Robolectric): a camera move, worked out against the map it is applied to.
package com.google.android.gms.maps;

import com.google.android.gms.maps.model.CameraPosition;

public abstract class CameraUpdate {
    CameraUpdate() {
    }

    abstract CameraPosition resolve(GoogleMap map);
}
