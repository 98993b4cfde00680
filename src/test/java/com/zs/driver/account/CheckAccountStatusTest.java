/*
 * Walks a new driver through the account status screen. Each press of checkStatus shows a toast
 * naming the next missing step, and each step row opens the screen that fills it. The test uploads
 * the driver's document, then adds a vehicle and uploads its document. It then resumes the status
 * screen, confirms the dialog that appears, and checks that MainActivity opens and the locally
 * stored user is "active".
 */
package com.zs.driver.account;

import android.content.Intent;

import com.zs.driver.R;
import com.zs.driver.main.MainActivity;
import com.zs.driver.model.LocalUser;
import com.zs.driver.view.AccountStatusView;
import com.zs.driver.view.TitleBar;

import org.junit.Test;
import org.robolectric.android.controller.ActivityController;

import static org.junit.Assert.assertEquals;

/** A1: a new driver sees what is missing, fills it in, and the account turns active. */
public class CheckAccountStatusTest extends AccountTestBase {

    @Test
    public void newDriverCompletesTheAccount() {
        loginAs("923100001");
        ActivityController<CheckAccountStatusActivity> c = open(CheckAccountStatusActivity.class, new Intent());
        CheckAccountStatusActivity a = c.get();
        click(a.findViewById(R.id.checkStatus));
        awaitToast(a.getString(R.string.上传您的证件));

        AccountStatusView steps = a.findViewById(R.id.accountStatusView);
        // Step row 0 leads to the document list, row 1 to the vehicle list.
        click(steps.getChildAt(0));
        uploadDocument(open(ManagerFileActivity.class, nextStarted(ManagerFileActivity.class)).get(), 0);
        // The next press of checkStatus comes more than a second after the previous one.
        sleep(1100);
        click(a.findViewById(R.id.checkStatus));
        awaitToast(a.getString(R.string.添加带有证件的车辆));

        click(steps.getChildAt(1));
        ManagerCarActivity cars = open(ManagerCarActivity.class, nextStarted(ManagerCarActivity.class)).get();
        // The add-vehicle entry is the title bar's right icon.
        click(((TitleBar) cars.findViewById(R.id.titleBar)).getRightImageView());
        addVehicle(open(EditCarActivity.class, nextStarted(EditCarActivity.class)).get(), "LD-10-01-AA");
        // Saving the vehicle leads to its own document list, whose first row is uploaded.
        uploadDocument(open(ManagerFileActivity.class, nextStarted(ManagerFileActivity.class)).get(), 0);

        // After the pause/resume cycle the screen shows a dialog with a sure button; confirming it
        // opens MainActivity.
        c.pause().resume();
        click(dialogWith(R.id.sure).findViewById(R.id.sure));
        nextStarted(MainActivity.class);
        assertEquals("active", LocalUser.getLocalUser().getUser().getStatus());
    }
}
