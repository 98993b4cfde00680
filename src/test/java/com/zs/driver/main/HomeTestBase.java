package com.zs.driver.main;

import android.app.Dialog;
import android.content.Intent;
import android.location.Location;
import android.location.LocationManager;
import android.os.Looper;
import android.os.SystemClock;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.zs.driver.R;
import com.zs.driver.model.LocalUser;
import com.zs.driver.testkit.GatewayTestBase;
import com.zs.driver.utils.DownService;

import org.junit.Before;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;

import java.time.Duration;

import gateway.Store;

import static org.robolectric.Shadows.shadowOf;

/**
 * Steps shared by the home-screen tests: a located driver, the home screen going online, the
 * 6 s poll, DownService calls run as Android runs them, taps, dialogs.
 */
public abstract class HomeTestBase extends GatewayTestBase {
    /** The driver waits at Largo da Independência; trips start a few hundred metres away. */
    protected static final double LAT = -8.81800, LNG = 13.23600, PICKUP_LAT = -8.82000, PICKUP_LNG = 13.23800,
            DEST_LAT = -8.99560, DEST_LNG = 13.27120;

    @Before
    public void locatedDevice() {
        LocalUser.getLocalUser().loginOut();
        TripManager.clear();
        TripManager.hasDispatchTrip = false;
        grantLocation();
        LocationManager lm = app.getSystemService(LocationManager.class);
        shadowOf(lm).setProviderEnabled(LocationManager.GPS_PROVIDER, true);
        shadowOf(lm).setProviderEnabled(LocationManager.NETWORK_PROVIDER, true);
        Location l = new Location(LocationManager.GPS_PROVIDER);
        l.setLatitude(LAT);
        l.setLongitude(LNG);
        l.setAccuracy(5);
        l.setTime(System.currentTimeMillis());
        l.setElapsedRealtimeNanos(SystemClock.elapsedRealtimeNanos());
        shadowOf(lm).simulateLocation(l);
    }

    /** The home screen of a logged-in driver, after its driver info arrived. */
    protected MainActivity home() {
        MainActivity a = start(MainActivity.class, new Intent());
        TextView carPle = a.findViewById(R.id.carPle);
        String addCar = a.getString(R.string.添加车辆);
        until(() -> addCar.contentEquals(a.mSwitchCar.getText()) || carPle.getText().length() > 0);
        return a;
    }

    /** The home screen after the driver tapped the status label and is online. */
    protected MainActivity online(Store.Driver d) {
        MainActivity a = home();
        until(() -> {
            if (!"online".equals(d.status)) {
                clickOnce(a.mTitleBar.getCustomView());
            }
            return isOnline(a);
        });
        return a;
    }

    static boolean isOnline(MainActivity a) {
        TextView status = a.findViewById(R.id.status);
        return a.getString(R.string.online).contentEquals(status.getText());
    }

    /** Lets the home screen's 6 s timer fire once. */
    protected static void tick() {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(6));
    }

    /** Runs the DownService call with this action the app started, as Android runs an IntentService. */
    protected void runDownService(String action) {
        Intent[] found = new Intent[1];
        until(() -> {
            Intent i;
            while (found[0] == null && (i = shadowOf(app).getNextStartedService()) != null) {
                if (DownService.class.getName().equals(i.getComponent().getClassName()) && action.equals(i.getAction())) {
                    found[0] = i;
                }
            }
            return found[0] != null;
        });
        Robolectric.buildIntentService(DownService.class, found[0]).create().handleIntent();
    }

    /** A tap; buttons take one tap a second (throttleFirst on the real clock), so a repeat waits that long. */
    protected static void clickOnce(View v) {
        v.performClick();
        shadowOf(Looper.getMainLooper()).idle();
        sleep(1100);
    }

    /** The dialog with this view that the action brings up, once it shows (not the loading dialog). */
    protected static Dialog dialogAfter(int viewId, Runnable action) {
        Dialog before = ShadowDialog.getLatestDialog();
        action.run();
        until(() -> {
            Dialog d = ShadowDialog.getLatestDialog();
            return d != before && d.isShowing() && d.findViewById(viewId) != null;
        });
        return ShadowDialog.getLatestDialog();
    }

    /** Whether a view under root shows exactly this text. */
    protected static boolean hasText(View root, CharSequence text) {
        return withText(root, text) != null;
    }

    /** Taps row n of a list, once it is laid out. */
    protected static void clickRow(RecyclerView list, int n) {
        click(row(list, n, 0));
    }
}
