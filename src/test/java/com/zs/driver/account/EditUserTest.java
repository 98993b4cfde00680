/*
 * Tests the profile edit screen for a logged-in driver whose gateway record has an email and name
 * and whose local mobile area code is 244. One test changes the phone number: a wrong code is
 * rejected and leaves the record alone, then the code the gateway recorded for the new number
 * saves it both on the gateway and in LocalUser. The other test empties the first name, then the
 * surname, and checks that each field is marked as required and nothing is saved.
 */
package com.zs.driver.account;

import android.app.Dialog;
import android.content.Intent;
import android.widget.EditText;

import com.zs.bean.other.MobileArea;
import com.zs.driver.R;
import com.zs.driver.model.LocalUser;
import com.zs.driver.view.VerificationCodeInput;

import org.junit.Test;

import gateway.Store;

import static org.junit.Assert.assertEquals;

/** A4: the profile edit; a new phone number needs the code the stand-in sent. */
public class EditUserTest extends AccountTestBase {

    /**
     * Waits until the loaded profile has filled the form, so the test's edits are made after that
     * fill.
     */
    private EditUserActivity profile(String phone) {
        Store.Driver d = loginAs(phone);
        d.email = "driver@example.com";
        d.name = "Ana";
        MobileArea area = new MobileArea();
        area.setvPhoneCode("244");
        LocalUser.getLocalUser().setMobileArea(area);
        EditUserActivity a = open(EditUserActivity.class, new Intent()).get();
        // contentEquals compares the stored String with the EditText's Editable contents.
        until(() -> d.email.contentEquals(((EditText) a.findViewById(R.id.emiEdit)).getText()));
        return a;
    }

    /**
     * The code goes into the first child EditText of the VerificationCodeInput.
     */
    private static void typeCode(Dialog dialog, String code) {
        ((EditText) ((VerificationCodeInput) dialog.findViewById(R.id.verificationCodeInput)).getChildAt(0)).setText(code);
    }

    @Test
    public void newPhoneNeedsTheSentCode() {
        EditUserActivity a = profile("923100004");
        Store.Driver d = gateway.store().driverByPhone("923100004");
        ((EditText) a.findViewById(R.id.phoneInout)).setText("923100044");
        click(a.findViewById(R.id.editUserInfo));
        Dialog code = dialogWith(R.id.verificationCodeInput);
        String sent = gateway.control().lastSmsCode("923100044");
        // Picks a code that surely differs from the one sent: "000000", or "111111" when "000000"
        // itself was sent.
        typeCode(code, sent.equals("000000") ? "111111" : "000000");
        awaitToast("Wrong verification code");
        // The rejected code left the gateway record on the old number.
        assertEquals("923100004", d.phone);

        // The second press of editUserInfo comes more than a second after the first.
        sleep(1100);
        click(a.findViewById(R.id.editUserInfo));
        // The code is read after the second press, so it is the latest one recorded for the new
        // number.
        typeCode(dialogWith(R.id.verificationCodeInput), gateway.control().lastSmsCode("923100044"));
        until(a::isFinishing);
        assertEquals("923100044", d.phone);
        assertEquals("923100044", LocalUser.getLocalUser().getUser().getPhone());
        assertEquals("923100044", LocalUser.getLocalUser().getAccountNum()); // a later save needs no code
    }

    @Test
    public void emptyNameOrSurnameIsMarkedAndNotSaved() {
        EditUserActivity a = profile("923100014");
        Store.Driver d = gateway.store().driverByPhone("923100014");
        EditText first = a.findViewById(R.id.mingZiEdit);
        first.setText("");
        click(a.findViewById(R.id.editUserInfo));
        // String.valueOf turns the CharSequence error (or null, as "null") into a String that
        // compares with the resource text.
        assertEquals(a.getString(R.string.这是必填项), String.valueOf(first.getError()));
        sleep(1100);
        // A second later the gateway name is still "Ana", so the empty first name was not saved.
        assertEquals("Ana", d.name);

        first.setText("Ana");
        EditText surname = a.findViewById(R.id.xingEdit);
        surname.setText("");
        click(a.findViewById(R.id.editUserInfo));
        assertEquals(a.getString(R.string.这是必填项), String.valueOf(surname.getError()));
        assertEquals("923100014", d.phone);
    }
}
