/*
 * Runs the app from LauncherActivity under Robolectric against a gateway listening on port 18080
 * and follows the chain of activities it starts. Each round builds and sets up the activity from
 * the previous intent, then idles the main looper until that activity starts another. It then
 * prints the activity class and every visible non-empty text or hint in its view tree. The chain
 * ends when an activity starts nothing within the wait, or after ten screens.
 */
package com.zs.driver;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.zs.driver.login.LauncherActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowApplication;

import gateway.Gateway;

import static org.robolectric.Shadows.shadowOf;

/**
 * The start (README): the host's part only. It starts the gateway stand-in, launches the app from its
 * launcher activity inside Robolectric through the App the manifest names, and prints each activity
 * that comes to the front with the texts on its screen. Run it with the README's start command.
 */
@RunWith(RobolectricTestRunner.class)
public class StartApp {

    @Test
    public void start() throws Exception {
        // Started first so it is listening before any activity runs.
        Gateway.start(18080);
        ShadowApplication app = shadowOf(RuntimeEnvironment.getApplication());
        // Granted in the shadow application up front, so permission checks for location succeed
        // without a prompt.
        app.grantPermissions(Manifest.permission.ACCESS_COARSE_LOCATION, Manifest.permission.ACCESS_FINE_LOCATION,
                Manifest.permission.ACCESS_BACKGROUND_LOCATION);
        Intent next = new Intent(RuntimeEnvironment.getApplication(), LauncherActivity.class);
        // The cap of 10 screens also ends a cycle of activities that keep starting each other.
        for (int shown = 0; next != null && shown < 10; shown++) {
            ActivityController<? extends Activity> controller =
                    Robolectric.buildActivity(activityClass(next), next).setup();
            Intent started = null;
            // Each screen gets up to 250 rounds of looper idle plus a 20 ms sleep, about 5
            // seconds, for replies posted to the main looper to arrive and start the next screen.
            for (int i = 0; i < 250 && started == null; i++) {
                shadowOf(Looper.getMainLooper()).idle();
                // getNextStartedActivity consumes the recorded intent, so each started activity is
                // taken once.
                started = app.getNextStartedActivity();
                if (started == null) {
                    Thread.sleep(20);
                }
            }
            // The screen is printed only after the wait, so texts filled in by replies during it
            // appear.
            Activity activity = controller.get();
            System.out.println("== " + activity.getClass().getName());
            printTexts(activity.getWindow().getDecorView(), "   ");
            // null when nothing was started, which ends the outer loop.
            next = started;
        }
    }

    @SuppressWarnings("unchecked")
    private static Class<? extends Activity> activityClass(Intent intent) throws ClassNotFoundException {
        // Needs an explicit component in the intent, since the class is looked up by its name.
        return (Class<? extends Activity>) Class.forName(intent.getComponent().getClassName());
    }

    private static void printTexts(View view, String indent) {
        // A hidden (INVISIBLE or GONE) view skips its whole subtree.
        if (view.getVisibility() != View.VISIBLE) {
            return;
        }
        if (view instanceof TextView) {
            TextView text = (TextView) view;
            // An empty field with a hint prints the hint; a view whose text and hint are both
            // empty or null prints nothing.
            CharSequence shown = text.getText().length() > 0 ? text.getText() : text.getHint();
            if (shown != null && shown.length() > 0) {
                System.out.println(indent + shown);
            }
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            // Children print in order at the same indent, so the output is a flat list rather than
            // a nested tree.
            for (int i = 0; i < group.getChildCount(); i++) {
                printTexts(group.getChildAt(i), indent);
            }
        }
    }
}
