/*
 * Runs the order history screen against the gateway. Twelve paid trips page in as ten and then
 * two, a row opens the detail screen, and the third tab's empty reply is awaited through an
 * adapter observer. The second test books two trips, loads cancel reasons through DownService,
 * cancels the newer trip and starts the other, checking their statuses in the store.
 */
package com.zs.driver.wallet;

import android.app.Dialog;
import android.content.Intent;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.zs.bean.order.OrderDetail;
import com.zs.driver.R;
import com.zs.driver.account.AccountTestBase;
import com.zs.driver.main.OrdersDetailActivity;
import com.zs.driver.main.trip.TripArrivedActivity;
import com.zs.driver.utils.DownService;
import com.zs.driver.utils.Preference;

import org.junit.Test;
import org.robolectric.Robolectric;

import gateway.Store;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

/** W3: the order history pages by status, opens a trip's detail, and cancels or starts a booked trip. */
public class OrderListTest extends AccountTestBase {

    /**
     * Finds a tab's fragment by the "android:switcher:<pager id>:<position>" tag that
     * FragmentPagerAdapter gives its pages; the fragment must already exist and have a view, or
     * this throws.
     */
    private static RecyclerView list(OrderListActivity a, int tab) {
        Fragment f = a.getSupportFragmentManager().findFragmentByTag("android:switcher:" + R.id.viewPager + ":" + tab);
        return f.getView().findViewById(R.id.recycleView);
    }

    @Test
    public void completedTripsPageAndOpen() {
        Store.Driver d = loginAs("923100008");
        for (int i = 0; i < 12; i++) {
            paidTrip(d, 1000 + i, 60 - i);
        }
        OrderListActivity a = open(OrderListActivity.class, new Intent()).get();
        RecyclerView complete = list(a, 0);
        BaseQuickAdapter<?, ?> rows = (BaseQuickAdapter<?, ?>) complete.getAdapter();
        // Ten rows on the first page and twelve after load-more give a page size of ten, so the
        // last two come on the second page.
        until(() -> rows.getData().size() == 10);
        SmartRefreshLayout refresh = (SmartRefreshLayout) complete.getParent();
        refresh.autoLoadMore();
        until(() -> rows.getData().size() == 12);
        // A further autoLoadMore must return false once all twelve rows are in.
        assertFalse(refresh.autoLoadMore());

        click(row(complete, 0, 0));
        OrderDetail opened = nextStarted(OrdersDetailActivity.class).getParcelableExtra("orderDetail");
        assertEquals(((OrderDetail) rows.getItem(0)).getTripId(), opened.getTripId());

        ((ViewPager) a.findViewById(R.id.viewPager)).setCurrentItem(2);
        // the tab opens at once and sends its query; its (empty) answer is shown once the list is redrawn
        boolean[] answered = {false};
        // onChanged fires on a full data change, which an empty reply still causes; a size check
        // alone could not tell a pending query from an empty answer.
        list(a, 2).getAdapter().registerAdapterDataObserver(new RecyclerView.AdapterDataObserver() {
            @Override
            public void onChanged() {
                answered[0] = true;
            }
        });
        until(() -> answered[0]);
        assertTrue(((BaseQuickAdapter<?, ?>) list(a, 2).getAdapter()).getData().isEmpty());
    }

    @Test
    public void bookedTripIsCancelledOrStartedFromTheList() {
        Store.Driver d = loginAs("923100009");
        // Two bookings for the same driver; other, booked second, is the one listed first and
        // cancelled below.
        Store.Trip t = gateway.store().trips.get(gateway.control().bookTrip(d.phone, -8.82, 13.238, -8.99, 13.27));
        Store.Trip other = gateway.store().trips.get(gateway.control().bookTrip(d.phone, -8.83, 13.238, -8.99, 13.27));
        // the cancel reasons come with the driver config the app downloads at start-up
        Robolectric.buildIntentService(DownService.class, new Intent(app, DownService.class).setAction(DownService.ACTION_query_common_config)).create().handleIntent();
        until(() -> Preference.get().getCancelReason() != null);
        OrderListActivity a = open(OrderListActivity.class, new Intent()).get();
        RecyclerView pending = list(a, 1);
        BaseQuickAdapter<?, ?> rows = (BaseQuickAdapter<?, ?>) pending.getAdapter();
        until(() -> rows.getData().size() == 2);
        click(row(pending, 0, R.id.cancelTrip)); // the newest booking first
        Dialog reasons = dialogWith(R.id.cancelReasonInput);
        // Picks the first reason, which the check below expects to start with the no-show text.
        click(row(reasons.findViewById(R.id.recycleView), 0, 0));
        click(reasons.findViewById(R.id.submit));
        until(() -> rows.getData().size() == 1);
        assertEquals("Canceled", other.status);
        assertTrue(other.cancelReason.startsWith("Passenger did not show up"));

        click(row(pending, 0, R.id.startTrip));
        // Starting asks for confirmation; after it the arrived screen opens with the remaining
        // trip's id, and the store shows that trip as "Active".
        click(dialogWith(R.id.sure).findViewById(R.id.sure));
        assertEquals(t.id, nextStarted(TripArrivedActivity.class).getLongExtra("TripId", 0));
        assertEquals("Active", t.status);
    }
}
