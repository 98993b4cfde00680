/*
 * Drives a screen that either sets a first password or changes an existing one, chosen by the
 * integer "action" intent extra. In set mode only the first two inputs are visible and must match.
 * In modify mode a third input appears and the three read as current, new and confirmation. Text
 * watchers keep the submit button enabled only while the required inputs are non-empty. A
 * throttled submit click runs length and match checks, MD5-hashes the values and hands a request
 * to the presenter, whose two callbacks close the screen.
 */
package com.zs.driver.login

import android.os.Bundle
import android.text.TextUtils
import android.text.method.HideReturnsTransformationMethod
import android.text.method.PasswordTransformationMethod
import android.view.View
import android.widget.EditText
import android.widget.ImageView
import android.widget.TextView

import com.jakewharton.rxbinding3.view.clicks
import com.zs.baseutils.TextChangedWatcher
import com.zs.driver.R
import com.zs.driver.base.BaseNetWorkActivity
import com.zs.driver.dataprovider.request.login.Change_password_by_old_password_request
import com.zs.driver.dataprovider.request.login.Change_password_non_request
import com.zs.driver.login.contract.ModifyPassWordContract
import com.zs.driver.login.presenter.ModifyPassWordPresenter
import com.zs.driver.main.MainActivity
import com.zs.driver.model.LocalUser
import com.zs.driver.utils.Launcher
import com.zs.driver.utils.Md5Utils
import com.zs.driver.utils.RegularExpUtils
import com.zs.driver.utils.ToastUtils
import com.zs.driver.view.TitleBar

import java.util.concurrent.TimeUnit

/**
 * 修改密码界面
 *
 */
class ModifyPassWordActivity : BaseNetWorkActivity<ModifyPassWordPresenter>(), ModifyPassWordContract.View {

    /**
     * Values for the "action" intent extra read in initView; action_set_pass is also the default
     * when the extra is absent.
     */
    companion object {
        val action_set_pass = 0
        val action_modify_pass = 1
    }

    private var mAction: Int = action_set_pass
    /**
     * Minimum length, in characters, for each password submitPass validates; for example, a
     * 7-character entry shows pass_hint and stops the submit.
     */
    private val pass_length_min = 8

    override fun getLayoutResID(): Int {
        return R.layout.activity_modify_password
    }

    override fun createPresenter(): ModifyPassWordPresenter {
        return ModifyPassWordPresenter(this)
    }

    override fun initView(savedInstanceState: Bundle?) {
        super.initView(savedInstanceState)
        // Read before updateAction and before any watcher can fire, since both branch on mAction.
        mAction = intent.getIntExtra("action", action_set_pass)
        updateAction()
        var inputView = findViewById<EditText>(R.id.firstPassInput)
        var showChangeView = findViewById<ImageView>(R.id.firstPassInputStatus)
        // changePasswordVisibility toggles, so this first call flips each icon from unselected to
        // selected, starting every input masked with the closed-eye image.
        changePasswordVisibility(inputView, showChangeView)

        inputView = findViewById(R.id.secondPassInput)
        showChangeView = findViewById(R.id.secondPassInputStatus)
        changePasswordVisibility(inputView, showChangeView)

        inputView = findViewById(R.id.thirdPassInput)
        showChangeView = findViewById(R.id.thirdPassInputStatus)
        changePasswordVisibility(inputView, showChangeView)
    }

