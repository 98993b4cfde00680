/*
 * Pairs the wallet total, a double, with a currency symbol string.
 */
package com.zs.bean.mine;

/**
 * query_member_wallet_balance
 */
public class WalletBalance {

    private String currencySymbol;
    private double balanceTotal;

    public String getCurrencySymbol() {
        return currencySymbol;
    }

    public double getBalanceTotal() {
        return balanceTotal;
    }
}
