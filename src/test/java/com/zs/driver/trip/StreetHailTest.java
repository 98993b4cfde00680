/*
 * Walks a street hail from the call-taxi screen. The destination search result is handed back
 * through receiveResult and the fare is awaited. Confirming passes a Start_hail_trip_request to
 * the confirm screen. Sliding there must open the ongoing screen for a new hail trip with the
 * chosen destination and the same route.
 */
package com.zs.driver.trip;

import android.app.Activity;
import android.content.Intent;
import android.widget.TextView;

import com.google.gson.Gson;
import com.zs.bean.home.DriverInfo;
import com.zs.bean.map.SearchLocationResult;
import com.zs.driver.R;
import com.zs.driver.dataprovider.request.trip.Start_hail_trip_request;
import com.zs.driver.main.trip.CallTaxiActivity;
import com.zs.driver.main.trip.CallTaxiConfirmActivity;
import com.zs.driver.main.trip.TripOnGoingActivity;
import com.zs.driver.map.SearchLocationActivity;

import org.junit.Test;

import gateway.Store;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** T1: a street hail to a searched place gets its route and fare, and starts on the confirm screen. */
public class StreetHailTest extends TripTestBase {

    @Test
    public void hailToASearchedPlace() {
        Store.Driver d = loginAs("923000001");
        grantLocation();
        fix(PICKUP_LAT, PICKUP_LNG);
        DriverInfo.Car car = new DriverInfo.Car();
        car.setCarType(2);
        car.setVehicleName("Toyota Corolla");
        CallTaxiActivity a = start(CallTaxiActivity.class, new Intent().putExtra("car", car));

        // Tapping the destination opens the search once the driver's position is known.
        until(() -> {
            // Each pass taps again; the wait ends at the first started activity, which peek leaves
            // in the queue for nextStarted to take.
            a.findViewById(R.id.endLocation).performClick();
            return shadowOf(app).peekNextStartedActivity() != null;
        });
        Intent search = nextStarted();
        assertEquals(SearchLocationActivity.class.getName(), search.getComponent().getClassName());
        // Gson fills the result's fields from their JSON names, giving an address and the
        // destination coordinates.
        SearchLocationResult kilamba = new Gson().fromJson("{\"address\":\"Centralidade do Kilamba\",\"lat\":" + DEST_LAT
                + ",\"lng\":" + DEST_LNG + "}", SearchLocationResult.class);
        // Delivers the result through the screen's result callback as if the search screen had
        // finished with RESULT_OK.
        shadowOf(a).receiveResult(search, Activity.RESULT_OK, new Intent().putExtra("SearchLocationResult", kilamba));
        TextView fare = a.findViewById(R.id.fare);
        until(() -> fare.getText().toString().contains("Kz"));

        click(a.findViewById(R.id.sure));
        Intent confirm = nextStarted();
        Start_hail_trip_request request = confirm.getParcelableExtra("Start_hail_trip_request");
        // The legs are about 0.1775° of latitude (19.7 km) and 0.0343° of longitude (3.8 km at
        // this latitude), about 20.1 km in all, inside 20 000 ± 500 m.
        assertEquals(20_000, request.getTripDistance(), 500);   // great-circle from the pickup to Kilamba
        assertTrue(request.getTotalEstimateFare().startsWith("Kz"));
        CallTaxiConfirmActivity c = start(CallTaxiConfirmActivity.class, confirm);
        // The confirm screen shows the estimated fare in its rating view; matching the request's
        // text shows the extra arrived intact.
        until(() -> request.getTotalEstimateFare().equals(((TextView) c.findViewById(R.id.rating)).getText().toString()));

        slide(c);
        Intent ongoing = nextStarted();
        assertEquals(TripOnGoingActivity.class.getName(), ongoing.getComponent().getClassName());
        Store.Trip t = gateway.store().trips.get(ongoing.getLongExtra("TripId", 0));
        assertTrue(t.hail);
        assertEquals("On Going Trip", t.status);
        assertEquals("Centralidade do Kilamba", t.destAddress);
        assertEquals(request.getRoutePlanning(), t.route);
    }
}
