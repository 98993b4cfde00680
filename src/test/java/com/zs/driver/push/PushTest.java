/*
 * Checks that pushes and the push token travel between the app and the gateway. The push helper
 * hands a data map to the app's PushMessagingService through a Robolectric-built service. Each
 * test follows the same steps: build state in the gateway's store (a logged-in driver from
 * loginAs, a trip booked through control()), open the screen that should react, send the push,
 * then wait on the store or the screen. until moves the main looper's clock while await only idles
 * it, and the payment test relies on that difference.
 */
package com.zs.driver.push;

import android.app.Dialog;
import android.content.Intent;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.google.firebase.iid.FirebaseInstanceId;
import com.google.firebase.messaging.FirebaseMessagingService;
import com.zs.bean.home.ChatResult;
import com.zs.bean.home.TripInfo;
import com.zs.driver.R;
import com.zs.driver.main.CabRequestedActivity;
import com.zs.driver.main.HomeTestBase;
import com.zs.driver.main.MainActivity;
import com.zs.driver.main.trip.ChatActivity;
import com.zs.driver.main.trip.TripPayConfirmActivity;
import com.zs.driver.main.AppraiseActivity;
import com.zs.driver.model.LocalUser;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;

import java.util.HashMap;
import java.util.Map;

import gateway.Store;

import static org.junit.Assert.assertEquals;

/** B1, B2: the push token reaches the stand-in; pushes the host delivers reach the screens. */
public class PushTest extends HomeTestBase {

    /** Delivers a push to the app's receiver the way the host does. */
    private void push(Map<String, String> data) {
        // messageIntent wraps the map the way FirebaseMessagingService expects it, and create
        // followed by startCommand runs onCreate and onStartCommand, so the service's message
        // callback receives the map as a delivered push.
        Robolectric.buildService(PushMessagingService.class, FirebaseMessagingService.messageIntent(app, data))
                .create().startCommand(0, 1);
    }

    private Store.Trip trip(Store.Driver d) {
        // bookTrip returns the new trip's id, which is also its key in the store's trips map;
        // every trip here uses the base class's fixed pickup and destination coordinates.
        return gateway.store().trips.get(gateway.control().bookTrip(d.phone, PICKUP_LAT, PICKUP_LNG, DEST_LAT, DEST_LNG));
    }

    @Test
    public void loggedInDriversTokenReachesTheStandIn() {
        Store.Driver d = loginAs("923600001");
        start(MainActivity.class, new Intent());
        runDownService("update_Firebase_token");
        String token = FirebaseInstanceId.getInstance().getInstanceId().getResult().getToken();
        // Both ends must agree: the gateway holds the same token the Firebase instance reports,
        // and the app's stored user has "success" in its token field.
        until(() -> token.equals(d.pushToken) && "success".equals(LocalUser.getLocalUser().getUser().getFirebase_token()));
    }

    @Test
    public void paymentPushMovesThePaymentScreenOn() {
        // Status and fare are set in the store before the screen opens, so its first fetch already
        // sees a finished trip of 900.
        Store.Trip t = trip(loginAs("923600002"));
        t.status = "Finished";
        t.fare = 900;
        TripPayConfirmActivity a = start(TripPayConfirmActivity.class, new Intent().putExtra("TripId", t.id));
        TextView fare = a.findViewById(R.id.fare);
        // The fare is shown with two decimals, so 900 is expected as "900.00".
        until(() -> fare.getText().toString().contains("900.00"));

        // The trip is marked paid in the gateway before the push, so whatever the screen asks
        // after the push finds the payment.
        gateway.control().payTrip(t.id);
        // The dialog showing before the push is kept so the wait below accepts only a newer one.
        Dialog before = ShadowDialog.getLatestDialog();
        Map<String, String> data = new HashMap<>();
        data.put("Message", PushMessage.PUSH_MESSAGE_TYPE_PAY_PAY_AO_PAY);
        data.put("payStatus", "S");
        data.put("tripId", String.valueOf(t.id));
        push(data);
        // No clock moves here, so the screen's own 5 s pay-status poll cannot be what answers.
        await(() -> ShadowDialog.getLatestDialog() != before && ShadowDialog.getLatestDialog().isShowing()
                && ShadowDialog.getLatestDialog().findViewById(R.id.sure) != null);
        // Confirming the dialog must lead to the rating screen.
        click(ShadowDialog.getLatestDialog().findViewById(R.id.sure));
        nextStarted(AppraiseActivity.class);
    }

    @Test
    public void tripPushOnTheHomeScreenOpensTheRequest() {
        Store.Driver d = loginAs("923600003");
        Store.Trip t = trip(d);
        start(MainActivity.class, new Intent());
        Map<String, String> data = new HashMap<>();
        data.put("Message", "CabRequested");
        data.put("iCabRequestId", String.valueOf(t.id));
        // The message code is "M" followed by the trip id, e.g. trip 42 gives "M42".
        data.put("MsgCode", "M" + t.id);
        data.put("orderType", t.orderType);
        data.put("PName", t.passengerName);
        data.put("sourceAddress", t.pickupAddress);
        data.put("destAddress", t.destAddress);
        push(data);
        runDownService("driver_ack_dispatch_trip");
        // The request screen receives the trip as a TripInfo extra, and its id must match the
        // booked trip.
        TripInfo request = nextStarted(CabRequestedActivity.class).getParcelableExtra("TripInfo");
        assertEquals(t.id, request.getiCabRequestId());
    }

    @Test
    public void chatPushShowsTheMessage() {
        Store.Trip t = trip(loginAs("923600004"));
        t.status = "Active";
        // One stored message before the screen opens means the list's first load shows exactly one
        // row.
        gateway.control().sendChat(t.id, "Hello");
        TripInfo info = new TripInfo();
        info.setTripId(t.id);
        ChatActivity a = start(ChatActivity.class, new Intent().putExtra("TripInfo", info));
        RecyclerView list = a.findViewById(R.id.recycleView);
        until(() -> list.getAdapter().getItemCount() == 1);
        Map<String, String> data = new HashMap<>();
        data.put("Message", PushMessage.PUSH_MESSAGE_TYPE_CHAT);
        data.put("tripId", String.valueOf(t.id));
        data.put("message", "I am at the gate");
        data.put("addedDate", String.valueOf(System.currentTimeMillis()));
        push(data);
        until(() -> {
            BaseQuickAdapter<?, ?> adapter = (BaseQuickAdapter<?, ?>) list.getAdapter();
            // Two rows with the pushed text at position 0 show that the push added a row at the
            // top instead of replacing the list.
            return adapter.getData().size() == 2 && "I am at the gate".equals(((ChatResult) adapter.getData().get(0)).getMessage());
        });
    }
}
