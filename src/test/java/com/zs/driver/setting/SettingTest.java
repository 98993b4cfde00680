/*
 * Drives the settings entries against the gateway: each test logs a driver in, taps one entry,
 * follows the screen it opens and checks the outcome in the gateway's store or in the app's local
 * state. The password change is checked by its stored MD5 hash, logout by the cleared token and
 * login flag, and the language switch by the stored locale and a restart that clears the task. The
 * menu test checks the URL the web view loaded and a hidden screen opened by repeated taps on the
 * title; the update test runs the download through DownService and checks the install intent and
 * the saved file.
 */
package com.zs.driver.setting;

import android.content.Intent;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.ListView;

import com.zs.driver.R;
import com.zs.driver.login.LauncherActivity;
import com.zs.driver.login.LoginActivity;
import com.zs.driver.login.LoginTestBase;
import com.zs.driver.login.ModifyPassWordActivity;
import com.zs.driver.model.LocalUser;
import com.zs.driver.utils.DownService;
import com.zs.driver.utils.LanguageUtils;
import com.zs.driver.utils.UpdateAppDialogHelper;
import com.zs.driver.utils.WebUrlManager;
import com.zs.driver.web.WebActivity;

import org.junit.Test;
import org.robolectric.Robolectric;

import java.io.File;
import java.nio.file.Files;

import gateway.Control;
import gateway.Store;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** L8 change password, L12 log out, L13 language, L15 menu and web pages, L16 app update. */
public class SettingTest extends LoginTestBase {

    @Test
    public void changePasswordWithTheCurrentOne() {
        Store.Driver d = loggedIn("923000041", "secret#2024");
        tap(start(SettingActivity.class), R.id.modifyPassword);
        ModifyPassWordActivity change = follow(ModifyPassWordActivity.class);
        // the labels read current, new, confirm from the top, the order the checks read the inputs in
        ViewGroup form = (ViewGroup) change.findViewById(R.id.firstTile).getParent();
        // Child indexes in the shared parent must rise from the first tile to the third, so the
        // labels appear in the same order as the inputs.
        assertTrue(form.indexOfChild(change.findViewById(R.id.firstTile)) < form.indexOfChild(change.findViewById(R.id.secondTile)));
        assertTrue(form.indexOfChild(change.findViewById(R.id.secondTile)) < form.indexOfChild(change.findViewById(R.id.thirdTile)));
        type(change, R.id.firstPassInput, "secret#2024");
        type(change, R.id.secondPassInput, "changed#2025");
        type(change, R.id.thirdPassInput, "changed#2025");
        tap(change, R.id.submit);
        await(change::isFinishing);
        // The gateway keeps only the MD5 of the password, so the new password is compared in
        // hashed form.
        assertEquals(Control.md5("changed#2025"), d.passwordMd5);
    }

    @Test
    public void logoutReturnsToLogin() {
        Store.Driver d = loggedIn("923000042", "secret#2024");
        tap(start(SettingActivity.class), R.id.logout);
        nextStarted(LoginActivity.class);
        // Logout must clear the driver's token on the gateway side as well as the local login.
        assertEquals(null, d.token);
        assertFalse(LocalUser.getLocalUser().isLogin());
    }

    @Test
    public void switchLanguageRestartsInIt() {
        loggedIn("923000043", "secret#2024");
        tap(start(SettingActivity.class), R.id.changeLanguage);
        SwitchLanguageActivity languages = follow(SwitchLanguageActivity.class);
        ListView list = languages.findViewById(R.id.languageList);
        // getView builds the view of row 0 to pass with the click, which selects the first
        // language in the list.
        list.performItemClick(list.getAdapter().getView(0, null, list), 0, 0);
        assertEquals("en", LanguageUtils.getUserLocale(app).getLanguage());
        Intent restart = nextStarted(LauncherActivity.class);
        // Without CLEAR_TASK the old screens would stay in the back stack in the old language.
        assertTrue((restart.getFlags() & Intent.FLAG_ACTIVITY_CLEAR_TASK) != 0);
    }

    @Test
    public void menuOpensWebPagesAndTheHiddenTestScreen() {
        loggedIn("923000044", "secret#2024");
        SettingActivity setting = start(SettingActivity.class);
        tap(setting, R.id.aboutUs);
        WebActivity web = follow(WebActivity.class);
        // The web screen must load exactly the URL WebUrlManager gives for the about-us page.
        assertEquals(WebUrlManager.aboutus(), shadowOf((WebView) web.findViewById(R.id.webView)).getLastLoadedUrl());

        View title = setting.findViewById(R.id.titleBar);
        // All nine presses share one down time, and their event times step 100 ms apart (0 to 800
        // ms), so they count as a quick series of taps at the centre of the title bar.
        long now = SystemClock.uptimeMillis();
        for (int i = 0; i < 9; i++) { // on the title text, away from the back arrow
            title.dispatchTouchEvent(MotionEvent.obtain(now, now + i * 100, MotionEvent.ACTION_DOWN,
                    title.getWidth() / 2f, title.getHeight() / 2f, 0));
        }
        follow(TestActivity.class);
    }

    @Test
    public void newVersionIsDownloadedAndInstalled() throws Exception {
        loggedIn("923000045", "secret#2024");
        gateway.control().publishRelease("6.7.0", 6700, false, "apk of 6.7.0");
        SettingActivity setting = start(SettingActivity.class);
        // Before the tap the version row shows the running app's version, which is lower than the
        // published 6700 release.
        assertNotNull(withText(setting.findViewById(R.id.appVersion), "6.6.30"));
        tap(setting, R.id.appVersion);
        tapInDialog(setting.getString(R.string.update_now));
        // The update dialog starts a service with the download action, not a screen.
        Intent download = shadowOf(app).getNextStartedService();
        assertEquals(UpdateAppDialogHelper.ACTION_DOWNLOAD_APK, download.getAction());
        // handleIntent runs on the test thread, so the file has been written before the lines
        // below read it.
        Robolectric.buildIntentService(DownService.class, download).create().handleIntent();

        Intent install = nextStartedIntent();
        assertEquals(Intent.ACTION_VIEW, install.getAction());
        // This MIME type hands the file to the system package installer.
        assertEquals("application/vnd.android.package-archive", install.getType());
        // The saved file must hold exactly the release's payload, showing the bytes were written
        // unchanged to update.apk in the files directory.
        assertEquals("apk of 6.7.0", new String(Files.readAllBytes(new File(app.getFilesDir(), "update.apk").toPath()), "UTF-8"));
    }
}
