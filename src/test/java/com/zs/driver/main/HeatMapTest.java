/*
 * Checks that the heat map screen opens on the Today slot and draws tiles once the driver has
 * booked a trip.
 */
package com.zs.driver.main;

import android.content.Intent;
import android.widget.TextView;

import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.SupportMapFragment;
import com.zs.driver.R;

import org.junit.Test;

import gateway.Store;

/** H10: the heat map of today's pickups. */
public class HeatMapTest extends HomeTestBase {

    @Test
    public void todaysPickupsAreDrawn() {
        Store.Driver d = loginAs("923500001");
        gateway.control().bookTrip(d.phone, PICKUP_LAT, PICKUP_LNG, DEST_LAT, DEST_LNG);
        HeatMapActivity a = start(HeatMapActivity.class, new Intent());
        // Holds the map that getMapAsync hands over later, so the wait below can read it.
        GoogleMap[] map = new GoogleMap[1];
        ((SupportMapFragment) a.getSupportFragmentManager().findFragmentById(R.id.map)).getMapAsync(m -> map[0] = m);
        TextView slot = a.findViewById(R.id.selectTime);
        // Passes once the slot reads Today and the map has at least one tile provider added.
        until(() -> "Today".contentEquals(slot.getText()) && map[0] != null && !map[0].getTileProviders().isEmpty());
    }
}
