/*
 * Lets the driver pick a bank and enter an account number, then sends the change through the
 * presenter. initView reads the current DriverBank from the intent and asks for the bank list.
 * on_query_bank_list_callback turns the returned map into mBankList, chooses the current bank (the
 * driver's saved one, else the first), and updateBank refreshes the screen for it. The bank button
 * opens a picker that calls updateBank again. The submit button checks the input before
 * modifyBankInfo builds the request, and the update callback closes the screen.
 */
package com.zs.driver.main

import android.os.Bundle
import android.text.InputFilter
import android.text.TextUtils
import android.widget.EditText
import android.widget.TextView
import com.bigkoo.pickerview.builder.OptionsPickerBuilder
import com.bigkoo.pickerview.listener.OnOptionsSelectListener
import com.jakewharton.rxbinding3.view.clicks
import com.zs.bean.home.Bank
import com.zs.bean.home.DriverBank
import com.zs.driver.R
import com.zs.driver.base.BaseNetWorkActivity
import com.zs.driver.dataprovider.request.main.Update_driver_bank_request
import com.zs.driver.main.contract.BankContract
import com.zs.driver.main.presenter.BankPresenter
import com.zs.driver.model.LocalUser
import com.zs.driver.utils.KeyBoardUtils
import com.zs.driver.utils.ToastUtils
import kotlinx.android.synthetic.main.activity_modify_bank.*
import java.util.concurrent.TimeUnit

class ModifyBankActivity : BaseNetWorkActivity<BankPresenter>(), BankContract.View {

    /**
     * Driver's existing bank details from the launching intent, used only to preselect a bank and
     * prefill its number.
     */
    private var mDriverBank: DriverBank? = null

    private lateinit var mBankList: ArrayList<Bank>
    private val bank_start = "AO06"
    /**
     * Bank list keyed by bank name, as returned by the presenter.
     */
    private var mLinkedHashMap: LinkedHashMap<String, Bank>? = null
    private var mCurrentBank: Bank? = null

    override fun createPresenter(): BankPresenter = BankPresenter(this)

    override fun getLayoutResID(): Int = R.layout.activity_modify_bank

    override fun initView(savedInstanceState: Bundle?) {
        super.initView(savedInstanceState)
        mDriverBank = intent.getParcelableExtra("data")
        presenter.query_bank_list()
        mBankList = arrayListOf()
    }

    override fun initListener() {
        super.initListener()
        updateBank.clicks().throttleFirst(1, TimeUnit.SECONDS).subscribe {
            mCurrentBank?.let {
                val input = bankNumInput.text.toString()
                val length = input.length
                // A length of 0 means no fixed length. Otherwise the input must match exactly,
                // e.g. a 10-digit bank rejects 9 digits.
                if (it.length != 0 && length != it.length) {
                    ToastUtils.show(R.string.请输入正确的银行卡)
                    return@let
                }
                // With a prefix set, the number must start with it. Without one, any number of the
                // right length is sent.
                if (!TextUtils.isEmpty(it.prefix)) {
                    val prefix = it.prefix
                    if (input.startsWith(prefix!!)) {
                        modifyBankInfo()
                    } else {
                        ToastUtils.show(R.string.请输入正确的银行卡)
                    }
                } else {
                    modifyBankInfo()
                }
            }
        }

        bank.clicks().throttleFirst(1, TimeUnit.SECONDS).subscribe {
            showBankDialog()
        }
    }

    private fun showBankDialog() {
        val size = mBankList.size
        // Stays 0, the first row, when no bank matches the current one by name.
        var selectedOption = 0
        for (i in 0 until size) {
            val bank = mBankList[i]
            val currentBank = mCurrentBank
            if (currentBank != null && currentBank.name == bank.name) {
                selectedOption = i
                break
            }
        }
        KeyBoardUtils.closeKeyboard(bankNumInput)
        val pickerView =
            OptionsPickerBuilder(this, OnOptionsSelectListener { options1, option, options3, v ->
                if (options1 < mBankList.size) {
                    val bank = mBankList[options1]
                    updateBank(bank)
                }
            })
                .setCancelText(getString(R.string.cancel))
                .setSubmitText(getString(R.string.sure))
                .setSelectOptions(selectedOption).setLineSpacingMultiplier(1.5f).build<Bank>()
        pickerView.setPicker(mBankList)
        pickerView.show()
    }

    private fun modifyBankInfo() {
        mCurrentBank?.let {
            val input = bankNumInput.text.toString()
            val update_driver_bank_request = Update_driver_bank_request()
            val localUser = LocalUser.getLocalUser()
            val user = localUser.user
            // Holder name is always the logged-in user's first and last name, not something the
            // driver types.
            val fullName = "${user.name} ${user.lastName}"
            val bankName = it.name
            update_driver_bank_request.bankName = bankName
            update_driver_bank_request.bankAccountHolderName = fullName
            update_driver_bank_request.accountNumber = input
            presenter.update_driver_bank(update_driver_bank_request)
        }
    }

    override fun on_fetch_driver_bank_callback(driverBank: DriverBank?) = Unit


    override fun on_query_bank_list_callback(linkedHashMap: LinkedHashMap<String, Bank>?) {
        mLinkedHashMap = linkedHashMap
        val driverBank = mDriverBank
        if (driverBank != null) {
            // Looks up the saved bank by name and copies the saved name and account number onto
            // that map entry, so it opens prefilled.
            val bank = linkedHashMap?.get(driverBank.bankName)
            if (bank != null) {
                bank.name = driverBank.bankName
                bank.num = driverBank.accountNumber
                mCurrentBank = bank
            }
        }

        mBankList.clear()


        mLinkedHashMap?.let {
            it.entries.forEach {
                val value = it.value
                if (value != null) {
                    // Each bank's name is set to its map key, so later name comparisons match the
                    // keys.
                    value.name = it.key
                    mBankList.add(value)
                }
            }
        }
        // Falls back to the first bank when the driver has none saved or the saved name is not in
        // the map.
        if (mCurrentBank == null) {
            if (mBankList.isNotEmpty()) mCurrentBank = mBankList[0]
        }
        updateBank(mCurrentBank)
    }

    private fun updateBank(value: Bank?) {
        if (value != null) {
            mCurrentBank = value
            bank.text = value.name
            value.prefix
            bankStart.text = bank_start
            val localUser = LocalUser.getLocalUser()
            val user = localUser.user
            val holderName = "${user.name} ${user.lastName}"
            fullName.text = holderName
            // With length 0 there is no fixed length, so any earlier length filter is removed.
            if (value.length != 0) {
                bankNumInput.filters = arrayOf<InputFilter>(InputFilter.LengthFilter(value.length))
            } else {
                bankNumInput.filters = arrayOf()
            }
            // Shows the stored number of the chosen bank. Only the saved bank received one in
            // on_query_bank_list_callback.
            bankNumInput.setText(mCurrentBank?.num)
            bankNumInput.setSelection(bankNumInput.text.length)
        }
    }

    /**
     * Closes the screen whether or not the update succeeded.
     */
    override fun on_update_driver_bank_callback(result: Boolean) {
        finish()
    }

}
