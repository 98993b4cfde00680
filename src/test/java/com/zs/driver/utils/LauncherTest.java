/*
 * Starts a detail screen through Launcher from an activity, with one extra of each kind and a
 * flag, then starts a web screen from the application context, reading each intent back from
 * Robolectric.
 */
package com.zs.driver.utils;

import android.content.Intent;
import android.location.Location;

import com.zs.driver.App;
import com.zs.driver.base.BaseActivityTest;
import com.zs.driver.main.OrdersDetailActivity;
import com.zs.driver.web.WebActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * The Robolectric runner supplies the activity, the application and the shadows that record
 * started intents.
 */
@RunWith(RobolectricTestRunner.class)
public class LauncherTest {

    @Test
    public void extrasAndFlagsReachTheStartedActivity() {
        BaseActivityTest.PlainActivity activity = Robolectric.buildActivity(BaseActivityTest.PlainActivity.class).setup().get();
        Location location = new Location("gps");
        // Only the latitude is set, and it is read back with delta 0, so the Location must arrive
        // with that field exact.
        location.setLatitude(-8.83);
        Launcher.with(activity, OrdersDetailActivity.class)
                .putExtra("TripId", 42L)
                .putExtra("data", "R-7")
                .putExtra("restart_on_line", true)
                .putExtra("action", 1)
                .putExtra("location", location)
                .addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP)
                .execute();

        // The intent is recorded on the shadow of the activity it was started from.
        Intent started = shadowOf(activity).getNextStartedActivity();
        assertEquals(OrdersDetailActivity.class.getName(), started.getComponent().getClassName());
        assertEquals(42L, started.getLongExtra("TripId", 0));
        assertEquals("R-7", started.getStringExtra("data"));
        assertTrue(started.getBooleanExtra("restart_on_line", false));
        assertEquals(1, started.getIntExtra("action", 0));
        assertEquals(-8.83, ((Location) started.getParcelableExtra("location")).getLatitude(), 0);
        assertTrue((started.getFlags() & Intent.FLAG_ACTIVITY_CLEAR_TOP) != 0);

        // From a context that is not an activity (dialogs, services), a new task is needed.
        Launcher.with(App.getAppContext(), WebActivity.class).putExtra("url", WebUrlManager.aboutus()).execute();
        // Started from the app context, the intent is read from the application's shadow rather
        // than the activity's.
        Intent web = shadowOf(App.getApp()).getNextStartedActivity();
        assertTrue((web.getFlags() & Intent.FLAG_ACTIVITY_NEW_TASK) != 0);
        // Only the end of the URL is checked, so any prefix WebUrlManager puts before it is
        // accepted.
        assertTrue(web.getStringExtra("url").endsWith("aboutus"));
    }
}
