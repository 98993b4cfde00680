/*
 * Shows the wallet balance above a ViewPager with one fund-detail page per trade type. initView
 * wires the pager adapter and the tabs. The balance is fetched only through refreshWallet(), and
 * the presenter later answers in on_query_member_wallet_balance_callback, which writes the result
 * into mBalance. mBalance is found in initView, so callbacks need initView to have run first.
 */
package com.zs.driver.wallet;

import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.tabs.TabLayout;
import com.zs.baseutils.FinanceUtil;
import com.zs.bean.mine.TradeData;
import com.zs.bean.mine.WalletBalance;
import com.zs.bean.mine.WalletBean;
import com.zs.driver.R;
import com.zs.driver.account.contract.WalletContract;
import com.zs.driver.base.BaseNetWorkActivity;
import com.zs.driver.wallet.fragment.FundDetailFragment;

import java.util.List;

/**
 * Wallet: the balance above the fund details, one tab per type (all, credit, debit). Each tab's
 * FundDetailFragment calls refreshWallet() when it (re)loads.
 */
public class WalletActivity extends BaseNetWorkActivity<WallPresenter> implements WalletContract.WalletView {

    /**
     * TYPES and TITLES are parallel arrays: page n filters by TYPES[n] and is labelled TITLES[n],
     * so both must keep the same length and order. getCount uses only TYPES.length.
     */
    private static final String[] TYPES = {TradeData.Trade_type_all, TradeData.Trade_type_Credit, TradeData.Trade_type_Debit};
    private static final int[] TITLES = {R.string.all, R.string.wallet_credit, R.string.wallet_debit};

    private TextView mBalance;

    @Override
    protected int getLayoutResID() {
        return R.layout.activity_wallet;
    }

    @Override
    protected WallPresenter createPresenter() {
        return new WallPresenter(this);
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        super.initView(savedInstanceState);
        mBalance = findViewById(R.id.walletBalance);
        ViewPager viewPager = findViewById(R.id.viewPager);
        TabLayout tabLayout = findViewById(R.id.tabLayout);
        viewPager.setAdapter(new TypePagerAdapter(getSupportFragmentManager(), this));
        // The true argument (autoRefresh) makes the tabs rebuild when the adapter's contents
        // change.
        tabLayout.setupWithViewPager(viewPager, true);
    }

    /**
     * The balance arrives asynchronously in on_query_member_wallet_balance_callback, not as a
     * return value.
     */
    public void refreshWallet() {
        getPresenter().query_member_wallet_balance();
    }

    @Override
    public void on_query_member_wallet_balance_callback(WalletBalance balance) {
        // A null reply leaves the previously shown balance on screen.
        if (balance == null) return;
        // A null or empty symbol becomes "", so the text then begins with the single separating
        // space followed by the formatted total.
        String text = TextUtils.isEmpty(balance.getCurrencySymbol()) ? "" : balance.getCurrencySymbol();
        mBalance.setText(text + " " + FinanceUtil.formatWithScale(balance.getBalanceTotal()));
    }

    @Override
    public void on_query_member_wallet_info_callback(WalletBean<List<TradeData>> walletBean) {
    }

    /**
     * FragmentPagerAdapter keeps the fragments it creates in the FragmentManager, so getItem runs
     * only the first time a position is needed.
     */
    private static class TypePagerAdapter extends FragmentPagerAdapter {

        /**
         * Used only to resolve the tab title strings; the activity passes itself.
         */
        private final Context mContext;

        TypePagerAdapter(@NonNull FragmentManager fm, Context context) {
            super(fm);
            mContext = context;
        }

        @NonNull
        @Override
        public Fragment getItem(int position) {
            return FundDetailFragment.newInstance(TYPES[position]);
        }

        @Override
        public CharSequence getPageTitle(int position) {
            return mContext.getString(TITLES[position]);
        }

        @Override
        public int getCount() {
            return TYPES.length;
        }
    }
}
