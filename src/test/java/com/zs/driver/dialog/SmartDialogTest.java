/*
 * Checks that SmartDialog.solo keeps one dialog per activity. Repeated calls for the same activity
 * return the same instance, and showing it again replaces the dialog on screen, while another
 * activity gets its own. Destroying the first activity closes its dialog and leaves the other
 * activity's dialog open. BaseActivityTest.PlainActivity serves as the bare host screen.
 */
package com.zs.driver.dialog;

import android.app.Dialog;

import com.zs.driver.base.BaseActivityTest;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
public class SmartDialogTest {

    @Test
    public void soloKeepsOneDialogPerActivity() {
        ActivityController<BaseActivityTest.PlainActivity> first = Robolectric.buildActivity(BaseActivityTest.PlainActivity.class).setup();
        BaseActivityTest.PlainActivity a = first.get();
        BaseActivityTest.PlainActivity b = Robolectric.buildActivity(BaseActivityTest.PlainActivity.class).setup().get();

        SmartDialog.solo(a).setMessage("first").show();
        // The first shown dialog is captured so it can be compared with the one shown by the
        // second call on the same activity.
        Dialog firstDialog = ShadowDialog.getLatestDialog();
        SmartDialog.solo(b).setMessage("other screen").show();
        SmartDialog.solo(a).setMessage("second").show();
        Dialog secondDialog = ShadowDialog.getLatestDialog();

        assertSame(SmartDialog.solo(a), SmartDialog.solo(a));
        assertNotSame(SmartDialog.solo(a), SmartDialog.solo(b));
        // The first dialog is closed and the second is showing, so each show on the same solo
        // instance opens a new Dialog and closes the previous one.
        assertFalse(firstDialog.isShowing());
        assertTrue(secondDialog.isShowing());
        assertTrue(SmartDialog.solo(b).isShowing());

        // Destroying the first activity must close its dialog and leave the second activity's
        // dialog untouched.
        first.destroy();
        assertFalse(secondDialog.isShowing());
        assertTrue(SmartDialog.solo(b).isShowing());
    }
}
