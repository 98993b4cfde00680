package com.zs.driver.trip;

import android.content.Intent;
import android.widget.TextView;

import com.zs.driver.R;
import com.zs.driver.dataprovider.request.trip.Upload_route_planning_to_passenger_request;
import com.zs.driver.main.trip.TripArrivedActivity;
import com.zs.driver.main.trip.TripOnGoingActivity;

import org.junit.Test;

import gateway.Store;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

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

    /** A refused route is sent again with the next poll, not at once; positions on the way name no trip. */
    @Test
    public void refusedRouteWaitsForThePollPositionsNameNoTrip() {
        Store.Driver d = loginAs("923000012");
        Store.Vehicle v = new Store.Vehicle();
        v.id = d.currentVehicleId = gateway.store().nextId();
        v.driverId = d.id;
        v.typeId = 2;
        gateway.store().vehicles.put(v.id, v);
        grantLocation();
        Store.Trip t = trip(d, "Active");
        TripArrivedActivity a = start(TripArrivedActivity.class, new Intent().putExtra("TripId", t.id));
        until(() -> t.pickupAddress.equals(((TextView) a.findViewById(R.id.endLocation)).getText().toString()));

        // The gateway refused the route's upload; with the clock held, nothing is sent again.
        a.on_upload_route_planning_to_passenger_callback(new Upload_route_planning_to_passenger_request(t.id, "_p~iF~ps|U_ulLnnqC"), false);
        for (int i = 0; i < 3; i++) {
            settle();
        }
        assertNull(t.routeToPassenger);
        // The next poll sends it again, with the driver's position.
        fix(-8.82000, 13.23800);
        tick();
        until(() -> t.routeToPassenger != null && d.lat == -8.82000);
        assertEquals(0, d.positionTripId);
    }
}
