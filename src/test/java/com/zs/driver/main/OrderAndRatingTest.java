package com.zs.driver.main;

import android.content.Intent;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RatingBar;
import android.widget.TextView;

import com.zs.bean.order.OrderDetail;
import com.zs.driver.R;
import com.zs.driver.wallet.TripWalletActivity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;

import gateway.Store;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/** H13, H12: an order's detail, its collected payment confirmed, then the passenger rated. */
public class OrderAndRatingTest extends HomeTestBase {

    private Store.Trip finishedTrip(Store.Driver d) {
        Store.Trip t = gateway.store().trips.get(gateway.control().bookTrip(d.phone, PICKUP_LAT, PICKUP_LNG, DEST_LAT, DEST_LNG));
        t.status = "Finished";
        t.fare = 2400;
        return t;
    }

    /** H13: the detail of a finished order is shown; confirming the payment leads to the rating. */
    @Test
    public void confirmCollectedPayment() {
        Store.Trip t = finishedTrip(loginAs("923300001"));
        OrdersDetailActivity a = start(OrdersDetailActivity.class, new Intent().putExtra("TripId", t.id));
        TextView start = a.findViewById(R.id.startLocation);
        until(() -> t.pickupAddress.contentEquals(start.getText()));
        assertTrue(((TextView) a.findViewById(R.id.ordersId)).getText().toString().contains("R" + t.id));

        click(a.findViewById(R.id.result));
        OrderDetail rated = nextStarted(AppraiseActivity.class).getParcelableExtra("orderDetail");
        assertEquals(t.id, rated.getTripId());
        assertTrue(t.paid);
    }

    /** H13: opened with only a trip id whose detail is not there (the gateway refused it), the trip's wallet records still open. */
    @Test
    public void walletRecordsWithoutTheDetail() {
        Store.Trip t = finishedTrip(loginAs("923300003"));
        gateway.control().refuseOnce("query_trip_detail");
        OrdersDetailActivity a = start(OrdersDetailActivity.class, new Intent().putExtra("TripId", t.id));
        click(a.findViewById(R.id.lookTripWalletRecord));
        assertEquals(t.id, nextStarted(TripWalletActivity.class).getLongExtra("TripId", 0));
    }

    /** H13: an order in progress is drawn from its parcel, its fare once, and not fetched again. */
    @Test
    public void orderInProgressIsDrawnFromItsParcel() {
        Store.Driver d = loginAs("923300004");
        Store.Trip t = gateway.store().trips.get(gateway.control().bookTrip(d.phone, PICKUP_LAT, PICKUP_LNG, DEST_LAT, DEST_LNG));
        t.status = "Active";
        OrderDetail order = new OrderDetail();
        order.setTripId(t.id);
        order.setStatus("inprocess");
        order.setDetails("{\"Fare\":\"Kz 24.00\"}");
        gateway.control().refuseOnce("query_trip_detail");
        OrdersDetailActivity a = start(OrdersDetailActivity.class, new Intent().putExtra("orderDetail", order));
        until(() -> ShadowDialog.getLatestDialog() == null || !ShadowDialog.getLatestDialog().isShowing());
        assertEquals(1, ((LinearLayout) a.findViewById(R.id.fareContainer)).getChildCount());
        assertTrue(gateway.store().refuseOnce.contains("query_trip_detail"));
    }

    /** H12: the rating and comment reach the stand-in, then the success dialog leads home. */
    @Test
    public void rateThePassenger() {
        Store.Trip t = finishedTrip(loginAs("923300002"));
        OrderDetail order = new OrderDetail();
        order.setTripId(t.id);
        order.setName(t.passengerName);
        order.setLastName(t.passengerLastName);
        AppraiseActivity a = Robolectric.buildActivity(AppraiseActivity.class,
                new Intent(app, AppraiseActivity.class).putExtra("orderDetail", order)).setup().get();
        ((RatingBar) a.findViewById(R.id.ratingBar)).setRating(4);
        ((EditText) a.findViewById(R.id.appriseInput)).setText("Friendly and on time");

        android.app.Dialog done = dialogAfter(R.id.sure, () -> click(a.findViewById(R.id.submit)));
        assertEquals(4f, t.rating, 0f);
        assertEquals("Friendly and on time", t.ratingMessage);
        click(done.findViewById(R.id.sure));
        nextStarted(MainActivity.class);
    }
}
