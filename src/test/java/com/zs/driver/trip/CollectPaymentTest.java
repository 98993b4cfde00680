/*
 * Covers the end of a street-hail trip on the payment screen, in two ways: the driver collects the
 * fare by hand, or confirms a payment the gateway already holds. Both end on the home screen.
 */
package com.zs.driver.trip;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import com.zs.driver.R;
import com.zs.driver.main.MainActivity;
import com.zs.driver.main.trip.TripPayConfirmActivity;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;

import gateway.Store;

import static org.junit.Assert.assertEquals;

/** T5: the fare of an ended street hail is shown and collected; the home screen comes back. */
public class CollectPaymentTest extends TripTestBase {

    @Test
    public void collectTheFareAndGoHome() {
        Store.Driver d = loginAs("923000005");
        Store.Trip t = trip(d, "Finished");
        // The hail flag and fare are stored before the screen opens so its first fetch sees them.
        t.hail = true;
        t.fare = 1234.5;
        TripPayConfirmActivity a = start(TripPayConfirmActivity.class, new Intent().putExtra("TripId", t.id));
        TextView fare = a.findViewById(R.id.fare);
        // A fare of 1234.5 is shown with two decimals as "1234.50".
        until(() -> fare.getText().toString().contains("1234.50"));

        click(a.findViewById(R.id.result));
        // Tapping result must record the trip as paid in the gateway before the home screen opens.
        until(() -> t.paid);
        Intent next = nextStarted();
        assertEquals(MainActivity.class.getName(), next.getComponent().getClassName());
    }

    /** The passenger of a street hail paid by PayPay: the driver checks, confirms, and is home again. */
    @Test
    public void paidByPayPayGoHome() {
        Store.Driver d = loginAs("923000015");
        Store.Trip t = trip(d, "Finished");
        t.hail = true;
        t.fare = 1234.5;
        TripPayConfirmActivity a = start(TripPayConfirmActivity.class, new Intent().putExtra("TripId", t.id));
        // The check button is awaited until it shows, since it appears only after the trip has
        // loaded.
        until(() -> a.findViewById(R.id.checkPayPayAp).getVisibility() == View.VISIBLE);
        // Payment is recorded first so that the check made by the button finds the trip paid.
        gateway.control().payTrip(t.id);

        click(a.findViewById(R.id.checkPayPayAp));
        until(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().findViewById(R.id.sure) != null);
        click(ShadowDialog.getLatestDialog().findViewById(R.id.sure));
        assertEquals(MainActivity.class.getName(), nextStarted().getComponent().getClassName());
    }
}
