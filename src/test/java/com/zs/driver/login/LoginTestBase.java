package com.zs.driver.login;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.EditText;

import com.zs.bean.mine.UserInfo;
import com.zs.driver.model.LocalUser;
import com.zs.driver.testkit.GatewayTestBase;

import org.junit.Before;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;

import gateway.Control;
import gateway.Store;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

/**
 * Steps shared by the login and settings tests: a fresh start (no account number or dialling code
 * kept from an earlier test), typing, tapping, and following the app from one screen to the next it starts.
 */
public abstract class LoginTestBase extends GatewayTestBase {
    @Before
    public void freshUser() {
        LocalUser.getLocalUser().setUser(null, null);
        LocalUser.getLocalUser().setMobileArea(null);
        grantLocation();
        shadowOf(app).grantPermissions(Manifest.permission.READ_CONTACTS);
    }

    /** A driver (with this password, or none) logged in as the app stores a login, account active. */
    protected Store.Driver loggedIn(String phone, String password) {
        Store.Driver d = loginAs(phone);
        d.passwordMd5 = password == null ? null : Control.md5(password);
        UserInfo user = LocalUser.getLocalUser().getUser();
        user.setStatus("active");
        LocalUser.getLocalUser().setUser(user, phone);
        return d;
    }

    /** Waits for the app to start the next screen, checks it is this one, and opens it as Android would. */
    protected <A extends Activity> A follow(Class<A> cls) {
        Intent next = nextStarted(cls);
        return Robolectric.buildActivity(cls, next).setup().get();
    }

    /** As the base's, but waits without moving the main looper's clock. */
    @Override
    protected Intent nextStarted(Class<?> cls) {
        Intent next = nextStartedIntent();
        assertEquals(cls.getName(), next.getComponent().getClassName());
        return next;
    }

    protected Intent nextStartedIntent() {
        Intent[] next = new Intent[1];
        await(() -> (next[0] = shadowOf(app).getNextStartedActivity()) != null);
        return next[0];
    }

    /** Buttons take one tap a second (throttleFirst on the real clock). */
    protected static void waitThrottle() {
        sleep(1100);
    }

    /** Waits for the request a screen sent on opening (it shows the loading dialog meanwhile). */
    protected static void awaitLoaded() {
        await(() -> ShadowDialog.getLatestDialog() == null || !ShadowDialog.getLatestDialog().isShowing());
    }

    /** Taps the text with this label in the dialog on screen (SmartDialog's buttons are plain texts). */
    protected static void tapInDialog(String label) {
        View[] found = new View[1];
        await(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing()
                && (found[0] = withText(ShadowDialog.getLatestDialog().getWindow().getDecorView(), label)) != null);
        found[0].performClick();
    }

    protected static void type(Activity a, int id, String text) {
        ((EditText) a.findViewById(id)).setText(text);
    }

    protected static void tap(Activity a, int id) {
        View v = a.findViewById(id);
        v.performClick();
    }
}
