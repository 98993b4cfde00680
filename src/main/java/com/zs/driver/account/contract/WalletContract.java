/*
 * Connects the wallet screen with its presenter. One call fetches the balance and another fetches
 * the fund details for a request, and each answer arrives on its own view callback.
 */
package com.zs.driver.account.contract;

import com.zs.bean.mine.TradeData;
import com.zs.bean.mine.WalletBalance;
import com.zs.bean.mine.WalletBean;
import com.zs.driver.dataprovider.request.account.Query_member_wallet_info_request;
import com.zs.network.mvp.IBaseView;

import java.util.List;

/**
 * Wallet contract: balance and fund details.
 */
public interface WalletContract {

    interface WalletView extends IBaseView {

        void on_query_member_wallet_balance_callback(WalletBalance balance);

        void on_query_member_wallet_info_callback(WalletBean<List<TradeData>> walletBean);
    }

    interface WalletService {

        void query_member_wallet_balance();

        void query_member_wallet_info(Query_member_wallet_info_request request);
    }
}
