package com.zs.driver.trip;

import android.content.Intent;
import android.widget.TextView;

import com.zs.driver.R;
import com.zs.driver.main.trip.TripArrivedActivity;
import com.zs.driver.main.trip.TripOnGoingActivity;

import org.junit.Test;

import gateway.Store;

import static org.junit.Assert.assertEquals;

/** T2: an accepted trip is driven to the pickup and marked arrived with the slider. */
public class DriveToPickupTest extends TripTestBase {

    @Test
    public void driveToPickupAndArrive() {
        Store.Driver d = loginAs("923000002");
        grantLocation();
        fix(-8.83000, 13.24500);
        Store.Trip t = trip(d, "Active");
        TripArrivedActivity a = start(TripArrivedActivity.class, new Intent().putExtra("TripId", t.id));
        TextView pickup = a.findViewById(R.id.endLocation);
        until(() -> t.pickupAddress.equals(pickup.getText().toString()));

        // Next poll: the passenger waits at the pickup, the route to them is planned and sent.
        tick();
        until(() -> t.routeToPassenger != null && !t.routeToPassenger.isEmpty());
        fix(-8.82000, 13.23800);
        tick();

        slide(a);
        until(() -> "Arrived".equals(t.status));
        Intent next = nextStarted();
        assertEquals(TripOnGoingActivity.class.getName(), next.getComponent().getClassName());
        assertEquals(t.id, next.getLongExtra("TripId", 0));
    }
}
