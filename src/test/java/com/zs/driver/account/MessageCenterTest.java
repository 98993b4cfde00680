/*
 * Posts twelve notices through the gateway control, then checks how the message centre's first tab
 * pages them. It loads ten, adds the last two on load-more, drops back to ten on refresh, and
 * loads the rest again. The tab's fragment is found by the tag a FragmentPagerAdapter gives page 0
 * of customViewPager. Opening the top row must start WebActivity with the id of the last notice
 * posted, since Notice 12 is listed first.
 */
package com.zs.driver.account;

import android.content.Intent;
import android.net.Uri;

import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.zs.bean.mine.MessageData;
import com.zs.driver.R;
import com.zs.driver.web.WebActivity;

import org.junit.Test;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

/** A5: the message centre pages through the driver's messages (again after a refresh) and opens one. */
public class MessageCenterTest extends AccountTestBase {

    @Test
    public void pagesThroughMessagesAndOpensOne() {
        loginAs("923100005");
        long last = 0;
        for (int i = 1; i <= 12; i++) {
            // postNotice returns the new notice's id; only the last one is kept, because that
            // notice sits at row 0.
            last = gateway.control().postNotice("Notice " + i);
        }
        MessageCenterActivity a = open(MessageCenterActivity.class, new Intent()).get();
        MessageCenterFragment all = (MessageCenterFragment) a.getSupportFragmentManager()
                .findFragmentByTag("android:switcher:" + R.id.customViewPager + ":0");
        RecyclerView list = all.getView().findViewById(R.id.recycleView);
        BaseQuickAdapter<?, ?> messages = (BaseQuickAdapter<?, ?>) list.getAdapter();
        until(() -> messages.getData().size() == 10);

        SmartRefreshLayout refresh = all.getView().findViewById(R.id.smartRefreshLayout);
        refresh.autoLoadMore();
        until(() -> messages.getData().size() == 12);
        // With all twelve shown, autoLoadMore returns false because no further page starts; after
        // the refresh it returns true and reloads the last two.
        assertFalse(refresh.autoLoadMore());
        assertEquals("Notice 12", ((MessageData) messages.getItem(0)).getMsgTitle());
        refresh.autoRefresh();
        until(() -> messages.getData().size() == 10);
        assertTrue(refresh.autoLoadMore());
        until(() -> messages.getData().size() == 12);

        // Row 0 holds Notice 12, so the msgId in the started url must be the id of the last notice
        // posted.
        click(row(list, 0, 0));
        Uri url = Uri.parse(nextStarted(WebActivity.class).getStringExtra("url"));
        assertEquals(String.valueOf(last), url.getQueryParameter("msgId"));
    }
}