    override fun initListener() {
        super.initListener()
        // All three watchers call updateSubmitBtnEnable, so editing any input re-evaluates the
        // button from all inputs; in set mode the third watcher never matters because its value is
        // ignored there.
        findViewById<EditText>(R.id.firstPassInput).addTextChangedListener(object : TextChangedWatcher() {
            override fun onTextChanged(s: CharSequence?,
                                       start: Int,
                                       before: Int,
                                       count: Int) {
                updateSubmitBtnEnable()
            }
        })
        findViewById<EditText>(R.id.secondPassInput).addTextChangedListener(object : TextChangedWatcher() {
            override fun onTextChanged(s: CharSequence?,
                                       start: Int,
                                       before: Int,
                                       count: Int) {
                updateSubmitBtnEnable()
            }
        })
        findViewById<EditText>(R.id.thirdPassInput).addTextChangedListener(object : TextChangedWatcher() {
            override fun onTextChanged(s: CharSequence?,
                                       start: Int,
                                       before: Int,
                                       count: Int) {
                updateSubmitBtnEnable()
            }
        })
        // throttleFirst lets the first click through and drops further clicks for one second, so a
        // quick double tap runs submitPass once.
        findViewById<View>(R.id.submit).clicks()
                .throttleFirst(1, TimeUnit.SECONDS)
                .subscribe {
                    submitPass()
                }
        // Each eye icon toggles only the input paired with it.
        findViewById<View>(R.id.firstPassInputStatus).clicks()
                .throttleFirst(1, TimeUnit.SECONDS)
                .subscribe {
                    changePasswordVisibility(findViewById(R.id.firstPassInput),
                            findViewById(R.id.firstPassInputStatus))

                }
        findViewById<View>(R.id.secondPassInputStatus).clicks()
                .throttleFirst(1, TimeUnit.SECONDS)
                .subscribe {
                    changePasswordVisibility(findViewById(R.id.secondPassInput),
                            findViewById(R.id.secondPassInputStatus))
                }
        findViewById<View>(R.id.thirdPassInputStatus).clicks()
                .throttleFirst(1, TimeUnit.SECONDS)
                .subscribe {
                    changePasswordVisibility(findViewById(R.id.thirdPassInput),
                            findViewById(R.id.thirdPassInputStatus))
                }
    }

    /**
     * The icon's selected state is the only record of masking: selected means masked, unselected
     * means shown.
     */
    private fun changePasswordVisibility(editText: EditText,
                                         imageView: ImageView) {
        imageView.isSelected = !imageView.isSelected
        if (imageView.isSelected) {
            hidePass(editText, imageView)
        } else {
            showPass(editText, imageView)
        }

    }

    private fun showPass(editText: EditText,
                         imageView: ImageView) {
        editText.transformationMethod = HideReturnsTransformationMethod.getInstance()
        imageView.setImageResource(R.drawable.ic_eye_open)
        // Places the cursor after the last character once the transformation method has been
        // swapped.
        editText.setSelection(editText.text.length)
    }

    private fun hidePass(editText: EditText,
                         imageView: ImageView) {
        editText.transformationMethod = PasswordTransformationMethod.getInstance()
        editText.setSelection(editText.text.length)
        imageView.setImageResource(R.drawable.ic_eye_close)
    }

    /**
     * Checks run in order and stop at the first failure with a toast: emptiness and length of the
     * first two inputs, then the third input in modify mode, then character checks on the second
     * input, then the match check.
     */
    private fun submitPass() {
        val firstPass = findViewById<EditText>(R.id.firstPassInput).text.toString()
        val secondPass = findViewById<EditText>(R.id.secondPassInput).text.toString()
        val thirdPass = findViewById<EditText>(R.id.thirdPassInput).text.toString()
        if (TextUtils.isEmpty(firstPass) || TextUtils.isEmpty(secondPass)) {
            ToastUtils.show(R.string.pass_hint)
            return
        }
        if (firstPass.length < pass_length_min || secondPass.length < pass_length_min) {
            ToastUtils.show(R.string.pass_hint)
            return
        }
        if (mAction == action_modify_pass) {
            if (TextUtils.isEmpty(thirdPass)) {
                ToastUtils.show(R.string.pass_hint)
                return
            }
            if (thirdPass.length < pass_length_min) {
                ToastUtils.show(R.string.pass_hint)
                return
            }
        }
        // Only the second input goes through these character checks; in modify mode the first
        // input is the current password.
        if (RegularExpUtils.isOnlyNumber(secondPass)
                || RegularExpUtils.isLetterDigit(secondPass)) {
            ToastUtils.show(R.string.pass_hint)
            return
        }
        // Set mode compares first with second; modify mode compares new (second) with confirmation
        // (third), because the first holds the old password.
        if (mAction == action_set_pass) {
            if (!TextUtils.equals(firstPass, secondPass)) {
                ToastUtils.show(R.string.两次密码输入不一致)
                return
            }
        } else {
            if (!TextUtils.equals(secondPass, thirdPass)) {
                ToastUtils.show(R.string.两次密码输入不一致)
                return
            }
        }
        if (mAction == action_set_pass) {
            // Only MD5 digests from Md5Utils.stringToMD5 are put in the requests; in modify mode
            // both the old and the new password are hashed the same way.
            val request = Change_password_non_request(Md5Utils.stringToMD5(firstPass))
            presenter.change_password_non(request)
        } else {
            val request = Change_password_by_old_password_request()
            request.oldPassword = Md5Utils.stringToMD5(firstPass)
            request.newPassword = Md5Utils.stringToMD5(secondPass)
            presenter.change_password_by_old_password(request)
        }
    }

