/*
 * Checks the emergency-contact screen, reached from settings: a contact is added through the
 * system contact picker and then removed with a row's delete button and a confirm dialog. The
 * nested provider answers every query with the same single row, so the screen reads one fixed
 * number whatever URI the picker returns. Rows are read from the list adapter's data, and each
 * change is awaited until the gateway's reply has been applied.
 */
package com.zs.driver.setting;

import android.app.Activity;
import android.content.ContentProvider;
import android.content.ContentValues;
import android.content.Intent;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.net.Uri;
import android.provider.ContactsContract;

import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.zs.bean.mine.ContactPerson;
import com.zs.driver.R;
import com.zs.driver.login.LoginTestBase;

import org.junit.Test;
import org.robolectric.Robolectric;

import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

/** A6: emergency contacts, added from the phone's contacts and deleted. */
public class ContactsTest extends LoginTestBase {

    /** The phone's contacts app, holding one number. */
    public static class PhoneContacts extends ContentProvider {
        @Override
        public boolean onCreate() {
            // Returning true reports the provider as loaded and ready for queries.
            return true;
        }

        @Override
        public Cursor query(Uri uri, String[] projection, String selection, String[] args, String sortOrder) {
            // data1 and data2 are the column names ContactsContract uses for a phone row's number
            // and type; type 2 is the mobile type.
            MatrixCursor c = new MatrixCursor(new String[]{"data1", "display_name", "data2"});
            c.addRow(new Object[]{"923555666", "Maria", 2});
            return c;
        }

        @Override
        public String getType(Uri uri) {
            return null;
        }

        @Override
        public Uri insert(Uri uri, ContentValues values) {
            return null;
        }

        @Override
        public int delete(Uri uri, String selection, String[] args) {
            return 0;
        }

        @Override
        public int update(Uri uri, ContentValues values, String selection, String[] args) {
            return 0;
        }
    }

    @Test
    public void addAndDeleteAContact() {
        loggedIn("923000051", "secret#2024");
        // Registered under the contacts authority, this provider answers the screen's queries in
        // place of the device's contacts.
        Robolectric.setupContentProvider(PhoneContacts.class, ContactsContract.AUTHORITY);
        tap(start(SettingActivity.class), R.id.connect);
        AddContactPersonActivity contacts = follow(AddContactPersonActivity.class);
        RecyclerView rows = contacts.findViewById(R.id.recycleView);
        // The later awaits read this same list object, so they rely on the screen changing the
        // adapter's data in place.
        List<?> shown = ((BaseQuickAdapter<?, ?>) rows.getAdapter()).getData();
        awaitLoaded();

        tap(contacts, R.id.addContractPerson);
        Intent pick = nextStartedIntent();
        // The add button must open the system picker, not a screen of the app.
        assertEquals(Intent.ACTION_PICK, pick.getAction());
        // The result is delivered as if a contact row had been chosen; the provider ignores the
        // URI, so the row id in it makes no difference.
        shadowOf(contacts).receiveResult(pick, Activity.RESULT_OK,
                new Intent().setData(Uri.parse("content://" + ContactsContract.AUTHORITY + "/data/7")));
        await(() -> shown.size() == 1);
        ContactPerson added = (ContactPerson) shown.get(0);
        assertEquals("923555666", added.getvPhone());
        // An emergency id from the gateway shows the contact was saved there, not only added to
        // the list.
        assertNotNull(added.getiEmergencyId());

        // findViewHolderForAdapterPosition returns null until the list has been measured and laid
        // out, so both steps run by hand before row 0 is looked up.
        rows.measure(0, 0);
        rows.layout(0, 0, 1000, 2000);
        rows.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.delete).performClick();
        // Deletion takes effect only after the dialog's confirm button is tapped.
        tapInDialog(contacts.getString(R.string.sure));
        await(shown::isEmpty);
    }
}
