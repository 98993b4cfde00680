/*
 * Checks the driver wallet screens against paid trips created through the store. The first test
 * covers five things: the balance total, a first page of ten rows with the newest trip first, a
 * load-more that the gateway refuses once and that is then asked for again, and a tap on a row
 * opening that trip's details. The second test opens the wallet of one trip while the driver has
 * two paid trips. It expects that trip's record alone, and a header made from the "data" extra.
 */
package com.zs.driver.wallet;

import android.content.Intent;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.zs.baseutils.FinanceUtil;
import com.zs.bean.mine.TradeData;
import com.zs.driver.R;
import com.zs.driver.account.AccountTestBase;
import com.zs.driver.main.OrdersDetailActivity;

import org.junit.Test;

import gateway.Store;

import static org.junit.Assert.assertEquals;

/** W1, W2: the wallet of a driver with two paid trips, and the records of one trip. */
public class WalletTest extends AccountTestBase {

    @Test
    public void walletShowsThePaidTrips() {
        Store.Driver d = loginAs("923100006");
        Store.Trip older = paidTrip(d, 1500, 30);
        Store.Trip newer = paidTrip(d, 900, 5);
        for (int i = 0; i < 10; i++) {
            paidTrip(d, 100, 60 + i); // page 2 holds the two oldest
        }
        WalletActivity a = open(WalletActivity.class, new Intent()).get();
        TextView balance = a.findViewById(R.id.walletBalance);
        // The balance is the sum of all twelve trips, 1500 + 900 + 10 × 100 = 3400. It is compared
        // through FinanceUtil so the expected text has the same format the screen uses.
        until(() -> ("Kz " + FinanceUtil.formatWithScale(3400)).contentEquals(balance.getText()));

        // "android:switcher:<pager id>:<position>" is the tag that FragmentPagerAdapter gives its
        // fragments, so this finds the page at position 0.
        Fragment all = a.getSupportFragmentManager().findFragmentByTag("android:switcher:" + R.id.viewPager + ":0");
        RecyclerView list = all.getView().findViewById(R.id.recycleView);
        BaseQuickAdapter<?, ?> rows = (BaseQuickAdapter<?, ?>) list.getAdapter();
        // Only ten of the twelve trips arrive on the first page.
        until(() -> rows.getData().size() == 10);
        // Newest first, the list runs 5, 30, then 60 onwards, so the 30 trip is row 1 and the 5
        // trip is row 0.
        assertEquals(String.valueOf(older.id), ((TradeData) rows.getItem(1)).getiTripId());
        // a refused page is asked for again by the next load-more
        SmartRefreshLayout more = all.getView().findViewById(R.id.smartRefreshLayout);
        // This makes the next wallet query fail once, so the first load-more below gets no rows.
        gateway.control().refuseOnce("query_member_wallet_info");
        more.autoLoadMore();
        // Load-more is polled again until a call is accepted, which fetches page 2 and brings the
        // list to 12.
        until(more::autoLoadMore);
        until(() -> rows.getData().size() == 12);
        click(row(list, 0, 0));
        assertEquals(newer.id, nextStarted(OrdersDetailActivity.class).getLongExtra("TripId", 0));
    }

    @Test
    public void tripWalletShowsThatTripOnly() {
        Store.Driver d = loginAs("923100007");
        Store.Trip t = paidTrip(d, 1500, 30);
        paidTrip(d, 900, 5);
        // The header is expected to show this "data" extra with "#" in front.
        TripWalletActivity a = open(TripWalletActivity.class, new Intent().putExtra("TripId", t.id).putExtra("data", "R" + t.id)).get();
        BaseQuickAdapter<?, ?> rows = (BaseQuickAdapter<?, ?>) ((RecyclerView) a.findViewById(R.id.recycleView)).getAdapter();
        // One record is expected even though the driver has two paid trips.
        until(() -> rows.getData().size() == 1);
        assertEquals(String.valueOf(t.id), ((TradeData) rows.getItem(0)).getiTripId());
        assertEquals("#R" + t.id, ((TextView) a.findViewById(R.id.wallet)).getText().toString());
    }
}
