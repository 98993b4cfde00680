/*
 * Holds a currency symbol, a double total balance and a detail value of a caller-chosen type T,
 * each with a plain getter and setter.
 */
package com.zs.bean.mine;

public class WalletBean <T> {

    private String  currencySymbol;
    //总共余额;
    private double  balanceTotal;
    //钱包详情;
    private T walletDetailList;

    public String getCurrencySymbol() {
        return currencySymbol;
    }

    public void setCurrencySymbol(String currencySymbol) {
        this.currencySymbol = currencySymbol;
    }

    public double getBalanceTotal() {
        return balanceTotal;
    }

    public void setBalanceTotal(double balanceTotal) {
        this.balanceTotal = balanceTotal;
    }

    /**
     * Returns T as stored. T has no bound, so it may be a list, a single object or null.
     */
    public T getWalletDetailList() {
        return walletDetailList;
    }

    public void setWalletDetailList(T walletDetailList) {
        this.walletDetailList = walletDetailList;
    }
}
