package com.zs.driver.account;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.net.Uri;
import android.os.Looper;
import android.view.MotionEvent;
import android.view.View;
import android.widget.EditText;

import com.zs.driver.R;
import com.zs.driver.testkit.GatewayTestBase;

import org.junit.Before;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.ByteArrayInputStream;
import java.util.List;
import java.util.function.Predicate;

import gateway.Store;

import static org.robolectric.Shadows.shadowOf;

/**
 * Steps shared by the account and wallet tests: opening screens, taps and touches as a user makes
 * them, the dialogs they bring up, and the vehicle and document steps several jobs go through.
 */
public abstract class AccountTestBase extends GatewayTestBase {
    @Before
    public void grantStorage() {
        shadowOf(app).grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE);
    }

    protected <A extends Activity> ActivityController<A> open(Class<A> cls, Intent intent) {
        return Robolectric.buildActivity(cls, intent.setClass(app, cls)).setup();
    }

    /** The upload screen reacts to touches, not clicks. */
    protected static void touch(View v) {
        v.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 0, 0, 0));
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** The dialog on screen holding a view with this id (the loading dialog may be shown after it). */
    protected static Dialog dialogWith(int id) {
        return shown(d -> d.findViewById(id) != null);
    }

    /** Confirms the date/year picker on screen at the date it opened on. */
    protected static void confirmPicker() {
        click(shown(d -> d.getWindow().getDecorView().findViewWithTag("submit") != null)
                .getWindow().getDecorView().findViewWithTag("submit"));
    }

    private static Dialog shown(Predicate<Dialog> which) {
        Dialog[] found = new Dialog[1];
        until(() -> {
            List<Dialog> all = ShadowDialog.getShownDialogs();
            for (int i = all.size() - 1; i >= 0 && found[0] == null; i--) {
                if (all.get(i).isShowing() && which.test(all.get(i))) {
                    found[0] = all.get(i);
                }
            }
            return found[0] != null;
        });
        return found[0];
    }

    protected static void awaitToast(String text) {
        until(() -> text.equals(ShadowToast.getTextOfLatestToast()));
    }

    protected static ShadowActivity.IntentForResult nextForResult(Activity a) {
        ShadowActivity.IntentForResult[] next = new ShadowActivity.IntentForResult[1];
        until(() -> (next[0] = shadowOf(a).getNextStartedActivityForResult()) != null);
        return next[0];
    }

    /** A trip of this driver driven to its end (minutesAgo) and paid by the passenger. */
    protected Store.Trip paidTrip(Store.Driver d, double fare, int minutesAgo) {
        Store.Trip t = gateway.store().trips.get(gateway.control().bookTrip(d.phone, -8.82, 13.238, -8.99, 13.27));
        t.status = "Finished";
        t.fare = fare;
        t.endedAt = System.currentTimeMillis() - minutesAgo * 60_000L;
        gateway.control().payTrip(t.id);
        return t;
    }

    /** On the vehicle form: the first type, make and model of the lists, this year, a plate and colour; then save. */
    protected static void addVehicle(EditCarActivity a, String plate) {
        until(() -> a.findViewById(R.id.jingJi).getTag() != null);
        click(a.findViewById(R.id.pinPai));
        click(dialogWith(R.id.ok).findViewById(R.id.ok));
        click(a.findViewById(R.id.xingHao));
        click(dialogWith(R.id.ok).findViewById(R.id.ok));
        click(a.findViewById(R.id.nian));
        confirmPicker();
        ((EditText) a.findViewById(R.id.chePaiEdit)).setText(plate);
        ((EditText) a.findViewById(R.id.colorEdit)).setText("White");
        click(a.findViewById(R.id.submit));
    }

    /**
     * On a document list: opens row n, picks today as expiry date when one is asked, chooses a gallery
     * image, sends it, and brings the upload screen's result back to the list.
     */
    protected void uploadDocument(ManagerFileActivity list, int n) {
        click(row(list.findViewById(R.id.recyclerView), n, 0));
        ShadowActivity.IntentForResult opened = nextForResult(list);
        UploadFileActivity u = Robolectric.buildActivity(UploadFileActivity.class, opened.intent).setup().get();
        if (u.findViewById(R.id.endTime).getVisibility() == View.VISIBLE) {
            touch(u.findViewById(R.id.endTime));
            confirmPicker();
        }
        touch(u.findViewById(R.id.selectFile));
        click(dialogWith(R.id.gallery).findViewById(R.id.gallery));
        ShadowActivity.IntentForResult pick = nextForResult(u);
        Uri image = Uri.parse("content://gallery/images/" + System.nanoTime());
        shadowOf(app.getContentResolver()).registerInputStream(image, new ByteArrayInputStream("a photo of the document".getBytes()));
        int files = gateway.store().files.size();
        shadowOf(u).receiveResult(pick.intent, Activity.RESULT_OK, new Intent().setData(image));
        until(() -> gateway.store().files.size() > files && !ShadowDialog.getLatestDialog().isShowing());
        touch(u.findViewById(R.id.submit));
        until(u::isFinishing);
        shadowOf(list).receiveResult(opened.intent, shadowOf(u).getResultCode(), null);
        while (shadowOf(app).getNextStartedActivity() != null) {
            // the upload and gallery screens were also recorded as started; they are dealt with here
        }
    }
}
