/*
 * Shows the wallet trades of one trip in a pull-to-refresh list. initView attaches TradeAdapter to
 * the list, reads the trip id and an optional label from the intent, and starts the first load.
 * Each pull calls refreshData again. refreshData sends the wallet-info query through
 * WallPresenter, and its callback ends the refresh and replaces the adapter's rows with the
 * returned detail list.
 */
package com.zs.driver.wallet

import android.os.Bundle
import android.text.TextUtils

import androidx.recyclerview.widget.LinearLayoutManager

import com.scwang.smartrefresh.layout.api.RefreshLayout
import com.scwang.smartrefresh.layout.listener.OnRefreshListener
import com.zs.bean.mine.TradeData
import com.zs.bean.mine.WalletBalance
import com.zs.bean.mine.WalletBean
import com.zs.driver.R
import com.zs.driver.account.contract.WalletContract
import com.zs.driver.base.BaseNetWorkActivity
import com.zs.driver.dataprovider.request.account.Query_member_wallet_info_request
import kotlinx.android.synthetic.main.activity_trip_wallet.*

class TripWalletActivity : BaseNetWorkActivity<WallPresenter>(), WalletContract.WalletView {

    private val mTradeAdapter: TradeAdapter by lazy { TradeAdapter() }
    private val mLinearLayoutManager: LinearLayoutManager by lazy { LinearLayoutManager(this) }
    // One request object is reused, and each refresh only updates its trip id before sending it.
    private val mQuery_member_wallet_info_request: Query_member_wallet_info_request by lazy {
        Query_member_wallet_info_request()
    }

    // -1 means no trip id was passed, and refreshData then sends no query and ends the refresh.
    private var mTripId: Long = -1

    override fun createPresenter(): WallPresenter {
        return WallPresenter(this)
    }

    override fun initView(savedInstanceState: Bundle?) {
        super.initView(savedInstanceState)
        recycleView.layoutManager = mLinearLayoutManager
        recycleView.adapter = mTradeAdapter
        // Only pull-to-refresh is used; the list is never paged.
        smartRefreshLayout.setEnableLoadMore(false)

        mTradeAdapter.setShowLookTripView(false)
        // This must be read before refreshData, which decides from it whether to query.
        mTripId = intent.getLongExtra("TripId", -1);
        refreshData()

        // The label is shown with a "#" prefix only when it is non-empty, so "123" displays as
        // "#123".
        intent.getStringExtra("data")?.run {
            if (!TextUtils.isEmpty(this))
                wallet.text = "#" + this
        }
    }

    override fun initListener() {
        super.initListener()
        smartRefreshLayout.setOnRefreshListener(object : OnRefreshListener {
            override fun onRefresh(refreshLayout: RefreshLayout) {
                refreshData()
            }
        })
    }

    private fun refreshData() {
        if (mTripId != -1L) {
            mQuery_member_wallet_info_request.setiTripId(mTripId)
            presenter.query_member_wallet_info(mQuery_member_wallet_info_request)
        } else {
            smartRefreshLayout.finishRefresh()
        }
    }

    // The balance callback is left empty because this screen only queries wallet info.
    override fun on_query_member_wallet_balance_callback(walletBalance: WalletBalance?) {

    }

    override fun on_query_member_wallet_info_callback(walletBean: WalletBean<List<TradeData>>?) {
        smartRefreshLayout.finishRefresh()
        // Existing rows are cleared before the new list is set, so each refresh replaces the list
        // rather than appending to it.
        mTradeAdapter.data.clear()
        mTradeAdapter.setList(walletBean?.walletDetailList)
    }

    override fun getLayoutResID(): Int {
        return R.layout.activity_trip_wallet
    }
}
