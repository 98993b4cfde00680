/*
 * Shows a paged list of wallet transactions of one trade type, with pull-to-refresh and load-more.
 * The type comes from the fragment arguments and goes into one query request object that the
 * fragment keeps and reuses. That object's page counter is set to 1 on refresh and moves up after
 * each result arrives. Results come back through the WalletView callback, which either replaces or
 * appends rows and then stops both spinners. Tapping a row that carries a trip id opens that
 * order's details.
 */
package com.zs.driver.wallet.fragment;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener;
import com.zs.bean.NumberUtils;
import com.zs.bean.mine.TradeData;
import com.zs.bean.mine.WalletBalance;
import com.zs.bean.mine.WalletBean;
import com.zs.driver.account.contract.WalletContract;
import com.zs.driver.base.BaseNetWorkFragment;
import com.zs.driver.dataprovider.request.account.Query_member_wallet_info_request;
import com.zs.driver.main.OrdersDetailActivity;
import com.zs.driver.utils.Constant;
import com.zs.driver.utils.Launcher;
import com.zs.driver.wallet.TradeAdapter;
import com.zs.driver.wallet.WallPresenter;
import com.zs.driver.wallet.WalletActivity;

import java.util.List;

import production.tleva.driver.R;

/**
 * 资金明细fragment
 */
public class FundDetailFragment extends BaseNetWorkFragment<WallPresenter> implements WalletContract.WalletView {
    /**
     * While the request is on this page, an incoming result replaces the list instead of being
     * appended.
     */
    private static final int Default_PAGE = 1;
    private static final String KEY_type = "type";

    /**
     * Stays empty when the fragment has no arguments; a Bundle without the key gives null instead.
     */
    private String mTradeType = "";
    private long mSelectTime;

    @BindView(R.id.recycleView)
    RecyclerView mRecycleView;
    @BindView(R.id.smartRefreshLayout)
    SmartRefreshLayout mSmartRefreshLayout;

    private TradeAdapter mTradeAdapter;
    /**
     * One request is shared by refresh and load-more, and its current page is the fragment's only
     * paging state.
     */
    private Query_member_wallet_info_request mQuery_member_wallet_info_request;

    /**
     * The type is stored in the arguments so it survives the fragment being recreated; initData
     * reads it back.
     */
    public static FundDetailFragment newInstance(final String type) {
        Bundle bundle = new Bundle();
        bundle.putString(KEY_type, type);
        FundDetailFragment fragment = new FundDetailFragment();
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    protected int getLayoutResID() {
        return com.zs.driver.R.layout.fragment_fund_detail;
    }

    @Override
    protected WallPresenter createPresenter() {
        return new WallPresenter(this);
    }

    @Override
    protected void initView() {
        super.initView();
        mTradeAdapter = new TradeAdapter();
        mRecycleView.setLayoutManager(new LinearLayoutManager(getActivity()));
        mRecycleView.setAdapter(mTradeAdapter);
    }

    @Override
    protected void initData(Bundle savedInstanceState) {
        super.initData(savedInstanceState);
        final Bundle arguments = getArguments();
        if (arguments != null) {
            mTradeType = arguments.getString(KEY_type);
        }

        mQuery_member_wallet_info_request = new Query_member_wallet_info_request();
        mQuery_member_wallet_info_request.setCurrentPage(Default_PAGE);
        mQuery_member_wallet_info_request.seteType(mTradeType);
        refreshData();
    }

    /**
     * Turns both gestures back on, goes back to page 1 and reloads. When the host is
     * WalletActivity it also asks that activity to reload its wallet, so both update together.
     */
    private void refreshData() {
        mSmartRefreshLayout.setEnableRefresh(true);
        mSmartRefreshLayout.setEnableLoadMore(true);
        mQuery_member_wallet_info_request.setCurrentPage(Default_PAGE);
        getPresenter().query_member_wallet_info(mQuery_member_wallet_info_request);

        if (getActivity() instanceof WalletActivity) {
            final WalletActivity walletActivity = (WalletActivity) getActivity();
            if (walletActivity != null) {
                walletActivity.refreshWallet();
            }
        }
    }

    @Override
    protected void initListener() {
        super.initListener();
        mSmartRefreshLayout.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                getPresenter().query_member_wallet_info(mQuery_member_wallet_info_request);
            }

            @Override
            public void onRefresh(final RefreshLayout refreshLayout) {
                refreshData();
            }
        });

        mTradeAdapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter<?, ?> adapter, View view, int position) {
                final TradeData tradeData = (TradeData) adapter.getItem(position);
                if (tradeData != null) {
                    // Only a nonzero parsed trip id opens the detail screen; a row whose id parses
                    // to 0 is ignored.
                    final long iTripId = NumberUtils.parseLong(tradeData.getiTripId());
                    if (iTripId != 0) {
                        Launcher.with(getActivity(), OrdersDetailActivity.class)
                                .putExtra("TripId", iTripId)
                                .execute();
                    }
                }
            }
        });
    }

    @Override
    public void on_query_member_wallet_info_callback(WalletBean<List<TradeData>> walletBean) {
        if (walletBean != null) {
            List<TradeData> walletDetailList = walletBean.getWalletDetailList();
            String currencySymbol = walletBean.getCurrencySymbol();
            // The server sends one currency symbol for the whole page, and it is copied into each
            // row. This is skipped when the symbol is empty or the page has no rows.
            if (!TextUtils.isEmpty(currencySymbol) && walletDetailList != null && !walletDetailList.isEmpty()) {
                for (TradeData tradeData : walletDetailList) {
                    tradeData.setCurrencySymbol(currencySymbol);
                }
            }

            // Page 1 replaces the rows so a refresh does not duplicate them; later pages are
            // appended.
            if (mQuery_member_wallet_info_request.getCurrentPage() == Default_PAGE) {
                mTradeAdapter.getData().clear();
                mTradeAdapter.setList(walletDetailList);
            } else {
                mTradeAdapter.addData(walletDetailList);
                // A later page with fewer rows than DEFAULT_PAGE_SIZE ends paging until the next
                // refresh. For example, with a page size of 20, a page of 7 rows turns load-more
                // off. This check runs only for pages after the first.
                if (walletDetailList != null && walletDetailList.size() < Constant.DEFAULT_PAGE_SIZE) {
                    mSmartRefreshLayout.setEnableLoadMore(false);
                }
            }
            // After page 1 arrives the counter is 2, so the next load-more asks for page 2.
            mQuery_member_wallet_info_request.setCurrentPage(mQuery_member_wallet_info_request.getCurrentPage() + 1);
        }

        // Both spinners stop whichever gesture started the request. They also stop on a null
        // result, which leaves the page counter unchanged.
        mSmartRefreshLayout.finishLoadMore();
        mSmartRefreshLayout.finishRefresh();
    }

    @Override
    public void on_query_member_wallet_balance_callback(WalletBalance balanceBean) {
    }
}
