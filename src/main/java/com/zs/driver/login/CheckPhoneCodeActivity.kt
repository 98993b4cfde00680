/*
 * Drives the driver login screen for one phone number passed in through the intent, switching
 * between three modes: SMS code login, password login and a forgot-password mode that asks for an
 * SMS code. The mode is held in mAction and applied to the views by updateLoginType. Code requests
 * go through the presenter, whose callback stores the smsId and starts the resend countdown that
 * onTimeUp ticks down. Both the code login and the password login end in
 * onSmsLoginRequestCallback, which saves the user and opens the next screen from the returned
 * account status and trip.
 */
package com.zs.driver.login

import android.content.Intent
import android.graphics.Color
import android.text.TextUtils
import android.text.method.HideReturnsTransformationMethod
import android.text.method.PasswordTransformationMethod
import android.view.View
import android.widget.EditText
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView

import com.jakewharton.rxbinding3.view.clicks
import com.zs.baseutils.StrUtil
import com.zs.baseutils.TextChangedWatcher
import com.zs.bean.login.Send_login_smsResult
import com.zs.bean.mine.UserInfo
import com.zs.driver.R
import com.zs.driver.account.CheckAccountStatusActivity
import com.zs.driver.base.BaseNetWorkActivity
import com.zs.driver.dataprovider.request.login.Password_login_request
import com.zs.driver.dataprovider.request.login.SendSmsVerifyCodeNewReq
import com.zs.driver.dataprovider.request.login.SmsLoginRequest
import com.zs.driver.login.contract.CheckCodeContract
import com.zs.driver.login.presenter.CheckPhoneCodePresenter
import com.zs.driver.main.MainActivity
import com.zs.driver.main.TripManager
import com.zs.driver.model.LocalUser
import com.zs.driver.utils.Constant
import com.zs.driver.utils.KeyBoardUtils
import com.zs.driver.utils.Launcher
import com.zs.driver.utils.Md5Utils
import com.zs.driver.view.VerificationCodeInput

import io.reactivex.functions.Consumer

import java.util.concurrent.TimeUnit

class CheckPhoneCodeActivity : BaseNetWorkActivity<CheckPhoneCodePresenter>(), CheckCodeContract.SignUpView {


    /**
     * Set only when initData receives an smsId extra; while true, SMS mode hides the mode switch
     * and password mode hides the forget-password link.
     */
    private var isNeedSetPass = false
    private var mSendSmsVerifyCodeNewReq: SendSmsVerifyCodeNewReq? = null
    /**
     * Non-null from a successful code request until the countdown reaches zero; the mode switch
     * sends a new code only while this is null.
     */
    private var mSend_login_smsResult: Send_login_smsResult? = null
    /**
     * Required by signInWithPhoneCode; it comes from the intent or from the latest send callback.
     */
    private var mSmsId: String? = null
    /**
     * Seconds left on the resend countdown; it is reset on each successful send and decremented by
     * onTimeUp.
     */
    private var mCounter = Constant.stay_code_time
    /**
     * Mode values compared against mAction: 1 is SMS login, 2 is password login and 3 is forgot
     * password.
     */
    private var mAction_sms_login = 1
    private var mAction_pass_login = 2
    private var mAction_forget_pass = 3
    private var mAction = 1

    override fun createPresenter(): CheckPhoneCodePresenter {
        return CheckPhoneCodePresenter(this)
    }

    /**
     * Without a SendSmsVerifyCodeNewReq extra no mode is applied, because updateLoginType returns
     * early.
     */
    override fun initData() {
        super.initData()
        if (intent != null) {
            mSendSmsVerifyCodeNewReq = intent.getParcelableExtra("SendSmsVerifyCodeNewReq")
            mSmsId = intent.getStringExtra("smsId")
        }
        if (mSendSmsVerifyCodeNewReq != null) {
            // An smsId in the intent means a code was already sent. isNeedSetPass must be set
            // before updateLoginType, because that method reads it to hide the switch. The call to
            // onSendSmsVerifyCodeNewCallback then starts the countdown as if this screen had sent
            // the code.
            if (!TextUtils.isEmpty(mSmsId)) {
                isNeedSetPass = true
                updateLoginType(mAction_sms_login)
                onSendSmsVerifyCodeNewCallback(Send_login_smsResult(mSmsId))
            } else {
                updateLoginType(mAction_pass_login)
            }
        }
        // Flips whatever selected state the layout gives passStatus, so the password field starts
        // in the opposite visibility.
        changePasswordVisibility()
    }

