// Stand-in for Google Play services' com.google.android.gms.location.LocationCallback (Play services do
// not run under Robolectric).
package com.google.android.gms.location;

public abstract class LocationCallback {
    public void onLocationResult(LocationResult result) {
    }
}
