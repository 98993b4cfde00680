/*
 * Starts the search screen with a pickup location extra, types a query, waits for the matching row
 * and taps it; the screen must end with RESULT_OK and a result holding the destination
 * coordinates.
 */
package com.zs.driver.trip;

import android.app.Activity;
import android.content.Intent;
import android.location.Location;
import android.view.View;
import android.widget.EditText;

import com.zs.bean.map.SearchLocationResult;
import com.zs.driver.R;
import com.zs.driver.map.SearchLocationActivity;

import org.junit.Test;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

/** T13: a place is searched by name and handed back to the screen that asked. */
public class SearchLocationTest extends TripTestBase {

    @Test
    public void searchAPlaceAndPickIt() {
        loginAs("923000013");
        Location here = new Location("gps");
        here.setLatitude(PICKUP_LAT);
        here.setLongitude(PICKUP_LNG);
        SearchLocationActivity a = start(SearchLocationActivity.class, new Intent().putExtra("location", here));
        ((EditText) a.findViewById(R.id.searchAddressInput)).setText("kilamba");
        String name = "Centralidade do Kilamba, Avenida do Kilamba, Belas, Luanda";
        // The list fills after the text change, so the row with the full place name is awaited
        // rather than read at once.
        until(() -> withText(a.findViewById(R.id.recycleView), name) != null);

        View row = withText(a.findViewById(R.id.recycleView), name);
        click(row);
        assertEquals(Activity.RESULT_OK, shadowOf(a).getResultCode());
        SearchLocationResult picked = shadowOf(a).getResultIntent().getParcelableExtra("SearchLocationResult");
        // A tolerance of 1e-6 degrees allows rounding only, about a tenth of a metre of latitude.
        assertEquals(DEST_LAT, picked.getLat(), 1e-6);
        assertEquals(DEST_LNG, picked.getLng(), 1e-6);
    }
}
