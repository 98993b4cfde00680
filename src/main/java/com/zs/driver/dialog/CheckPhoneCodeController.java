/*
 * Reuses the phone-code activity layout as a dialog for sending and checking an SMS verification
 * code. onInitView hides the title bar, shows a close icon, restyles the hint, shows the phone
 * number, and immediately calls onPositive with the request so the caller can send the first code.
 * Tapping get-code calls onPositive again with the same request. A completed, non-empty code entry
 * goes to onNegative with the typed text. setGetCodeText and setGetCodeTextEnabled let the caller
 * update the get-code button.
 */
package com.zs.driver.dialog;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.jakewharton.rxbinding3.view.RxView;
import com.zs.baseutils.Display;
import com.zs.bean.NumberUtils;
import com.zs.driver.R;
import com.zs.driver.dataprovider.request.account.Update_user_info_send_sms_request;
import com.zs.driver.utils.OnDialogClickListener;
import com.zs.driver.view.TitleBar;
import com.zs.driver.view.VerificationCodeInput;

import java.util.concurrent.TimeUnit;

public class CheckPhoneCodeController extends SmartDialog.CustomViewController {

    @BindView(production.tleva.driver.R.id.titleBar)
    TitleBar mTitleBar;
    @BindView(production.tleva.driver.R.id.sendPhoneHint)
    TextView mSendPhoneHint;
    @BindView(production.tleva.driver.R.id.getPhoneCode)
    TextView mGetPhoneCode;
    @BindView(production.tleva.driver.R.id.verificationCodeInput)
    VerificationCodeInput mVerificationCodeInput;
    @BindView(R.id.rootView)
    LinearLayout mRootView;
    @BindView(R.id.closePage)
    ImageView mClosePage;

    private Context mContext;
    private Update_user_info_send_sms_request mUpdate_user_info_send_sms_request;
    /**
     * The positive callback carries the SMS request to send, and the negative callback carries the
     * entered code as a String; both also receive the dialog.
     */
    private OnDialogClickListener<Update_user_info_send_sms_request, String>
            mSms_requestOnDialogClickListener;

    public CheckPhoneCodeController(Context context,
                                    Update_user_info_send_sms_request
                                            update_user_info_send_sms_request,
                                    OnDialogClickListener<Update_user_info_send_sms_request,
                                            String> onDialogClickListener) {
        mContext = context;
        mUpdate_user_info_send_sms_request = update_user_info_send_sms_request;
        mSms_requestOnDialogClickListener = onDialogClickListener;
    }

    @Override
    protected View onCreateView() {
        return LayoutInflater.from(mContext).inflate(R.layout.activity_check_phone_code, null);
    }

    @Override
    protected void onInitView(View view, SmartDialog smartDialog) {
        ButterKnife.bind(this, view);
        mTitleBar.setVisibility(View.GONE);
        mClosePage.setVisibility(View.VISIBLE);
        mRootView.setBackgroundResource(R.drawable.bg_white_five_five_round);
        LinearLayout.LayoutParams linearParams =
                (LinearLayout.LayoutParams) mSendPhoneHint.getLayoutParams();
        // Converts 16 dp to pixels for the current screen density, for example 48 px at density
        // 3.0.
        int padding = (int) Display.dp2Px(16, mContext.getResources());
        linearParams.setMargins(padding, 0, padding, 0);
        mSendPhoneHint.setLayoutParams(linearParams);
        mSendPhoneHint.setTextSize(15);
        // With a null request, no number is shown and no code is requested when the dialog opens.
        // The get-code button still calls onPositive, passing null.
        if (mUpdate_user_info_send_sms_request != null) {
            String phone = NumberUtils.formatPhone(mUpdate_user_info_send_sms_request.getPhone());
            // Builds "+<phone code> <formatted phone>"; for example, phone code 44 gives "+44 "
            // followed by the result of NumberUtils.formatPhone.
            String content = "+" + mUpdate_user_info_send_sms_request.getPhoneCode() + " " + phone;
            mSendPhoneHint.setText(content);
            if (mSms_requestOnDialogClickListener != null) {
                if (mSms_requestOnDialogClickListener != null) {
                    // The first code request fires as soon as the dialog's view is set up, before
                    // any tap.
                    mSms_requestOnDialogClickListener
                            .onPositive(mUpdate_user_info_send_sms_request, smartDialog);
                }
            }
        }
        // Listeners are attached only after the initial request has been made.
        setListener(smartDialog);
    }

    private void setListener(SmartDialog smartDialog) {
        RxView.clicks(mClosePage).throttleFirst(1, TimeUnit.SECONDS)
                .subscribe(unit -> smartDialog.dismiss());
        RxView.clicks(mGetPhoneCode).throttleFirst(1, TimeUnit.SECONDS).subscribe(unit -> {
            if (mSms_requestOnDialogClickListener != null) {
                if (mSms_requestOnDialogClickListener != null) {
                    mSms_requestOnDialogClickListener
                            .onPositive(mUpdate_user_info_send_sms_request, smartDialog);
                }
            }
        });
        // A completed input that is empty is ignored, so onNegative only receives a non-empty
        // code.
        mVerificationCodeInput.setOnCompleteListener(text -> {
            if (!TextUtils.isEmpty(text)) {
                if (mSms_requestOnDialogClickListener != null) {
                    mSms_requestOnDialogClickListener.onNegative(text, smartDialog);
                }
            }
        });
    }

    public void setGetCodeText(String text) {
        // mGetPhoneCode is assigned only by ButterKnife.bind in onInitView, so calls made before
        // that do nothing.
        if (mGetPhoneCode != null) {
            mGetPhoneCode.setText(text);
        }
    }

    public void setGetCodeTextEnabled(boolean isEnabled) {
        if (mGetPhoneCode != null) {
            mGetPhoneCode.setEnabled(isEnabled);
        }
    }
}
