// Stand-in for Google Play services' com.google.android.gms.location.FusedLocationProviderClient (Play
// services do not run under Robolectric). It hands on to Android's LocationManager, whose fixes the host
// (Robolectric's ShadowLocationManager, or a device) supplies; results are real Tasks from
// play-services-tasks, already complete.
package com.google.android.gms.location;

import android.annotation.SuppressLint;
import android.content.Context;
import android.location.Location;
import android.location.LocationListener;
import android.location.LocationManager;
import android.os.Looper;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;

import java.util.Collections;
import java.util.HashMap;
import java.util.Map;

@SuppressLint("MissingPermission")
public class FusedLocationProviderClient {
    private final LocationManager mLocationManager;
    /**
     * The listener of each callback with updates, shared by all clients: as in Play services, any
     * client of the app can remove a callback's updates.
     */
    private static final Map<LocationCallback, LocationListener> sListeners = new HashMap<>();

    FusedLocationProviderClient(Context context) {
        mLocationManager = (LocationManager) context.getApplicationContext().getSystemService(Context.LOCATION_SERVICE);
    }

    /**
     * The newest last-known fix of all providers (null result if there is none); a missing location
     * permission fails the task, as in Play services.
     */
    public Task<Location> getLastLocation() {
        try {
            Location best = null;
            for (String provider : mLocationManager.getAllProviders()) {
                Location location = mLocationManager.getLastKnownLocation(provider);
                if (location != null && (best == null || location.getTime() > best.getTime())) {
                    best = location;
                }
            }
            return Tasks.forResult(best);
        } catch (SecurityException e) {
            return Tasks.forException(e);
        }
    }

    /**
     * Every fix the device reports (through the passive provider, which sees them all) is handed to
     * the callback on the given looper. Each fix is passed on as it comes: the request's interval and
     * displacement are not applied here. As in Play services, a new request of the same callback
     * replaces its earlier one.
     */
    public Task<Void> requestLocationUpdates(LocationRequest request, LocationCallback callback, Looper looper) {
        try {
            LocationListener listener = location -> callback.onLocationResult(LocationResult.create(Collections.singletonList(location)));
            removeLocationUpdates(callback);
            mLocationManager.requestLocationUpdates(LocationManager.PASSIVE_PROVIDER, 0L, 0f, listener, looper);
            sListeners.put(callback, listener);
            return Tasks.forResult(null);
        } catch (SecurityException | IllegalArgumentException e) {
            return Tasks.forException(e);
        }
    }

    /**
     * Stops the updates of this callback; a callback with none is ignored.
     */
    public Task<Void> removeLocationUpdates(LocationCallback callback) {
        LocationListener listener = sListeners.remove(callback);
        if (listener != null) {
            mLocationManager.removeUpdates(listener);
        }
        return Tasks.forResult(null);
    }

    /**
     * Nothing is batched, so there is nothing to flush.
     */
    public Task<Void> flushLocations() {
        return Tasks.forResult(null);
    }
}
