package com.zs.driver.trip;

import android.app.Dialog;
import android.content.Intent;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.zs.driver.R;
import com.zs.driver.main.MainActivity;
import com.zs.driver.main.trip.TripArrivedActivity;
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

/** T6: the driver cancels on the way to the pickup, with a reason; the home screen comes back. */
public class DriverCancelTest extends TripTestBase {

    @Test
    public void cancelWithAReason() {
        Store.Driver d = loginAs("923000006");
        grantLocation();
        Store.Trip t = trip(d, "Active");
        TripArrivedActivity a = start(TripArrivedActivity.class, new Intent().putExtra("TripId", t.id));
        // The screen fetches the driver config (with the cancel reasons) through DownService.
        Intent service = shadowOf(app).getNextStartedService();
        while (!DownService.class.getName().equals(service.getComponent().getClassName())) {
            service = shadowOf(app).getNextStartedService();
        }
        Robolectric.buildIntentService(DownService.class, service).create().handleIntent();
        until(() -> Preference.get().getCancelReason() != null);
        until(() -> t.pickupAddress.equals(((TextView) a.findViewById(R.id.endLocation)).getText().toString()));

        click(((TitleBar) a.findViewById(R.id.titleBar)).getRightImageView());
        PopupWindow menu = shadowOf(app).getLatestPopupWindow();
        click(withText(menu.getContentView(), a.getString(R.string.cancel)));
        Dialog reasons = ShadowDialog.getLatestDialog();
        until(() -> withText(reasons.getWindow().getDecorView(), "Passenger did not show up") != null);
        click(withText(reasons.getWindow().getDecorView(), "Passenger did not show up"));
        click(reasons.findViewById(R.id.submit));

        until(() -> "Canceled".equals(t.status));
        assertTrue(t.cancelReason.startsWith("Passenger did not show up"));
        assertEquals(MainActivity.class.getName(), nextStarted().getComponent().getClassName());
    }
}
