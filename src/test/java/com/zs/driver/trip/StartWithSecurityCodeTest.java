/*
 * The first test slides an "Arrived" trip, types a wrong and then the right code on the popup pad,
 * and checks that the status changes only after the right one. The second writes a TripInfo to a
 * Parcel and reads it back through its CREATOR. The private type helper presses the pad's digit
 * keys one at a time.
 */
package com.zs.driver.trip;

import android.content.Intent;
import android.os.Parcel;
import android.view.View;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.zs.bean.home.TripInfo;
import com.zs.driver.R;
import com.zs.driver.main.trip.TripOnGoingActivity;

import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

import gateway.Store;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** T3: at the pickup the trip starts only with the passenger's security code. */
public class StartWithSecurityCodeTest extends TripTestBase {

    @Test
    public void wrongCodeIsRefusedRightCodeStartsTheTrip() {
        Store.Driver d = loginAs("923000003");
        grantLocation();
        fix(PICKUP_LAT, PICKUP_LNG);
        Store.Trip t = trip(d, "Arrived");
        TripOnGoingActivity a = start(TripOnGoingActivity.class, new Intent().putExtra("TripId", t.id));
        until(() -> t.destAddress.equals(((TextView) a.findViewById(R.id.endLocation)).getText().toString()));

        slide(a);
        // The code pad is a PopupWindow, not a dialog, so it is found as the application's latest
        // popup.
        PopupWindow pad = shadowOf(app).getLatestPopupWindow();
        assertNotNull(pad);
        // The wrong code is chosen against the stored one and so never equals it: "1111", or
        // "2222" when the real code is "1111".
        String wrong = t.securityCode.equals("1111") ? "2222" : "1111";
        type(pad.getContentView(), wrong);
        until(() -> "The security code is wrong".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals("Arrived", t.status);

        type(pad.getContentView(), t.securityCode);
        until(() -> "On Going Trip".equals(t.status));
        until(() -> !pad.isShowing());
    }

    /** A trip that needs the code keeps the flag and the code when it goes to another screen in a Parcel. */
    @Test
    public void securityCodeSurvivesAParcel() {
        TripInfo trip = new TripInfo();
        trip.setNeedSecurityCode(true);
        trip.setSecurityCode("4821");
        Parcel parcel = Parcel.obtain();
        trip.writeToParcel(parcel, 0);
        // The read position must be rewound to 0; otherwise createFromParcel starts reading after
        // the data just written.
        parcel.setDataPosition(0);
        TripInfo received = TripInfo.CREATOR.createFromParcel(parcel);
        parcel.recycle();
        assertTrue(received.isNeedSecurityCode());
        assertEquals("4821", received.getSecurityCode());
    }

    /** Presses the digits on the code pad. */
    private void type(View pad, String code) {
        View keyboard = pad.findViewById(R.id.numberKeyboard);
        // The key labelled "9" appearing shows the keyboard has laid out its keys before any is
        // pressed.
        until(() -> withText(keyboard, "9") != null);
        for (char c : code.toCharArray()) {
            // Each digit key is found by its label; click climbs to the clickable parent when the
            // label itself is not clickable.
            click(withText(keyboard, String.valueOf(c)));
        }
    }
}
