/*
 * Checks the emergency flow end to end: a contact is added at the gateway for the driver, the
 * arrived screen of an "Active" trip opens the contact screen, and sending from there must show
 * the success toast.
 */
package com.zs.driver.trip;

import android.content.Intent;
import android.widget.TextView;

import com.zs.driver.R;
import com.zs.driver.account.EmergencyContactActivity;
import com.zs.driver.main.trip.TripArrivedActivity;

import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

import gateway.Store;

import static org.junit.Assert.assertEquals;

/** T12: from a trip, the emergency screen sends the trip to the driver's emergency contacts. */
public class EmergencyTest extends TripTestBase {

    @Test
    public void emergencyMessageGoesToTheContacts() {
        Store.Driver d = loginAs("923000012");
        grantLocation();
        gateway.control().addContact(d.phone, "Ana", "923111222");
        Store.Trip t = trip(d, "Active");
        TripArrivedActivity trip = start(TripArrivedActivity.class, new Intent().putExtra("TripId", t.id));
        // The pickup address in the end-location label shows the trip has loaded before its
        // controls are used.
        until(() -> t.pickupAddress.equals(((TextView) trip.findViewById(R.id.endLocation)).getText().toString()));
        click(trip.findViewById(R.id.emergencyContact));
        Intent open = nextStarted();
        assertEquals(EmergencyContactActivity.class.getName(), open.getComponent().getClassName());

        // Robolectric only records a started intent, so the test starts the contact screen itself
        // with that same intent, which keeps whatever extras the trip screen put in it.
        EmergencyContactActivity e = start(EmergencyContactActivity.class, open);
        click(e.findViewById(R.id.sendMsg));
        String sent = app.getString(R.string.send_success);
        until(() -> sent.equals(ShadowToast.getTextOfLatestToast()));
    }
}
