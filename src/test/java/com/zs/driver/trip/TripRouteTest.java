/*
 * Stores a recorded two-point route locally and opens the route screen with an order whose
 * calFeePoints holds a three-point encoded route. The map is then captured from the fragment. The
 * charged route must be drawn first, the local-route control must switch to the recorded one, and
 * a later location update must not switch back.
 */
package com.zs.driver.trip;

import android.content.Intent;
import android.os.Looper;

import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.SupportMapFragment;
import com.google.android.gms.maps.model.LatLng;
import com.google.gson.Gson;
import com.google.maps.android.PolyUtil;
import com.zs.bean.database.DBManager;
import com.zs.bean.database.TripRoute;
import com.zs.bean.order.OrderDetail;
import com.zs.driver.R;
import com.zs.driver.map.TripRouteActivity;

import org.junit.Test;

import java.time.Duration;
import java.util.Arrays;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

/** T14: the route view draws the route the fare was computed on, and the one recorded on the phone. */
public class TripRouteTest extends TripTestBase {

    @Test
    public void drawsTheChargedAndTheRecordedRoute() {
        loginAs("923000014");
        grantLocation();
        fix(PICKUP_LAT, PICKUP_LNG);
        List<LatLng> charged = Arrays.asList(new LatLng(PICKUP_LAT, PICKUP_LNG), new LatLng(-8.9, 13.25), new LatLng(DEST_LAT, DEST_LNG));
        List<LatLng> recorded = Arrays.asList(new LatLng(PICKUP_LAT, PICKUP_LNG), new LatLng(DEST_LAT, DEST_LNG));
        TripRoute row = new TripRoute();
        // The id is the order's trip id 77 followed by "On Going Trip", matching the tripId given
        // in the order below.
        row.setMessageId("77On Going Trip");
        row.setRoute(PolyUtil.encode(recorded));
        DBManager.update(row);
        // Backslashes in the encoded polyline are doubled so the JSON string parses back to
        // exactly the same encoding.
        OrderDetail order = new Gson().fromJson("{\"tripId\":77,\"calFeePoints\":\"" + PolyUtil.encode(charged).replace("\\", "\\\\") + "\"}", OrderDetail.class);
        TripRouteActivity a = start(TripRouteActivity.class, new Intent().putExtra("orderDetail", order));
        GoogleMap[] map = new GoogleMap[1];
        ((SupportMapFragment) a.getSupportFragmentManager().findFragmentById(R.id.map)).getMapAsync(m -> map[0] = m);
        // The charged route has three points and the recorded one two, so the point count tells
        // which route is drawn.
        until(() -> map[0] != null && map[0].getPolylines().size() == 1 && map[0].getPolylines().get(0).getPoints().size() == 3);

        click(a.findViewById(R.id.localOnGoingRoute));
        assertEquals(1, map[0].getPolylines().size());
        assertEquals(2, map[0].getPolylines().get(0).getPoints().size());

        // The next location update keeps the route the driver chose.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        assertEquals(1, map[0].getPolylines().size());
        assertEquals(2, map[0].getPolylines().get(0).getPoints().size());
    }
}
