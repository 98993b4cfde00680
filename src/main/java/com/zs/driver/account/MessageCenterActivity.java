/*
 * Shows messages in three fixed tabs, "all", "notification" and "news", each a
 * MessageCenterFragment given the matching type string. The TabLayout takes its titles from the
 * adapter's getPageTitle. Swiping between pages is turned off, so the page changes only by tapping
 * a tab. A non-empty "notice" extra opens the notification tab first.
 */
package com.zs.driver.account;

import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

import butterknife.BindView;

import com.google.android.material.tabs.TabLayout;
import com.zs.driver.R;
import com.zs.driver.base.BaseActivity;
import com.zs.driver.view.CustomViewPager;

public class MessageCenterActivity extends BaseActivity {

    @BindView(R.id.tabLayout)
    TabLayout mTabLayout;
    private MessageCenterFragmentAdapter mMessageCenterFragmentAdapter;
    @BindView(R.id.customViewPager)
    CustomViewPager mCustomViewPager;

    @Override
    protected void initView(Bundle savedInstanceState) {
        super.initView(savedInstanceState);
        mCustomViewPager.setScrollEnable(false);
        // autoRefresh is true, so the TabLayout watches the pager's adapter and builds its tabs
        // when setAdapter runs on the next lines.
        mTabLayout.setupWithViewPager(mCustomViewPager, true);
        mMessageCenterFragmentAdapter = new MessageCenterFragmentAdapter(getSupportFragmentManager(), this);
        mCustomViewPager.setAdapter(mMessageCenterFragmentAdapter);
        // Any non-empty value selects position 1; a null or empty extra keeps the default position
        // 0.
        if (!TextUtils.isEmpty(getIntent().getStringExtra("notice"))){
            mCustomViewPager.setCurrentItem(1);
        }
    }

    @Override
    protected int getLayoutResID() {
        return R.layout.activity_message_center;
    }

    private static class MessageCenterFragmentAdapter extends FragmentPagerAdapter {

        private Context mContext;

        private FragmentManager mFragmentManager;

        public MessageCenterFragmentAdapter(@NonNull FragmentManager fm, Context context) {
            super(fm);
            this.mContext = context;
            this.mFragmentManager = fm;
        }

        @Override
        public Fragment getItem(int position) {
            switch (position) {
                case 0:
                    return MessageCenterFragment.newInstance("all");
                case 1:
                    return MessageCenterFragment.newInstance("notification");
                case 2:
                    return MessageCenterFragment.newInstance("news");
            }
            // Not reached while getCount returns 3, because the pager only asks for positions 0 to
            // 2.
            return null;
        }

        @Override
        public CharSequence getPageTitle(int position) {
            switch (position) {
                case 0:
                    return mContext.getString(R.string.all);
                case 1:
                    return mContext.getString(R.string.notice);
                case 2:
                    return mContext.getString(R.string.news);
            }
            return super.getPageTitle(position);
        }

        /**
         * FragmentPagerAdapter tags its fragments "android:switcher:" + pager ID + ":" + item ID,
         * and the item ID defaults to the position. This finds a page that is already added and
         * returns null for one not yet created.
         */
        public Fragment getFragment(int position) {
            return mFragmentManager.findFragmentByTag("android:switcher:" + R.id.customViewPager + ":" + position);
        }

        @Override
        public int getCount() {
            return 3;
        }
    }
}
