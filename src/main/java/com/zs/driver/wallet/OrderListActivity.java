/*
 * Screen with a tab bar over a ViewPager of three OrderFragment pages. Each page position indexes
 * two parallel arrays: STATUSES, passed to OrderFragment.newInstance, and TITLES, used for the tab
 * label. Both arrays must keep the same order and length, and the page count comes from STATUSES.
 */
package com.zs.driver.wallet;

import android.content.Context;
import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.tabs.TabLayout;
import com.zs.driver.R;
import com.zs.driver.base.BaseActivity;
import com.zs.driver.wallet.fragment.OrderFragment;

/**
 * Order history: one OrderFragment tab per status (complete, pending, canceled).
 */
public class OrderListActivity extends BaseActivity {

    private static final String[] STATUSES = {OrderFragment.ORDER_STATUS_Complete, OrderFragment.ORDER_STATUS_Pending, OrderFragment.ORDER_STATUS_Canceled};
    private static final int[] TITLES = {R.string.order_complete, R.string.order_pending, R.string.order_canceled};

    @Override
    protected int getLayoutResID() {
        return R.layout.activity_order_list;
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        super.initView(savedInstanceState);
        ViewPager viewPager = findViewById(R.id.viewPager);
        TabLayout tabLayout = findViewById(R.id.tabLayout);
        viewPager.setAdapter(new StatusPagerAdapter(getSupportFragmentManager(), this));
        // Tabs are filled from the adapter's page titles; passing true makes the TabLayout rebuild
        // them when the adapter's data changes.
        tabLayout.setupWithViewPager(viewPager, true);
    }

    private static class StatusPagerAdapter extends FragmentPagerAdapter {

        private final Context mContext;

        StatusPagerAdapter(@NonNull FragmentManager fm, Context context) {
            super(fm);
            // The context is kept only to resolve the title strings in getPageTitle.
            mContext = context;
        }

        @NonNull
        @Override
        public Fragment getItem(int position) {
            return OrderFragment.newInstance(STATUSES[position]);
        }

        @Override
        public CharSequence getPageTitle(int position) {
            return mContext.getString(TITLES[position]);
        }

        @Override
        public int getCount() {
            return STATUSES.length;
        }
    }
}
