/*
 * Shows the driver's bank card, or an add-card entry when no card is on record. The presenter's
 * fetch runs in initView and again in every onResume, so returning from ModifyBankActivity
 * refreshes the screen. Its result lands in on_fetch_driver_bank_callback, which either shows
 * addBank or hands the record to updateBankInfo. updateBankInfo keeps the record in mDriverBank,
 * which the card click later passes as the "data" extra so the edit screen opens with it. The add
 * button opens the same screen without that extra.
 */
package com.zs.driver.main

import android.os.Bundle
import android.text.TextUtils
import android.view.View

import com.jakewharton.rxbinding3.view.clicks
import com.zs.bean.home.Bank
import com.zs.bean.home.DriverBank
import com.zs.driver.R
import com.zs.driver.base.BaseNetWorkActivity
import com.zs.driver.main.contract.BankContract
import com.zs.driver.main.presenter.BankPresenter
import com.zs.driver.utils.Launcher

import io.reactivex.functions.Consumer

import kotlinx.android.synthetic.main.activity_bank.*

import java.util.concurrent.TimeUnit

/**
 * 银行卡信息
 */
class BankActivity : BaseNetWorkActivity<BankPresenter>(), BankContract.View {
    override fun createPresenter(): BankPresenter {
        return BankPresenter(this)
    }

    override fun getLayoutResID(): Int {
        return R.layout.activity_bank
    }

    override fun initView(savedInstanceState: Bundle?) {
        super.initView(savedInstanceState)
        // Initial load; onResume repeats it, so changes made on the edit screen appear on return.
        presenter.fetch_driver_bank()

    }

    override fun initListener() {
        super.initListener()
        // throttleFirst keeps only the first click in each one-second window, so a double tap
        // opens the edit screen once.
        bankContainer.clicks().throttleFirst(1, TimeUnit.SECONDS).subscribe(object : Consumer<kotlin.Unit> {
            override fun accept(t: Unit?) {
                Launcher.with(this@BankActivity, ModifyBankActivity::class.java)
                        .putExtra("data", mDriverBank)
                        .execute()
            }
        })
        addBank.clicks().throttleFirst(1, TimeUnit.SECONDS).subscribe(object : Consumer<kotlin.Unit> {
            override fun accept(t: Unit?) {
                Launcher.with(this@BankActivity, ModifyBankActivity::class.java)
                        .execute()
            }
        })

    }

    override fun onResume() {
        super.onResume()
        presenter.fetch_driver_bank()
    }

    override fun on_update_driver_bank_callback(result: Boolean) {

    }

    private var mLinkedHashMap: LinkedHashMap<String, Bank>? = null
    override fun on_query_bank_list_callback(linkedHashMap: LinkedHashMap<String, Bank>?) {
        mLinkedHashMap = linkedHashMap
    }

    // 银行信息
    private var mDriverBank: DriverBank? = null
    override fun on_fetch_driver_bank_callback(driverBank: DriverBank?) {
        // An empty bankName counts as no card, e.g. a non-null DriverBank whose bankName is ""
        // still shows addBank and hides the card and modify views.
        if (driverBank == null || TextUtils.isEmpty(driverBank.bankName)) {
            addBank.visibility = View.VISIBLE
            bankContainer.visibility = View.GONE
            modifyBank.visibility = View.GONE


        } else {
            updateBankInfo(driverBank)

        }
    }

    private fun updateBankInfo(driverBank: DriverBank) {
        // Stored so the card click can pass the current record to the edit screen; until a card is
        // shown it stays null and the extra is null.
        mDriverBank = driverBank
        addBank.visibility = View.GONE
        bankContainer.visibility = View.VISIBLE
        modifyBank.visibility = View.VISIBLE
        userName.text = driverBank.bankAccountHolderName
        bank.text = driverBank.bankName
        // Prefix and account number are joined with no separator between them.
        bankInfo.text = "${driverBank.prefix}${driverBank.accountNumber}"
    }
}
