/*
 * Cancels an open trip at the gateway while the arrived screen shows it, then runs one poll with
 * tick; the cancel dialog must appear with the resource text, and its confirm button must start
 * the main screen.
 */
package com.zs.driver.trip;

import android.app.Dialog;
import android.content.Intent;
import android.widget.TextView;

import com.zs.driver.R;
import com.zs.driver.main.MainActivity;
import com.zs.driver.main.trip.TripArrivedActivity;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;

import gateway.Store;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;

/** T7: the passenger cancels; the next poll brings the dialog, and its button the home screen. */
public class PassengerCancelTest extends TripTestBase {

    @Test
    public void passengerCancelShowsDialogThenHome() {
        Store.Driver d = loginAs("923000007");
        grantLocation();
        fix(-8.83000, 13.24500);
        Store.Trip t = trip(d, "Active");
        TripArrivedActivity a = start(TripArrivedActivity.class, new Intent().putExtra("TripId", t.id));
        until(() -> t.pickupAddress.equals(((TextView) a.findViewById(R.id.endLocation)).getText().toString()));

        gateway.control().cancelTrip(t.id);
        tick();
        String text = a.getString(R.string.乘客已经取消订单);
        // The dialog is matched by its text as well, so any other dialog that is latest on screen
        // does not satisfy the wait.
        until(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing()
                && withText(ShadowDialog.getLatestDialog().getWindow().getDecorView(), text) != null);
        Dialog dialog = ShadowDialog.getLatestDialog();
        // A missing confirm button fails here with a plain assert instead of a null view inside
        // click.
        assertNotNull(dialog.findViewById(R.id.sure));
        click(dialog.findViewById(R.id.sure));
        Intent next = nextStarted();
        assertEquals(MainActivity.class.getName(), next.getComponent().getClassName());
    }
}
