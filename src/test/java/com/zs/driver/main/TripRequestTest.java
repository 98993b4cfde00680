package com.zs.driver.main;

import android.app.Dialog;
import android.content.Intent;
import android.widget.TextView;

import com.zs.bean.home.TripInfo;
import com.zs.driver.R;
import com.zs.driver.main.trip.TripArrivedActivity;
import com.zs.driver.utils.Preference;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;

import gateway.Store;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/** H3, H4: a trip booked for an online driver arrives as a request, which the driver accepts or declines. */
public class TripRequestTest extends HomeTestBase {

    /** H3: the 6 s poll finds the booking, the app acknowledges it and opens the request screen. */
    private CabRequestedActivity requestArrives(Store.Driver d, long tripId) {
        online(d);
        tick();
        runDownService("driver_ack_dispatch_trip");
        Intent request = nextStarted(CabRequestedActivity.class);
        TripInfo info = request.getParcelableExtra("TripInfo");
        assertEquals(tripId, info.getiCabRequestId());
        return Robolectric.buildActivity(CabRequestedActivity.class, request).setup().get();
    }

    @Test
    public void bookedTripArrivesAsRequest() {
        Store.Driver d = loginAs("923100001");
        long id = gateway.control().bookTrip(d.phone, PICKUP_LAT, PICKUP_LNG, DEST_LAT, DEST_LNG);
        CabRequestedActivity a = requestArrives(d, id);
        TextView name = a.findViewById(R.id.passerName);
        Store.Trip t = gateway.store().trips.get(id);
        assertEquals(t.passengerName + " " + t.passengerLastName, name.getText().toString());
    }

    @Test
    public void acceptOpensTheTripScreen() {
        Store.Driver d = loginAs("923100002");
        long id = gateway.control().bookTrip(d.phone, PICKUP_LAT, PICKUP_LNG, DEST_LAT, DEST_LNG);
        CabRequestedActivity a = requestArrives(d, id);
        click(a.findViewById(R.id.sure));
        Intent trip = nextStarted(TripArrivedActivity.class);
        assertEquals(id, trip.getLongExtra("TripId", 0));
        assertEquals("Active", gateway.store().trips.get(id).status);
    }

    /** H4: a request the passenger cancelled meanwhile cannot be accepted; the app says so. */
    @Test
    public void acceptAfterPassengerCancelledShowsItsNotice() {
        Store.Driver d = loginAs("923100005");
        long id = gateway.control().bookTrip(d.phone, PICKUP_LAT, PICKUP_LNG, DEST_LAT, DEST_LNG);
        CabRequestedActivity a = requestArrives(d, id);
        gateway.control().cancelTrip(id);
        Dialog notice = dialogAfter(R.id.title, () -> click(a.findViewById(R.id.sure)));
        assertTrue(hasText(notice.getWindow().getDecorView(), a.getString(R.string.订单已分配给其他司机)));
    }

    @Test
    public void declineWithReasonIsRecorded() {
        Store.Driver d = loginAs("923100003");
        long id = gateway.control().bookTrip(d.phone, PICKUP_LAT, PICKUP_LNG, DEST_LAT, DEST_LNG);
        CabRequestedActivity a = requestArrives(d, id);
        runDownService("query_common_config");
        until(() -> Preference.get().getAppConfig() != null);
        Dialog reasons = dialogAfter(R.id.recycleView, () -> click(a.findViewById(R.id.cancel)));
        clickRow(reasons.findViewById(R.id.recycleView), 1);
        click(reasons.findViewById(R.id.submit));
        until(a::isFinishing);
        assertEquals(2, gateway.control().declineReason(id));
    }

    /** J4: the operator took the driver offline; the next poll says so and the screen goes offline. */
    @Test
    public void forcedOfflineIsShown() {
        Store.Driver d = loginAs("923100004");
        MainActivity a = online(d);
        d.status = "offline";
        tick();
        until(() -> {
            Dialog notice = ShadowDialog.getLatestDialog();
            return notice.isShowing() && hasText(notice.getWindow().getDecorView(), "You have been taken offline");
        });
        assertTrue(!isOnline(a));
    }
}
