package com.zs.driver.main;

import android.app.Dialog;
import android.content.Intent;
import android.media.MediaPlayer;
import android.net.Uri;
import android.os.Looper;
import android.widget.TextView;

import com.zs.bean.home.TripInfo;
import com.zs.driver.App;
import com.zs.driver.R;
import com.zs.driver.main.trip.TripArrivedActivity;
import com.zs.driver.utils.Preference;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.util.DataSource;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import gateway.Store;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** H3, H4: a trip booked for an online driver arrives as a request, which the driver accepts or declines. */
public class TripRequestTest extends HomeTestBase {

    /** The stored config outlives a test (Preference keeps its first preferences); each test starts without one. */
    @Before
    public void noStoredConfig() {
        Preference.get().setAppConfig(null);
    }

    /** H3: the 6 s poll finds the booking, the app acknowledges it and opens the request screen. */
    private ActivityController<CabRequestedActivity> requestArrives(Store.Driver d, long tripId) {
        online(d);
        tick();
        runDownService("driver_ack_dispatch_trip");
        Intent request = nextStarted(CabRequestedActivity.class);
        TripInfo info = request.getParcelableExtra("TripInfo");
        assertEquals(tripId, info.getiCabRequestId());
        return Robolectric.buildActivity(CabRequestedActivity.class, request).setup();
    }

    @Test
    public void bookedTripArrivesAsRequest() {
        Store.Driver d = loginAs("923100001");
        long id = gateway.control().bookTrip(d.phone, PICKUP_LAT, PICKUP_LNG, DEST_LAT, DEST_LNG);
        CabRequestedActivity a = requestArrives(d, id).get();
        TextView name = a.findViewById(R.id.passerName);
        Store.Trip t = gateway.store().trips.get(id);
        assertEquals(t.passengerName + " " + t.passengerLastName, name.getText().toString());
    }

    /** H3: the home screen closed before the acknowledgement came back; the request screen still opens. */
    @Test
    public void requestOpensWithNoScreenInFront() {
        Store.Driver d = loginAs("923100006");
        long id = gateway.control().bookTrip(d.phone, PICKUP_LAT, PICKUP_LNG, DEST_LAT, DEST_LNG);
        online(d);
        tick();
        App.setActivity(null); // as the home screen's onDestroy leaves it
        runDownService("driver_ack_dispatch_trip");
        TripInfo info = nextStarted(CabRequestedActivity.class).getParcelableExtra("TripInfo");
        assertEquals(id, info.getiCabRequestId());
    }

    @Test
    public void acceptOpensTheTripScreen() {
        Store.Driver d = loginAs("923100002");
        long id = gateway.control().bookTrip(d.phone, PICKUP_LAT, PICKUP_LNG, DEST_LAT, DEST_LNG);
        CabRequestedActivity a = requestArrives(d, id).get();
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
        CabRequestedActivity a = requestArrives(d, id).get();
        gateway.control().cancelTrip(id);
        Dialog notice = dialogAfter(R.id.title, () -> click(a.findViewById(R.id.sure)));
        assertTrue(hasText(notice.getWindow().getDecorView(), a.getString(R.string.订单已分配给其他司机)));
    }

    @Test
    public void declineWithReasonIsRecorded() {
        Store.Driver d = loginAs("923100003");
        long id = gateway.control().bookTrip(d.phone, PICKUP_LAT, PICKUP_LNG, DEST_LAT, DEST_LNG);
        CabRequestedActivity a = requestArrives(d, id).get();
        runDownService("query_common_config");
        until(() -> Preference.get().getAppConfig() != null);
        Dialog reasons = dialogAfter(R.id.recycleView, () -> click(a.findViewById(R.id.cancel)));
        clickRow(reasons.findViewById(R.id.recycleView), 1);
        click(reasons.findViewById(R.id.submit));
        until(a::isFinishing);
        assertEquals(2, gateway.control().declineReason(id));
    }

    /** H4: a dispatch declined while the config has no dispatch reasons closes at once. */
    @Test
    public void declineWithoutReasonsCloses() {
        Store.Driver d = loginAs("923100006");
        Preference.get().setAppConfig("{\"dispatchCancelReasons\":[]}");
        long id = gateway.control().bookTrip(d.phone, PICKUP_LAT, PICKUP_LNG, DEST_LAT, DEST_LNG);
        CabRequestedActivity a = requestArrives(d, id).get();
        click(a.findViewById(R.id.cancel));
        until(a::isFinishing);
        assertEquals(0, gateway.control().declineReason(id));
    }

    /** H4: the request rings every 5 s; each ring's player is released at the next ring, the last one on close. */
    @Test
    public void ringPlayersAreReleased() {
        Store.Driver d = loginAs("923100007");
        long id = gateway.control().bookTrip(d.phone, PICKUP_LAT, PICKUP_LNG, DEST_LAT, DEST_LNG);
        Uri ring = Uri.parse("android.resource://" + app.getPackageName() + "/" + R.raw.driver);
        ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(app, ring), new ShadowMediaPlayer.MediaInfo(300, 0));
        ActivityController<CabRequestedActivity> request = requestArrives(d, id);
        List<MediaPlayer> rings = new ArrayList<>();
        ShadowMediaPlayer.setCreateListener((player, shadow) -> rings.add(player));
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(11));
        assertEquals(2, rings.size());
        assertEquals(ShadowMediaPlayer.State.END, shadowOf(rings.get(0)).getState());
        request.pause().stop().destroy();
        assertEquals(ShadowMediaPlayer.State.END, shadowOf(rings.get(1)).getState());
    }

    /** H4: a request that came over another screen closes when the gateway refuses its accept; the next poll brings it again. */
    @Test
    public void refusedAcceptIsOfferedAgain() {
        Store.Driver d = loginAs("923100008");
        long id = gateway.control().bookTrip(d.phone, PICKUP_LAT, PICKUP_LNG, DEST_LAT, DEST_LNG);
        online(d);
        ActivityController<BankActivity> bank = Robolectric.buildActivity(BankActivity.class).setup();
        tick();
        runDownService("driver_ack_dispatch_trip");
        Intent first = nextStarted(CabRequestedActivity.class);
        bank.pause();
        ActivityController<CabRequestedActivity> request = Robolectric.buildActivity(CabRequestedActivity.class, first).setup();
        gateway.control().refuseOnce("driver_generate_trip");
        click(request.get().findViewById(R.id.sure));
        until(request.get()::isFinishing);
        request.pause().stop().destroy();
        bank.resume();
        while (shadowOf(app).getNextStartedService() != null) {
            // acknowledgements that earlier polls started are dropped; only the next poll's counts
        }
        tick();
        runDownService("driver_ack_dispatch_trip");
        TripInfo again = nextStarted(CabRequestedActivity.class).getParcelableExtra("TripInfo");
        assertEquals(id, again.getiCabRequestId());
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
