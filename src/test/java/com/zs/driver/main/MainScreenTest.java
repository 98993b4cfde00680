package com.zs.driver.main;

import android.Manifest;
import android.app.Dialog;
import android.content.Intent;
import android.location.Location;
import android.location.LocationManager;
import android.os.SystemClock;
import android.view.View;
import android.widget.TextView;

import com.zs.driver.R;
import com.zs.driver.main.trip.TripArrivedActivity;
import com.zs.driver.web.WebActivity;

import org.junit.Test;
import org.robolectric.Robolectric;

import gateway.Store;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** H1, H2, H5 to H9: the home screen. */
public class MainScreenTest extends HomeTestBase {

    private Store.Vehicle vehicle(Store.Driver d, String plate) {
        Store.Vehicle v = new Store.Vehicle();
        v.id = gateway.store().nextId();
        v.driverId = d.id;
        v.plate = plate;
        gateway.store().vehicles.put(v.id, v);
        if (d.currentVehicleId == 0) {
            d.currentVehicleId = v.id;
        }
        return v;
    }

    /** H1: the driver's current vehicle and offline status are shown. */
    @Test
    public void showsVehicleAndStatus() {
        Store.Driver d = loginAs("923200001");
        vehicle(d, "LD-12-34-AB");
        MainActivity a = home();
        assertEquals("LD-12-34-AB", ((TextView) a.findViewById(R.id.carPle)).getText().toString());
        assertTrue(!isOnline(a));
    }

    /** H1: a trip in progress reopens its screen. */
    @Test
    public void tripInProgressReopensItsScreen() {
        Store.Driver d = loginAs("923200002");
        long id = gateway.control().bookTrip(d.phone, PICKUP_LAT, PICKUP_LNG, DEST_LAT, DEST_LNG);
        gateway.store().trips.get(id).status = "Active";
        start(MainActivity.class, new Intent());
        assertEquals(id, nextStarted(TripArrivedActivity.class).getLongExtra("TripId", 0));
    }

    /** H2: going online without a bank account prompts for one; going offline again. */
    @Test
    public void goOnlineThenOffline() {
        Store.Driver d = loginAs("923200003");
        Dialog[] prompt = new Dialog[1];
        MainActivity[] home = new MainActivity[1];
        prompt[0] = dialogAfter(R.id.sure, () -> home[0] = online(d));
        assertEquals("online", d.status);
        click(prompt[0].findViewById(R.id.sure));
        nextStarted(ModifyBankActivity.class);

        LocationManager lm = app.getSystemService(LocationManager.class);
        assertEquals(1, shadowOf(lm).getLocationUpdateListeners().size());

        sleep(1100);
        click(home[0].mTitleBar.getCustomView());
        until(() -> !isOnline(home[0]));
        assertEquals("offline", d.status);
        // Offline, the home screen no longer keeps the location updates running.
        assertTrue(shadowOf(lm).getLocationUpdateListeners().isEmpty());
    }

    /** H5: while online the driver's position and heading reach the stand-in. */
    @Test
    public void positionIsUploadedWhileOnline() {
        Store.Driver d = loginAs("923200004");
        vehicle(d, "LD-55-66-CD");
        online(d);
        Location l = new Location(LocationManager.GPS_PROVIDER);
        l.setLatitude(PICKUP_LAT);
        l.setLongitude(PICKUP_LNG);
        l.setBearing(90);
        l.setBearingAccuracyDegrees(10);
        l.setTime(System.currentTimeMillis());
        l.setElapsedRealtimeNanos(SystemClock.elapsedRealtimeNanos());
        shadowOf(app.getSystemService(LocationManager.class)).simulateLocation(l);
        tick();
        until(() -> d.lat == PICKUP_LAT && d.lng == PICKUP_LNG);
        assertEquals(90, d.rotation, 0);
    }

    /** H6: the driver switches to another vehicle from the list. */
    @Test
    public void switchVehicle() {
        Store.Driver d = loginAs("923200005");
        vehicle(d, "LD-11-11-AA");
        Store.Vehicle second = vehicle(d, "LD-22-22-BB");
        MainActivity a = home();
        Dialog cars = dialogAfter(R.id.recycleView, () -> click(a.mSwitchCar));
        clickRow(cars.findViewById(R.id.recycleView), 1);
        TextView plate = a.findViewById(R.id.carPle);
        until(() -> "LD-22-22-BB".contentEquals(plate.getText()));
        assertEquals(second.id, d.currentVehicleId);
    }

    /** H7: the scrolling notice and its detail page. */
    @Test
    public void noticeAndItsDetail() {
        loginAs("923200006");
        long id = gateway.control().postNotice("Road works on the Marginal");
        MainActivity a = home();
        TextView text = a.findViewById(R.id.text);
        until(() -> text.getVisibility() == View.VISIBLE && text.getText().toString().startsWith("Road works on the Marginal"));
        click(text);
        assertTrue(nextStarted(WebActivity.class).getStringExtra("url").contains(String.valueOf(id)));
    }

    /** H8: the drawer shows the wallet balance and leads to the bank screen (its slide-in animation is not run here). */
    @Test
    public void drawerShowsBalanceAndMenu() {
        Store.Driver d = loginAs("923200007");
        long id = gateway.control().bookTrip(d.phone, PICKUP_LAT, PICKUP_LNG, DEST_LAT, DEST_LNG);
        Store.Trip t = gateway.store().trips.get(id);
        t.status = "Finished";
        t.fare = 1500;
        t.paid = true;
        shadowOf(app).grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE);
        MainActivity a = start(MainActivity.class, new Intent());
        click(a.mTitleBar.getLeftView());
        View header = a.mNavigationView.getHeaderView(0);
        TextView balance = header.findViewById(R.id.balance);
        until(() -> "Kz 1500.00".contentEquals(balance.getText()));
        click(header.findViewById(R.id.bank));
        nextStarted(BankActivity.class);
    }

    /** H9: the support chat opens the conversations and closes when the service answers. */
    @Test
    public void supportChat() {
        loginAs("923200008");
        MainActivity a = start(MainActivity.class, new Intent());
        click(a.findViewById(R.id.serviceContainer));
        HippoActivity hippo = Robolectric.buildActivity(HippoActivity.class, nextStarted(HippoActivity.class)).setup().get();
        until(hippo::isFinishing);
    }
}