    /**
     * Set mode hides the third title, input and eye icon and also the title bar's left button;
     * modify mode relabels the three titles instead.
     */
    private fun updateAction() {
        if (mAction == action_set_pass) {
            findViewById<TitleBar>(R.id.titleBar).setTitle(getString(R.string.设置密码))
            findViewById<TitleBar>(R.id.titleBar).setLeftVisible(false)
            val thirdTitle = findViewById<TextView>(R.id.thirdTile)
            thirdTitle.visibility = View.GONE
            val thirdPassInput = findViewById<EditText>(R.id.thirdPassInput)
            thirdPassInput.visibility = View.GONE
            val thirdInputStatus = findViewById<ImageView>(R.id.thirdPassInputStatus)
            thirdInputStatus.visibility = View.GONE
        } else if (mAction == action_modify_pass) {
            findViewById<TitleBar>(R.id.titleBar)
                    .setTitle(getString(R.string.修改密码))
            val firstTitle = findViewById<TextView>(R.id.firstTile)
            firstTitle.text = getString(R.string.当前密码)
            val secondTitle = findViewById<TextView>(R.id.secondTile)
            secondTitle.text = getString(R.string.新密码)
            val thirdTitle = findViewById<TextView>(R.id.thirdTile)
            thirdTitle.text = getString(R.string.确认新密码)
        }
    }

    /**
     * Only presence is checked here, so the button can be enabled for a password that submitPass
     * later rejects for length or content.
     */
    private fun updateSubmitBtnEnable() {
        val firstPass = findViewById<EditText>(R.id.firstPassInput).text.toString()
        val secondPass = findViewById<EditText>(R.id.secondPassInput).text.toString()
        val thirdPass = findViewById<EditText>(R.id.thirdPassInput).text.toString()
        var isEnable = !TextUtils.isEmpty(firstPass) && !TextUtils.isEmpty(secondPass)
        if (mAction == action_modify_pass) {
            isEnable = isEnable && !TextUtils.isEmpty(thirdPass)
        }
        // The enabled state is written only when it actually differs from the current one.
        if (findViewById<TextView>(R.id.submit).isEnabled != isEnable) {
            findViewById<TextView>(R.id.submit).isEnabled = isEnable
        }
    }

    /**
     * Clears isNeedResetPassword on the stored user and writes it back through LocalUser before
     * opening MainActivity; with no stored user only the navigation and finish happen.
     */
    override fun on_change_password_non_callback(result: Boolean) {
        // 修改本地数据
        val user = LocalUser.getLocalUser().user
        if (user != null) {
            user.isNeedResetPassword = false
            LocalUser.getLocalUser().user = user
        }
        Launcher.with(this, MainActivity::class.java)
                .execute()
        finish()
    }

    /**
     * Modify mode just closes the screen; no local user data is changed.
     */
    override fun on_change_password_by_old_password_callback(result: Boolean) {
        finish()
    }
}
