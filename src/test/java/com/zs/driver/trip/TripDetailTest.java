/*
 * Books an "Arrived" trip and opens the detail screen by its id, then compares its labels with the
 * gateway's copy of the trip.
 */
package com.zs.driver.trip;

import android.content.Intent;

import com.zs.driver.R;
import com.zs.driver.main.trip.TripDetailActivity;

import org.junit.Test;

import gateway.Store;

import static org.junit.Assert.assertEquals;

/** T8: the trip detail page shows the trip as the gateway keeps it. */
public class TripDetailTest extends TripTestBase {

    @Test
    public void detailShowsTheTrip() {
        Store.Driver d = loginAs("923000008");
        Store.Trip t = trip(d, "Arrived");
        TripDetailActivity a = start(TripDetailActivity.class, new Intent().putExtra("TripId", t.id));
        // The ride number is "R" followed by the trip id, e.g. R5 for id 5; once it shows, the
        // other labels are read without waiting.
        until(() -> ("R" + t.id).equals(text(a, R.id.rideNo)));
        assertEquals(t.pickupAddress, text(a, R.id.startAddress));
        assertEquals(t.destAddress, text(a, R.id.endAddress));
        assertEquals(t.passengerLastName + " " + t.passengerName, text(a, R.id.passengerName));
    }
}
