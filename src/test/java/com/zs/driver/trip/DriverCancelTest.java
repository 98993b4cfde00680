/*
 * Cancels a trip from the title-bar menu with the reason "Passenger did not show up", at two
 * stages. Before boarding, on the arrived screen, the trip ends as Canceled and the home screen
 * follows. On board, on the ongoing screen, the trip ends as Finished with the route driven so
 * far, and the payment screen follows. Each test must load the cancel reasons before opening the
 * menu. cancelFromMenu accepts the ongoing screen, so that screen is a subclass of the arrived
 * one.
 */
package com.zs.driver.trip;

import android.app.Dialog;
import android.content.Intent;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.google.maps.android.PolyUtil;
import com.zs.driver.R;
import com.zs.driver.main.MainActivity;
import com.zs.driver.main.trip.TripArrivedActivity;
import com.zs.driver.main.trip.TripOnGoingActivity;
import com.zs.driver.main.trip.TripPayConfirmActivity;
import com.zs.driver.utils.DownService;
import com.zs.driver.utils.Preference;
import com.zs.driver.view.TitleBar;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;

import gateway.Store;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** T6: the driver cancels with a reason; before boarding the home screen comes back. */
public class DriverCancelTest extends TripTestBase {

    @Test
    public void cancelWithAReason() {
        Store.Driver d = loginAs("923000006");
        grantLocation();
        Store.Trip t = trip(d, "Active");
        TripArrivedActivity a = start(TripArrivedActivity.class, new Intent().putExtra("TripId", t.id));
        loadReasons();
        until(() -> t.pickupAddress.equals(((TextView) a.findViewById(R.id.endLocation)).getText().toString()));
        cancelFromMenu(a);

        until(() -> "Canceled".equals(t.status));
        // startsWith allows the gateway to store further text after the chosen reason.
        assertTrue(t.cancelReason.startsWith("Passenger did not show up"));
        assertEquals(MainActivity.class.getName(), nextStarted().getComponent().getClassName());
    }

    /** On board, the cancel ends the trip as cancelled with the route driven, then payment follows. */
    @Test
    public void cancelOnBoardSendsTheRouteDriven() {
        Store.Driver d = loginAs("923000017");
        grantLocation();
        // The first fix is at the pickup; the fix moved north between the two ticks gives the
        // route a second point.
        fix(PICKUP_LAT, PICKUP_LNG);
        Store.Trip t = trip(d, "On Going Trip");
        TripOnGoingActivity a = start(TripOnGoingActivity.class, new Intent().putExtra("TripId", t.id));
        loadReasons();
        until(() -> t.destAddress.equals(((TextView) a.findViewById(R.id.endLocation)).getText().toString()));
        tick();
        fix(-8.82813, PICKUP_LNG);
        tick();
        cancelFromMenu(a);

        until(() -> "Finished".equals(t.status));
        assertTrue(t.cancelReason.startsWith("Passenger did not show up"));
        // The stored route is an encoded polyline; decoded, it must hold at least two points.
        assertTrue(t.drivenRoute, PolyUtil.decode(t.drivenRoute).size() >= 2); // the pickup and the road
        assertEquals(TripPayConfirmActivity.class.getName(), nextStarted().getComponent().getClassName());
    }

    /** The screen fetches the driver config (with the cancel reasons) through DownService, unless an earlier test kept it. */
    private void loadReasons() {
        // Every started service is taken from the queue; only DownService intents are run, and the
        // rest are dropped.
        for (Intent s = shadowOf(app).getNextStartedService(); s != null; s = shadowOf(app).getNextStartedService()) {
            if (DownService.class.getName().equals(s.getComponent().getClassName())) {
                Robolectric.buildIntentService(DownService.class, s).create().handleIntent();
            }
        }
        // When an earlier test already stored the reasons, the loop finds nothing to run and this
        // wait passes at once.
        until(() -> Preference.get().getCancelReason() != null);
    }

    /** Title-bar menu, Cancel, a reason. */
    private void cancelFromMenu(TripArrivedActivity a) {
        click(((TitleBar) a.findViewById(R.id.titleBar)).getRightImageView());
        // The menu opened by the right icon is the most recent popup window.
        PopupWindow menu = shadowOf(app).getLatestPopupWindow();
        click(withText(menu.getContentView(), a.getString(R.string.cancel)));
        Dialog reasons = ShadowDialog.getLatestDialog();
        // The reasons dialog fills its list after it opens, so the reason row is awaited before
        // the tap.
        until(() -> withText(reasons.getWindow().getDecorView(), "Passenger did not show up") != null);
        click(withText(reasons.getWindow().getDecorView(), "Passenger did not show up"));
        click(reasons.findViewById(R.id.submit));
    }
}
