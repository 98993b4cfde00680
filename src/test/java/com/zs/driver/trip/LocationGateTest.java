/*
 * Covers three location rules using Robolectric activity and service controllers. Without
 * permission, a map screen keeps a dialog with the permission hint until a pause and resume after
 * the grant. An arrived-trip screen registers one location listener that its teardown removes.
 * Opening a trip starts the foreground location service, whose notification carries the app name.
 */
package com.zs.driver.trip;

import android.app.Dialog;
import android.content.Intent;
import android.location.LocationManager;

import com.zs.driver.R;
import com.zs.driver.main.trip.CallTaxiActivity;
import com.zs.driver.main.trip.TripArrivedActivity;
import com.zs.driver.map.LocationForegroundService;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

import gateway.Store;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** T15: a map screen asks for location until it is granted; a trip keeps the location service in the foreground. */
public class LocationGateTest extends TripTestBase {

    @Test
    public void mapScreenAsksForLocationUntilGranted() {
        loginAs("923000015");
        ActivityController<CallTaxiActivity> c = Robolectric.buildActivity(CallTaxiActivity.class,
                new Intent(app, CallTaxiActivity.class)).setup();
        String hint = app.getString(R.string.request_location_Permissions_hint);
        until(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing()
                && withText(ShadowDialog.getLatestDialog().getWindow().getDecorView(), hint) != null);
        Dialog ask = ShadowDialog.getLatestDialog();

        // The driver grants location in the settings and comes back.
        grantLocation();
        // The pause and resume mirror the driver's return from settings; only after them is the
        // dialog expected to close.
        c.pause().resume();
        until(() -> !ask.isShowing());
    }

    /** Closing a trip screen stops the location updates it started. */
    @Test
    public void closedTripScreenStopsLocationUpdates() {
        Store.Driver d = loginAs("923000017");
        grantLocation();
        Store.Trip t = trip(d, "Active");
        ActivityController<TripArrivedActivity> c = Robolectric.buildActivity(TripArrivedActivity.class,
                new Intent(app, TripArrivedActivity.class).putExtra("TripId", t.id)).setup();
        LocationManager lm = app.getSystemService(LocationManager.class);
        // Exactly one listener after setup, so a second registration on this manager also fails
        // the check.
        assertEquals(1, shadowOf(lm).getLocationUpdateListeners().size());
        // The teardown runs in lifecycle order, so the listener may be removed in any of pause,
        // stop or destroy and the test still passes.
        c.pause().stop().destroy();
        assertTrue(shadowOf(lm).getLocationUpdateListeners().isEmpty());
    }

    @Test
    public void tripStartsTheForegroundLocationService() {
        Store.Driver d = loginAs("923000016");
        grantLocation();
        Store.Trip t = trip(d, "Active");
        start(TripArrivedActivity.class, new Intent().putExtra("TripId", t.id));
        Intent service = shadowOf(app).getNextStartedService();
        // Other services may be started first, so started intents are drained until one names the
        // location service; running out gives null and the assert below fails.
        while (service != null && !LocationForegroundService.class.getName().equals(service.getComponent().getClassName())) {
            service = shadowOf(app).getNextStartedService();
        }
        assertNotNull(service);
        // Robolectric does not run started services, so the service is built from the captured
        // intent and given one start command before its foreground notification is read.
        LocationForegroundService s = Robolectric.buildService(LocationForegroundService.class, service).create().startCommand(0, 1).get();
        assertNotNull(shadowOf(s).getLastForegroundNotification());
        assertEquals(app.getString(R.string.app_name),
                shadowOf(shadowOf(s).getLastForegroundNotification()).getContentTitle());
    }
}
