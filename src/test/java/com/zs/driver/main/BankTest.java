/*
 * Drives the bank screens as a user would: the bank screen opens the edit screen, and saving there
 * closes it. addBank is the shared first step. Each test then checks one of three things: the
 * saved number shown on the bank screen, a validation toast, or the longer number a different bank
 * accepts.
 */
package com.zs.driver.main;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.zs.driver.R;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

/** H11: the bank account is added on the edit screen and shown on the bank screen. */
public class BankTest extends HomeTestBase {

    /**
     * Returns the edit screen only after it shows BAI as the bank, so later steps act on a
     * filled-in form.
     */
    private ModifyBankActivity addBank(BankActivity bank) {
        until(() -> bank.findViewById(R.id.addBank).isShown());
        click(bank.findViewById(R.id.addBank));
        // nextStarted asserts that the tap started ModifyBankActivity; Robolectric does not launch
        // it, so it is built from that intent.
        ModifyBankActivity edit = Robolectric.buildActivity(ModifyBankActivity.class, nextStarted(ModifyBankActivity.class)).setup().get();
        TextView name = edit.findViewById(R.id.bank);
        until(() -> "BAI".contentEquals(name.getText()));
        return edit;
    }

    @Test
    public void savedAccountIsShown() {
        loginAs("923400001");
        ActivityController<BankActivity> bank = Robolectric.buildActivity(BankActivity.class).setup();
        ModifyBankActivity edit = addBank(bank.get());
        ((EditText) edit.findViewById(R.id.bankNumInput)).setText("004012345678901234567");
        click(edit.findViewById(R.id.updateBank));
        until(edit::isFinishing);

        // Pausing and resuming makes the bank screen show the account again; the saved number
        // appears as AO06 followed by the 21 typed digits.
        bank.pause().resume();
        TextView number = bank.get().findViewById(R.id.bankInfo);
        until(() -> "AO06004012345678901234567".contentEquals(number.getText()));
        assertEquals("BAI", ((TextView) bank.get().findViewById(R.id.bank)).getText().toString());
    }

    @Test
    public void wrongAccountNumberShowsItsMessage() {
        loginAs("923400002");
        ModifyBankActivity edit = addBank(Robolectric.buildActivity(BankActivity.class).setup().get());
        ((EditText) edit.findViewById(R.id.bankNumInput)).setText("0040123");
        click(edit.findViewById(R.id.updateBank));
        // Checked with no wait: the 7-digit number is refused on the edit screen itself, and the
        // screen stays open.
        assertEquals(edit.getString(R.string.请输入正确的银行卡), ShadowToast.getTextOfLatestToast());
        assertFalse(edit.isFinishing());
    }

    /** H11: a bank without a fixed length, picked after one with it, takes a longer number whole. */
    @Test
    public void bankWithoutFixedLengthTakesLongerNumbers() {
        loginAs("923400003");
        ModifyBankActivity edit = addBank(Robolectric.buildActivity(BankActivity.class).setup().get());
        click(edit.findViewById(R.id.bank));
        View picker = ShadowDialog.getLatestDialog().getWindow().getDecorView();
        click(withText(picker, "BNI"));
        click(picker.findViewWithTag("submit"));
        EditText number = edit.findViewById(R.id.bankNumInput);
        // The 25 digits read back whole, so no length limit set for BAI stays on the field.
        number.setText("0123456789012345678901234");
        assertEquals("0123456789012345678901234", number.getText().toString());
    }
}
