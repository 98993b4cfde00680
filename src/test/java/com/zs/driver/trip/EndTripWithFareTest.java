package com.zs.driver.trip;

import android.Manifest;
import android.content.Intent;
import android.widget.TextView;

import com.zs.driver.R;

import com.zs.driver.main.trip.TripOnGoingActivity;
import com.zs.driver.main.trip.TripPayConfirmActivity;

import org.junit.Test;

import gateway.Store;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** T4: the trip is ended with the slider; the fare comes from the route driven. */
public class EndTripWithFareTest extends TripTestBase {

    @Test
    public void endTripChargesTheRouteDriven() {
        Store.Driver d = loginAs("923000004");
        grantLocation();
        fix(PICKUP_LAT, PICKUP_LNG);
        Store.Trip t = trip(d, "On Going Trip");
        t.startedAt = System.currentTimeMillis() - 10 * 60000;
        TripOnGoingActivity a = start(TripOnGoingActivity.class, new Intent().putExtra("TripId", t.id));
        until(() -> t.destAddress.equals(((TextView) a.findViewById(R.id.endLocation)).getText().toString()));
        tick();
        // Two more fixes along the road, one per poll: about 1.1 km and then 2.2 km.
        double[][] road = {{-8.82813, 13.23689}, {-8.84813, 13.23689}};
        for (double[] p : road) {
            fix(p[0], p[1]);
            tick();
        }

        slide(a);
        until(() -> "Finished".equals(t.status));
        double driven = 3336;   // great-circle legs from the pickup: 0.01° + 0.02° of latitude
        assertEquals(driven, t.distance, 30);
        assertTrue(t.fare >= 500 + 150 * 3.3 + 20 * 10);
        Intent next = nextStarted();
        assertEquals(TripPayConfirmActivity.class.getName(), next.getComponent().getClassName());
        assertEquals(t.id, next.getLongExtra("TripId", 0));
    }

    /** With approximate location only, no fix is cached; the trip ends where the map shows the driver. */
    @Test
    public void endTripWithApproximateLocation() {
        Store.Driver d = loginAs("923000014");
        shadowOf(app).grantPermissions(Manifest.permission.ACCESS_COARSE_LOCATION, Manifest.permission.ACCESS_BACKGROUND_LOCATION);
        Store.Trip t = trip(d, "On Going Trip");
        TripOnGoingActivity a = start(TripOnGoingActivity.class, new Intent().putExtra("TripId", t.id));
        until(() -> t.destAddress.equals(((TextView) a.findViewById(R.id.endLocation)).getText().toString()));
        tick();   // the screen's first look for a fix, 1 s after the map is ready, finds none
        fix(DEST_LAT, DEST_LNG);

        slide(a);
        until(() -> "Finished".equals(t.status));
        assertEquals(20_000, t.distance, 500);   // great-circle from the pickup to the fix
        assertEquals(TripPayConfirmActivity.class.getName(), nextStarted().getComponent().getClassName());
    }
}
