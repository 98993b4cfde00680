/*
 * Walks the phone login paths that pass through CheckPhoneCodeActivity. They are an SMS code login
 * reaching home, a password login of an incomplete account sent to account status, a wrong code
 * refused, a forgotten password reset by code, and a first login that must set a password. Each
 * test creates drivers through gateway.control() and reads the generated code with lastSmsCode.
 * The code is entered in the first child of VerificationCodeInput. Screen changes are followed
 * with follow and nextStarted, which wait for the app to start the named activity.
 */
package com.zs.driver.login;

import android.widget.EditText;

import com.zs.driver.R;
import com.zs.driver.account.CheckAccountStatusActivity;
import com.zs.driver.main.MainActivity;
import com.zs.driver.model.LocalUser;
import com.zs.driver.view.VerificationCodeInput;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import gateway.Control;
import gateway.Store;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** L4 SMS code login, L6 forgotten password, L7 first password. */
public class CodeLoginTest extends LoginTestBase {

    /** From the login form to the code or password screen for this phone. */
    private CheckPhoneCodeActivity codeScreen(String phone) {
        LoginActivity login = start(LoginActivity.class);
        // A tap on login before the dialling code is shown only fetches the codes, so the phone is
        // typed after +244 appears.
        await(() -> text(login, R.id.countryCode).equals("+244"));
        type(login, R.id.phoneInout, phone);
        tap(login, R.id.login);
        return follow(CheckPhoneCodeActivity.class);
    }

    private static void typeCode(CheckPhoneCodeActivity a, String code) {
        ((EditText) ((VerificationCodeInput) a.findViewById(R.id.verificationCodeInput)).getChildAt(0)).setText(code);
    }

    @Test
    public void smsCodeLogsInAndReachesHome() {
        // The driver has a password and a completed account, so the code login reaches
        // MainActivity; without completeAccount it would go to CheckAccountStatusActivity, as the
        // next test shows.
        gateway.control().createDriver("923000031", "secret#2024");
        gateway.control().completeAccount("923000031");
        CheckPhoneCodeActivity check = codeScreen("923000031");
        // A driver with a password lands in password mode, so the type switch is what sends a code
        // and shows its hint.
        tap(check, R.id.loginTypeSwitch);
        assertTrue(check.findViewById(R.id.sendPhoneHint).isShown());
        // the code reply has reached the screen once its countdown button loses its background
        await(() -> check.findViewById(R.id.getPhoneCode).getBackground() == null);
        typeCode(check, gateway.control().lastSmsCode("923000031"));
        nextStarted(MainActivity.class);
    }

    @Test
    public void incompleteAccountIsSentToAccountStatus() {
        gateway.control().createDriver("923000035", "secret#2024");
        CheckPhoneCodeActivity check = codeScreen("923000035");
        type(check, R.id.passInput, "secret#2024");
        tap(check, R.id.login);
        nextStarted(CheckAccountStatusActivity.class);
    }

    @Test
    public void wrongCodeIsRefused() {
        // With no password, reaching the code screen sends a code at once, so lastSmsCode already
        // has a value.
        gateway.control().createDriver("923000032", null);
        CheckPhoneCodeActivity check = codeScreen("923000032");
        String code = gateway.control().lastSmsCode("923000032");
        // The entered code can never equal the real one: if the real code is 000000, 111111 is
        // typed instead.
        typeCode(check, code.equals("000000") ? "111111" : "000000");
        await(() -> "Wrong verification code".equals(ShadowToast.getTextOfLatestToast()));
        assertFalse(ShadowDialog.getLatestDialog().isShowing()); // the error closed the loading dialog
        EditText box = (EditText) ((VerificationCodeInput) check.findViewById(R.id.verificationCodeInput)).getChildAt(0);
        // After the refusal the code box is emptied, no screen is started and the local user stays
        // logged out.
        assertEquals("", box.getText().toString());
        assertNull(shadowOf(app).getNextStartedActivity());
        assertFalse(LocalUser.getLocalUser().isLogin());
    }

    @Test
    public void forgottenPasswordIsResetByCode() {
        gateway.control().createDriver("923000033", "secret#2024");
        CheckPhoneCodeActivity check = codeScreen("923000033");
        tap(check, R.id.forgetPass);
        // the code reply has reached the screen once its countdown button loses its background
        await(() -> check.findViewById(R.id.getPhoneCode).getBackground() == null);
        typeCode(check, gateway.control().lastSmsCode("923000033"));
        ModifyPassWordActivity set = follow(ModifyPassWordActivity.class);
        setPassword(set, "changed#2025");
        nextStarted(MainActivity.class);
        // The stored hash must match the md5 of the new password, showing that the reset reached
        // the gateway.
        assertEquals(Control.md5("changed#2025"), gateway.store().driverByPhone("923000033").passwordMd5);
    }

    @Test
    public void firstLoginByCodeSetsPasswordAndReachesHome() {
        // createDriver returns the driver's id, which is the key into the store's drivers map.
        Store.Driver d = gateway.store().drivers.get(gateway.control().createDriver("923000034", null));
        CheckPhoneCodeActivity check = codeScreen("923000034");
        typeCode(check, gateway.control().lastSmsCode("923000034"));
        ModifyPassWordActivity set = follow(ModifyPassWordActivity.class);

        // Letters and digits only are refused before anything is sent.
        setPassword(set, "password1");
        // The pass_hint toast is shown and passwordMd5 is still null, so the refused password
        // never reached the store.
        assertEquals(set.getString(R.string.pass_hint), ShadowToast.getTextOfLatestToast());
        assertNull(d.passwordMd5);

        // Submit takes only one tap a second, so the second attempt waits past the throttle.
        waitThrottle();
        setPassword(set, "secret#2024");
        nextStarted(MainActivity.class);
        assertEquals(Control.md5("secret#2024"), d.passwordMd5);
        // Once a password is set, the locally stored user no longer needs a password reset.
        assertFalse(LocalUser.getLocalUser().getUser().isNeedResetPassword());
    }

    private static void setPassword(ModifyPassWordActivity a, String password) {
        type(a, R.id.firstPassInput, password);
        type(a, R.id.secondPassInput, password);
        tap(a, R.id.submit);
    }
}
