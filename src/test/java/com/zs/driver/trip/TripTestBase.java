package com.zs.driver.trip;

import android.app.Activity;
import android.content.Intent;
import android.location.Location;
import android.location.LocationManager;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;

import com.zs.driver.R;
import com.zs.driver.testkit.GatewayTestBase;

import java.time.Duration;

import gateway.Store;

import static org.robolectric.Shadows.shadowOf;

/**
 * Shared steps of the trip tests: location fixes through the location manager, the 6 s trip poll,
 * a slide of the slider, a booked trip.
 */
public abstract class TripTestBase extends GatewayTestBase {
    /** Pickup near Largo da Independência, destination Centralidade do Kilamba. */
    static final double PICKUP_LAT = -8.81813, PICKUP_LNG = 13.23689, DEST_LAT = -8.99560, DEST_LNG = 13.27120;

    /** The device reports this position. */
    protected void fix(double lat, double lng) {
        Location l = new Location(LocationManager.GPS_PROVIDER);
        l.setLatitude(lat);
        l.setLongitude(lng);
        l.setAccuracy(5);
        l.setTime(System.currentTimeMillis());
        l.setElapsedRealtimeNanos(SystemClock.elapsedRealtimeNanos());
        shadowOf(app.getSystemService(LocationManager.class)).simulateLocation(l);
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Lets the trip screens' 6 s timer fire once and their replies arrive. */
    protected void tick() {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(6));
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
    }

    /** The next activity the app starts, once it has started one. */
    protected Intent nextStarted() {
        until(() -> shadowOf(app).peekNextStartedActivity() != null);
        return shadowOf(app).getNextStartedActivity();
    }

    /** Drags the slider of the trip panel from its start to its end. */
    protected void slide(Activity a) {
        View s = a.findViewById(R.id.slideButton);
        long t = SystemClock.uptimeMillis();
        float y = s.getHeight() / 2f;
        s.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 1, y, 0));
        s.dispatchTouchEvent(MotionEvent.obtain(t, t + 100, MotionEvent.ACTION_MOVE, s.getWidth(), y, 0));
        s.dispatchTouchEvent(MotionEvent.obtain(t, t + 200, MotionEvent.ACTION_UP, s.getWidth(), y, 0));
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** A trip a passenger booked for the driver, already at this status (acceptance is a home-screen job). */
    protected Store.Trip trip(Store.Driver d, String status) {
        Store.Trip t = gateway.store().trips.get(gateway.control().bookTrip(d.phone, PICKUP_LAT, PICKUP_LNG, DEST_LAT, DEST_LNG));
        t.status = status;
        return t;
    }

    /**
     * Clicks a view or, when it is not clickable itself, its nearest clickable parent (unlike the
     * base's click, which taps the view itself: trip screens are tapped on their labels).
     */
    protected static void click(View v) {
        while (!v.isClickable() && v.getParent() instanceof View) {
            v = (View) v.getParent();
        }
        v.performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }
}