    override fun initListener() {
        super.initListener()
        val view = findViewById<TextView>(R.id.getPhoneCode)
        // throttleFirst passes the first tap and drops any further taps within one second, so fast
        // double taps send one request. The same applies to every button below.
        view.clicks()
            .throttleFirst(1, TimeUnit.SECONDS)
            .subscribe(Consumer {
                sendSmsVerifyCodeNew()
            })
        val input = findViewById<VerificationCodeInput>(R.id.verificationCodeInput)
        // Fires when every code box is filled. A null or empty code, or a missing request, sends
        // nothing.
        input.setOnCompleteListener(object : VerificationCodeInput.Listener {
            override fun onComplete(s: String?) {
                if (!TextUtils.isEmpty(s) && mSendSmsVerifyCodeNewReq != null) {
                    signInWithPhoneCode(mSendSmsVerifyCodeNewReq!!.mobileNo, s!!)
                }
            }
        })
        if (findViewById<TextView>(R.id.loginTypeSwitch) != null) {
            val view = findViewById<TextView>(R.id.loginTypeSwitch)
            view.clicks()
                .throttleFirst(1, TimeUnit.SECONDS)
                .subscribe(object : Consumer<Any?> {
                    override fun accept(o: Any?) {
                        // Toggles between SMS and password mode. From forgot-password mode it goes
                        // to SMS mode.
                        if (mAction == mAction_sms_login) {
                            updateLoginType(mAction_pass_login)
                        } else {
                            updateLoginType(mAction_sms_login)
                            // Requests a code only when none is pending, for example on first
                            // entry through password mode or after the countdown has run out.
                            if (mSendSmsVerifyCodeNewReq != null && mSend_login_smsResult == null) {
                                sendSmsVerifyCodeNew()
                            }
                        }
                    }
                })
        }
        if (findViewById<TextView>(R.id.login) != null) {
            val view = findViewById<TextView>(R.id.login)
            view.clicks()
                .throttleFirst(1, TimeUnit.SECONDS)
                .subscribe(Consumer {
                    loginByPass()
                })
        }
        if (findViewById<TextView>(R.id.forgetPass) != null) {
            val view = findViewById<TextView>(R.id.forgetPass)
            view.clicks()
                .throttleFirst(1, TimeUnit.SECONDS)
                .subscribe(Consumer {
                    updateLoginType(mAction_forget_pass)
                })
        }

        val passStatus = findViewById<ImageView>(R.id.passStatus)
        passStatus.clicks()
            .throttleFirst(1, TimeUnit.SECONDS)
            .subscribe(Consumer {
                changePasswordVisibility()
            })

        val passInput = findViewById<EditText>(R.id.passInput)
        passInput.addTextChangedListener(object : TextChangedWatcher() {
            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
                // The login button is enabled only while the password text is non-empty. It is
                // changed only when the state differs.
                val enable = !TextUtils.isEmpty(s)
                val login = findViewById<TextView>(R.id.login)
                if (login.isEnabled != enable) {
                    findViewById<TextView>(R.id.login).isEnabled = enable
                }
            }
        })
    }


    /**
     * A selected passStatus means the password is masked; each call inverts both the flag and the
     * masking.
     */
    private fun changePasswordVisibility() {
        findViewById<ImageView>(R.id.passStatus).isSelected = !findViewById<ImageView>(R.id.passStatus).isSelected
        if (findViewById<ImageView>(R.id.passStatus).isSelected) {
            hidePass()
        } else {
            showPass()
        }
    }

    private fun showPass() {
        findViewById<EditText>(R.id.passInput).transformationMethod = HideReturnsTransformationMethod.getInstance()
        findViewById<ImageView>(R.id.passStatus).setImageResource(R.drawable.ic_eye_open)
        // Putting the cursor back at the end of the text after the transformation change keeps
        // typing appending to the password.
        findViewById<EditText>(R.id.passInput).setSelection(findViewById<EditText>(R.id.passInput).text.length)
    }

    private fun hidePass() {
        findViewById<EditText>(R.id.passInput).transformationMethod = PasswordTransformationMethod.getInstance()
        findViewById<ImageView>(R.id.passStatus).setImageResource(R.drawable.ic_eye_close)
        findViewById<EditText>(R.id.passInput).setSelection(findViewById<EditText>(R.id.passInput).text.length)
    }

    private fun loginByPass() {
        // The typed password is hashed with Md5Utils.stringToMD5 and sent with the area code and
        // number. Nothing is sent when the request extra is missing.
        val md5 = Md5Utils.stringToMD5(findViewById<EditText>(R.id.passInput).text.toString())
        if (mSendSmsVerifyCodeNewReq != null) {
            val passwordLoginRequest = Password_login_request()
            passwordLoginRequest.password = md5
            passwordLoginRequest.phoneCode = mSendSmsVerifyCodeNewReq?.areaCode
            passwordLoginRequest.phoneNo = mSendSmsVerifyCodeNewReq?.mobileNo
            presenter?.password_login(passwordLoginRequest)
        }
    }

    /**
     * Rebuilds the whole view state for the chosen mode. It is a no-op, leaving mAction unchanged,
     * when there is no request, so the !! reads below cannot fail.
     */
    private fun updateLoginType(action: Int) {
        if (mSendSmsVerifyCodeNewReq == null) {
            return
        }
        mAction = action
        if (action == mAction_sms_login) {
            // With areaCode 86 and mobileNo 13800000000 this builds "+86 13800000000". It is
            // placed on a second line under the hint text, with the ratio 1.2 handed to
            // StrUtil.mergeTextWithRatio.
            val phoneNumber = "+" + mSendSmsVerifyCodeNewReq!!.areaCode + " " + mSendSmsVerifyCodeNewReq!!.mobileNo
            val sSmsSent = getString(R.string.验证码已经发送到您的手机)
            val phoneLine = "\n$phoneNumber"
            val mergedInfo = StrUtil.mergeTextWithRatio(sSmsSent, phoneLine, 1.2f)
            findViewById<TextView>(R.id.sendPhoneHint).text = mergedInfo
            findViewById<TextView>(R.id.mTitle).text = getString(R.string.please_input_phone_code)
            findViewById<RelativeLayout>(R.id.smsLoginHintContainer).visibility = View.VISIBLE
            findViewById<EditText>(R.id.passInput).visibility = View.GONE
            findViewById<LinearLayout>(R.id.passInputContainer).visibility = View.GONE
            findViewById<TextView>(R.id.login).visibility = View.GONE
            findViewById<VerificationCodeInput>(R.id.verificationCodeInput).visibility = View.VISIBLE
            findViewById<TextView>(R.id.loginTypeSwitch).visibility = View.VISIBLE
            findViewById<VerificationCodeInput>(R.id.verificationCodeInput).openKeyBoard()
            findViewById<TextView>(R.id.loginTypeSwitch).text = getString(R.string.密码登陆)
            findViewById<TextView>(R.id.forgetPass).visibility = View.GONE
            if (isNeedSetPass) {
                findViewById<TextView>(R.id.loginTypeSwitch).visibility = View.GONE
            }
        } else if (action == mAction_pass_login) {
            findViewById<TextView>(R.id.mTitle).text = getString(R.string.请您输入密码)
            val phoneNumber = "+" + mSendSmsVerifyCodeNewReq!!.areaCode + " " + mSendSmsVerifyCodeNewReq!!.mobileNo
            val sSmsSent = getString(R.string.验证码已经发送到您的手机)
            val phoneLine = "\n$phoneNumber"
            val mergedInfo = StrUtil.mergeTextWithRatio(sSmsSent, phoneLine, 1.2f)
            findViewById<TextView>(R.id.sendPhoneHint).text = mergedInfo
            findViewById<RelativeLayout>(R.id.smsLoginHintContainer).visibility = View.GONE
            findViewById<VerificationCodeInput>(R.id.verificationCodeInput).visibility = View.GONE
            findViewById<TextView>(R.id.loginTypeSwitch).text = getString(R.string.验证码登陆)
            findViewById<TextView>(R.id.loginTypeSwitch).visibility = View.VISIBLE
            findViewById<EditText>(R.id.passInput).visibility = View.VISIBLE
            findViewById<LinearLayout>(R.id.passInputContainer).visibility = View.VISIBLE
            findViewById<TextView>(R.id.login).visibility = View.VISIBLE
            findViewById<TextView>(R.id.forgetPass).visibility = View.VISIBLE
            if (isNeedSetPass) {
                findViewById<TextView>(R.id.forgetPass).visibility = View.GONE
            }
        } else if (action == mAction_forget_pass) {
            // Forgot-password mode uses the SMS layout but hides the mode switch, so no other mode
            // can be chosen from here. It also requests a new code right away.
            val phoneNumber = "+" + mSendSmsVerifyCodeNewReq!!.areaCode + " " + mSendSmsVerifyCodeNewReq!!.mobileNo
            val sSmsSent = getString(R.string.验证码已经发送到您的手机)
            val phoneLine = "\n$phoneNumber"
            val mergedInfo = StrUtil.mergeTextWithRatio(sSmsSent, phoneLine, 1.2f)
            findViewById<TextView>(R.id.sendPhoneHint).text = mergedInfo
            findViewById<TextView>(R.id.mTitle).text = getString(R.string.please_input_phone_code)
            findViewById<RelativeLayout>(R.id.smsLoginHintContainer).visibility = View.VISIBLE
            findViewById<EditText>(R.id.passInput).visibility = View.GONE
            findViewById<LinearLayout>(R.id.passInputContainer).visibility = View.GONE
            findViewById<TextView>(R.id.login).visibility = View.GONE
            findViewById<VerificationCodeInput>(R.id.verificationCodeInput).visibility = View.VISIBLE
            findViewById<TextView>(R.id.loginTypeSwitch).visibility = View.GONE
            findViewById<TextView>(R.id.loginTypeSwitch).text = getString(R.string.验证码登陆)
            findViewById<TextView>(R.id.forgetPass).visibility = View.GONE
            sendSmsVerifyCodeNew()
        }

    }


    /**
     * The request goes out only when one exists, but the first code box is always focused. That
     * box must be child 0 of VerificationCodeInput and an EditText, or the cast throws.
     */
    private fun sendSmsVerifyCodeNew() {
        if (mSendSmsVerifyCodeNewReq != null) {
            presenter!!.sendSmsVerifyCodeNew(mSendSmsVerifyCodeNewReq)
        }
        val editText = (findViewById<VerificationCodeInput>(R.id.verificationCodeInput)).getChildAt(0) as EditText
        // The 50 ms post defers the focus and keyboard call until after the current layout changes
        // have run.
        editText.postDelayed(object : Runnable {
            override fun run() {
                editText.requestFocus()
                KeyBoardUtils.openKeyBoard(editText)
            }
        }, 50)
    }

    /**
     * Does nothing until an smsId is known. In forgot-password mode the request carries
     * "resetPassword" as forBiz; other modes clear it to null.
     */
    private fun signInWithPhoneCode(phone: String, code: String) {
        if (!TextUtils.isEmpty(mSmsId)) {
            val param = SmsLoginRequest()
            param.smsId = mSmsId
            param.smsCode = code
            if (mAction == mAction_forget_pass) {
                param.setForBiz("resetPassword")
            } else {
                param.setForBiz(null)
            }
            presenter!!.sms_login(param)
        }
    }

    /**
     * Each call lowers mCounter by one. With mCounter at 2, the first call shows "1s" on a black,
     * background-less button. The next call reaches 0, which clears the pending result, stops the
     * job and re-enables the button with its rounded background and white text.
     */
    override fun onTimeUp(count: Int) {
        super.onTimeUp(count)
        if (--mCounter <= 0) {
            mSend_login_smsResult = null
            stopScheduleJob()
            findViewById<TextView>(R.id.getPhoneCode).setText(R.string.重新获取)
            findViewById<TextView>(R.id.getPhoneCode).isEnabled = true
            findViewById<TextView>(R.id.getPhoneCode).setTextColor(Color.WHITE)
            findViewById<TextView>(R.id.getPhoneCode).setBackgroundResource(R.drawable.bg_color_primary_five_five_round)
        } else {
            val sCountStr = "${mCounter}s"
            findViewById<TextView>(R.id.getPhoneCode).text = sCountStr
            findViewById<TextView>(R.id.getPhoneCode).background = null
            findViewById<TextView>(R.id.getPhoneCode).setTextColor(Color.BLACK)
        }
    }

    override fun getLayoutResID(): Int {
        return R.layout.activity_check_phone_code
    }


    /**
     * Runs after a successful send and also from initData. It clears any typed code and disables
     * the resend button. Then it restarts the countdown from Constant.stay_code_time and remembers
     * the new smsId for signInWithPhoneCode.
     */
    override fun onSendSmsVerifyCodeNewCallback(smsResult: Send_login_smsResult) {
        findViewById<VerificationCodeInput>(R.id.verificationCodeInput).clear()
        mSend_login_smsResult = smsResult
        findViewById<TextView>(R.id.getPhoneCode).background = null
        findViewById<TextView>(R.id.getPhoneCode).isEnabled = false

        mCounter = Constant.stay_code_time
        // startScheduleJob is given 1000 here and stopScheduleJob is called in onTimeUp once the
        // count runs out.
        startScheduleJob(1000)

        mSmsId = smsResult.smsId
    }


    /**
     * Password login shares the post-login routing of the SMS login.
     */
    override fun on_password_loginCallback(userInfo: UserInfo?) {
        onSmsLoginRequestCallback(userInfo)
    }

    /**
     * A null user means the login failed. The code boxes are cleared so a new code can be entered,
     * and the screen stays open.
     */
    override fun onSmsLoginRequestCallback(userInfo: UserInfo?) {
        if (userInfo != null) {
            val phoneNo = if (mSendSmsVerifyCodeNewReq != null) mSendSmsVerifyCodeNewReq!!.mobileNo else ""
            LocalUser.getLocalUser().setUser(userInfo, phoneNo)
            // Accounts flagged to reset their password go to ModifyPassWordActivity, and this
            // screen is not finished.
            if (userInfo.isNeedResetPassword) {
                Launcher.with(this, ModifyPassWordActivity::class.java)
                        .execute()
            } else {
                val trip = userInfo.trip
                var intent = Intent()

                // The status check ignores case, so "ACTIVE" also counts. An active account with
                // an existing trip whose tripId is non-zero opens the page TripManager picks for
                // that trip. Other active accounts open MainActivity, and any other status opens
                // CheckAccountStatusActivity.
                if ("active".equals(userInfo.status, true)) {
                    if (trip != null && trip.isExists && trip.tripId != 0L) {
                        intent = TripManager.getPageIntent(this, trip.tripId, trip.getiActive())
                    } else {
                        intent.setClass(this, MainActivity::class.java)
                    }
                } else {
                    intent.setClass(this, CheckAccountStatusActivity::class.java)
                }
                // CLEAR_TASK together with NEW_TASK starts the target as the root of a fresh task,
                // so Back cannot return to the login screens.
                intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK)
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                startActivity(intent)
                finish()
            }
        } else {
            findViewById<VerificationCodeInput>(R.id.verificationCodeInput).clear()
        }
    }
}
