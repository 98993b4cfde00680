/*
 * Checks that the driver's single document in ManagerFileActivity starts out not uploaded and that
 * its upload screen refuses to submit until a date is chosen. After uploadDocument, the row must
 * show as uploaded with today's date as its expiry. The upload screen is opened from the intent
 * the list started for a result.
 */
package com.zs.driver.account;

import android.content.Intent;

import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.zs.baseutils.DateUtil;
import com.zs.bean.mine.car.CarFile;
import com.zs.driver.R;

import org.junit.Test;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

/** A3: a driver document asks for its expiry date, then a gallery image is uploaded with it. */
public class UploadFileTest extends AccountTestBase {

    @Test
    public void documentNeedsItsExpiryDateThenUploads() {
        loginAs("923100003");
        ManagerFileActivity docs = open(ManagerFileActivity.class, new Intent()).get();
        RecyclerView list = docs.findViewById(R.id.recyclerView);
        BaseQuickAdapter<?, ?> files = (BaseQuickAdapter<?, ?>) list.getAdapter();
        until(() -> files.getData().size() == 1);
        assertFalse(((CarFile) files.getItem(0)).isHaveUpload());

        click(row(list, 0, 0));
        UploadFileActivity first = open(UploadFileActivity.class, nextForResult(docs).intent).get();
        touch(first.findViewById(R.id.submit));
        awaitToast(first.getString(R.string.请选择时间));
        // The refused upload screen is closed before uploadDocument repeats the flow from the
        // list's row 0.
        first.finish();

        uploadDocument(docs, 0);
        until(() -> ((CarFile) files.getItem(0)).isHaveUpload());
        // The expected expiry is the current day formatted as yyyy-MM-dd.
        assertEquals(DateUtil.format(System.currentTimeMillis(), "yyyy-MM-dd"), ((CarFile) files.getItem(0)).getExDate());
    }
}
