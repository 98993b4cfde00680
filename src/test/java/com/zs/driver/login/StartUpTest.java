/*
 * Checks what LauncherActivity does on start. Without a stored user it reaches the login form, and
 * with a logged-in active driver it reaches MainActivity. It also starts DownService with
 * ACTION_INIT, whose handling stores an AppConfig. The crash test calls the default uncaught
 * exception handler, expects the crash screen, and expects the restart button to start the
 * launcher again. Preference keeps values between tests, so the stored config is cleared after
 * each one.
 */
package com.zs.driver.login;

import android.content.Intent;
import android.widget.TextView;

import com.zs.bean.other.AppConfig;
import com.zs.driver.CrashInfoActivity;
import com.zs.driver.R;
import com.zs.driver.main.MainActivity;
import com.zs.driver.utils.DownService;
import com.zs.driver.utils.Preference;

import org.junit.After;
import org.junit.Test;
import org.robolectric.Robolectric;

import java.security.Permission;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** L1 start-up routing, L2 the config download it starts, L14 the crash screen. */
public class StartUpTest extends LoginTestBase {

    @Test
    public void freshStartReachesLogin() {
        start(LauncherActivity.class);
        LoginActivity login = follow(LoginActivity.class);
        await(() -> "+244".equals(((TextView) login.findViewById(R.id.countryCode)).getText().toString()));
    }

    @Test
    public void loggedInActiveDriverReachesHome() {
        // loggedIn stores the login with an active status, which sends the launcher straight to
        // home.
        loggedIn("923000011", "secret#2024");
        start(LauncherActivity.class);
        nextStarted(MainActivity.class);
    }

    @Test
    public void startDownloadsDriverConfig() {
        start(LauncherActivity.class);
        Intent service = shadowOf(app).getNextStartedService();
        assertEquals(DownService.ACTION_INIT, service.getAction());
        // Robolectric records started services without running them, so the test builds
        // DownService and hands it the intent itself.
        Robolectric.buildIntentService(DownService.class, service).create().handleIntent();
        await(() -> Preference.get().getAppConfig() != null);
        AppConfig config = Preference.get().getAppConfig();
        // The downloaded config must carry three cancel reasons.
        assertEquals(3, config.getCancelReasons().size());
    }

    /** Preference keeps its values from one test to the next: the next test downloads its own config. */
    @After
    public void forgetConfig() {
        Preference.get().setAppConfig(null);
    }

    @Test
    public void uncaughtExceptionOpensCrashScreen() {
        Throwable crash = new IllegalStateException("boom");
        // This security manager allows every permission but turns a process exit into a
        // SecurityException, so the handler's exit cannot end the test run.
        System.setSecurityManager(new SecurityManager() {
            @Override
            public void checkPermission(Permission perm) {
            }

            @Override
            public void checkExit(int status) {
                throw new SecurityException("exit " + status);
            }
        });
        try {
            // The handler called here is the process-wide default, the one an uncaught exception
            // on any thread would reach.
            Thread.getDefaultUncaughtExceptionHandler().uncaughtException(Thread.currentThread(), crash);
        } catch (SecurityException expected) {
            // App.showCrashInfo ends the process after starting the crash screen.
        } finally {
            // The security manager is removed in finally so that later tests run without it.
            System.setSecurityManager(null);
        }
        CrashInfoActivity screen = follow(CrashInfoActivity.class);
        assertTrue(((TextView) screen.findViewById(R.id.crashInfo)).getText().toString().contains("boom"));
        // The crash screen's restart button must start LauncherActivity again.
        tap(screen, R.id.restartApp);
        nextStarted(LauncherActivity.class);
    }
}
