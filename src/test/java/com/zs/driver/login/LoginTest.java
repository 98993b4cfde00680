/*
 * Covers the login form. It checks the required-phone toast, a code sent to an account with no
 * password, password login to home, picking a dialling code from the list, switching the server
 * environment, and the register link. loginScreen waits for the +244 dialling code before any
 * typing. The environment test changes URLFactory and Preference, which keep their values between
 * tests, so the @After method clears the stored choice and switches back to the product entry.
 */
package com.zs.driver.login;

import android.app.Activity;
import android.content.Intent;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.zs.driver.R;
import com.zs.driver.main.MainActivity;
import com.zs.driver.model.LocalUser;
import com.zs.driver.utils.Preference;
import com.zs.driver.utils.WebUrlManager;
import com.zs.driver.web.WebActivity;
import com.zs.network.url.RunURL;
import com.zs.network.url.URLFactory;

import org.junit.After;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowToast;

import java.io.ByteArrayOutputStream;
import java.io.PrintStream;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** L3 the login form, L5 password login, L9 dialling code, L10 environment switch, L11 register. */
public class LoginTest extends LoginTestBase {

    private LoginActivity loginScreen() {
        LoginActivity login = start(LoginActivity.class);
        await(() -> "+244".equals(((TextView) login.findViewById(R.id.countryCode)).getText().toString()));
        return login;
    }

    @Test
    public void emptyPhoneShowsRequiredMessage() {
        LoginActivity login = loginScreen();
        tap(login, R.id.login);
        // An empty phone field gets the R.string.这是必填项 toast and starts no screen.
        assertEquals(login.getString(R.string.这是必填项), ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void phoneWithoutPasswordGetsSmsCode() {
        gateway.control().createDriver("923000021", null);
        LoginActivity login = loginScreen();
        type(login, R.id.phoneInout, "923000021");
        tap(login, R.id.login);
        Intent code = nextStarted(CheckPhoneCodeActivity.class);
        // The smsId extra and a generated code on the gateway show that a code was requested.
        assertNotNull(code.getStringExtra("smsId"));
        assertNotNull(gateway.control().lastSmsCode("923000021"));
    }

    @Test
    public void passwordLoginReachesHome() {
        gateway.control().createDriver("923000022", "secret#2024");
        gateway.control().completeAccount("923000022");
        LoginActivity login = loginScreen();
        type(login, R.id.phoneInout, "923000022");
        tap(login, R.id.login);
        CheckPhoneCodeActivity check = follow(CheckPhoneCodeActivity.class);
        assertFalse(check.findViewById(R.id.sendPhoneHint).isShown()); // no code was sent
        type(check, R.id.passInput, "secret#2024");
        tap(check, R.id.login);
        Intent home = nextStarted(MainActivity.class);
        // Home is started with FLAG_ACTIVITY_CLEAR_TASK; the bitwise AND checks for that flag
        // alone, whatever other flags are set.
        assertTrue((home.getFlags() & Intent.FLAG_ACTIVITY_CLEAR_TASK) != 0);
        // The token saved locally must equal the one the store issued to this driver.
        assertEquals(gateway.store().driverByPhone("923000022").token, LocalUser.getLocalUser().getLoginToken());
    }

    @Test
    public void pickedDiallingCodeReturnsToLogin() {
        LoginActivity login = loginScreen();
        tap(login, R.id.countryCode);
        Intent pick = nextStarted(CountryCodeListActivity.class);
        // The list is built from the started intent so that its result can be handed back to the
        // same login screen.
        CountryCodeListActivity list = Robolectric.buildActivity(CountryCodeListActivity.class, pick).setup().get();
        RecyclerView rows = list.findViewById(R.id.recycleView);
        await(() -> rows.getAdapter().getItemCount() == 5);
        // findViewHolderForAdapterPosition finds only laid-out rows, so the list is measured and
        // laid out at 1000 by 2000 first.
        rows.measure(0, 0);
        rows.layout(0, 0, 1000, 2000);
        // Position 1 is expected to carry +351.
        rows.findViewHolderForAdapterPosition(1).itemView.performClick();
        assertEquals(Activity.RESULT_OK, shadowOf(list).getResultCode());
        // receiveResult passes the list's result to the login screen as the system does when the
        // list closes.
        shadowOf(login).receiveResult(pick, Activity.RESULT_OK, shadowOf(list).getResultIntent());
        assertEquals("+351", ((TextView) login.findViewById(R.id.countryCode)).getText().toString());
    }

    @Test
    public void environmentSwitchChangesWhereTheAppSends() {
        LoginActivity login = loginScreen();
        type(login, R.id.phoneInout, "000000");
        // The long press on appLau is made with 000000 in the phone field, and the switch screen
        // must open after it.
        login.findViewById(R.id.appLau).performLongClick();
        RuntimeURLSwitchActivity switcher = follow(RuntimeURLSwitchActivity.class);
        Spinner spinner = switcher.findViewById(R.id.spinner);
        // Every entry named test is selected in turn with no break, so the last match wins; if
        // none matches, the selection stays as it was.
        for (int i = 0; i < spinner.getCount(); i++) {
            if ("test".equals(((RunURL) spinner.getItemAtPosition(i)).getName())) {
                spinner.setSelection(i);
            }
        }
        tap(switcher, R.id.confirm);
        // The choice is stored under default_url, and the base url must now end in /test-gateway/.
        assertEquals("test", Preference.get().getString("default_url"));
        assertTrue(URLFactory.getBaseUrl().endsWith("/test-gateway/"));
        pointAtGateway(); // when another run on this machine holds port 18080, the test entry must reach this run's stand-in

        // The login screen the switch reopens talks to the test gateway, as the stand-in's log shows.
        gateway.control().createDriver("923000023", "secret#2024");
        gateway.control().completeAccount("923000023");
        // System.out is captured to read the gateway's log and restored in finally, so a failure
        // cannot leave it redirected.
        ByteArrayOutputStream log = new ByteArrayOutputStream();
        PrintStream out = System.out;
        System.setOut(new PrintStream(log, true));
        try {
            LoginActivity again = follow(LoginActivity.class);
            // a tap before the dialling codes are shown only fetches them: wait for the screen's reply first
            await(() -> "+244".equals(text(again, R.id.countryCode)));
            type(again, R.id.phoneInout, "923000023");
            tap(again, R.id.login);
            CheckPhoneCodeActivity check = follow(CheckPhoneCodeActivity.class);
            type(check, R.id.passInput, "secret#2024");
            tap(check, R.id.login);
            nextStarted(MainActivity.class);
        } finally {
            System.setOut(out);
        }
        // The log must contain the test password_login line with S0001; the whole log serves as
        // the failure message.
        assertTrue(log.toString(), log.toString().contains("test password_login -> S0001"));
    }

    /** URLFactory and Preference keep their state from one test to the next. */
    @After
    public void backToProduct() {
        // Clearing default_url and switching back to product undoes the environment test for the
        // tests that follow.
        Preference.get().setString("default_url", null);
        URLFactory.switchURL(app, URLFactory.getRuntimeURLMap(app).get("product"));
    }

    @Test
    public void registerOpensTheRegistrationPage() {
        LoginActivity login = loginScreen();
        tap(login, R.id.register);
        WebActivity web = follow(WebActivity.class);
        // The WebView's last loaded url must be the registration url from WebUrlManager.
        assertEquals(WebUrlManager.driverregister(),
                shadowOf((android.webkit.WebView) web.findViewById(R.id.webView)).getLastLoadedUrl());
    }
}
