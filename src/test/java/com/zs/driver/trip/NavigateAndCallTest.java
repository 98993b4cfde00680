/*
 * Opens an "Active" trip on the arrived screen and checks two controls. Navigation, with a maps
 * activity registered, must start the maps package aimed at the pickup. The phone control must
 * start a dial intent for the passenger's number.
 */
package com.zs.driver.trip;

import android.Manifest;
import android.app.Activity;
import android.content.ComponentName;
import android.content.Intent;
import android.net.Uri;
import android.widget.TextView;

import com.zs.driver.R;
import com.zs.driver.main.trip.TripArrivedActivity;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;

import gateway.Store;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** T9 and T10 from the trip panel: navigate to the pickup with a map app, call the passenger. */
public class NavigateAndCallTest extends TripTestBase {

    /**
     * The pickup address in the label means the trip reply has been applied, so the controls used
     * afterwards act on loaded trip data.
     */
    private TripArrivedActivity onTheWay(Store.Trip t) {
        TripArrivedActivity a = start(TripArrivedActivity.class, new Intent().putExtra("TripId", t.id));
        until(() -> t.pickupAddress.equals(((TextView) a.findViewById(R.id.endLocation)).getText().toString()));
        return a;
    }

    @Test
    public void navigateToThePickupWithGoogleMaps() {
        Store.Driver d = loginAs("923000009");
        grantLocation();
        Store.Trip t = trip(d, "Active");
        // Makes the maps activity resolvable through the package manager before the trip screen
        // opens.
        shadowOf(app.getPackageManager()).addActivityIfNotPresent(
                new ComponentName("com.google.android.apps.maps", "com.google.android.maps.MapsActivity"));
        Activity a = onTheWay(t);

        click(a.findViewById(R.id.navigationController));
        click(ShadowDialog.getLatestDialog().findViewById(R.id.googleMap));
        Intent maps = nextStarted();
        assertEquals("com.google.android.apps.maps", maps.getComponent().getPackageName());
        // Only the suffix is checked, so any scheme, host or source address before daddr is
        // accepted.
        assertTrue(maps.getData().toString().endsWith("daddr=" + t.pickupLat + "," + t.pickupLng));
    }

    @Test
    public void callThePassenger() {
        Store.Driver d = loginAs("923000010");
        grantLocation();
        shadowOf(app).grantPermissions(Manifest.permission.CALL_PHONE);
        Store.Trip t = trip(d, "Active");
        Activity a = onTheWay(t);

        click(a.findViewById(R.id.telephoneController));
        Intent dial = nextStarted();
        // ACTION_DIAL opens the dialler without placing the call; the CALL_PHONE grant does not
        // change which action is expected.
        assertEquals(Intent.ACTION_DIAL, dial.getAction());
        assertEquals(Uri.parse("tel:" + t.passengerPhone), dial.getData());
    }
}
