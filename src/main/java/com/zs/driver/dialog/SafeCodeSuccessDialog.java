/*
 * Shows a one-button confirmation inside a SmartDialog. onInitView binds the views and throttles
 * the button to one click per second. A click first dismisses the dialog and then calls the
 * OnItemClickListener with 0 and null, so the listener runs after dismiss has been requested.
 */
package com.zs.driver.dialog;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.jakewharton.rxbinding3.view.RxView;
import com.zs.driver.R;
import com.zs.driver.utils.OnItemClickListener;

import java.util.concurrent.TimeUnit;

public class SafeCodeSuccessDialog extends SmartDialog.CustomViewController {
    private Activity mActivity;
    /**
     * Optional; when it is null the button only dismisses the dialog.
     */
    private OnItemClickListener mOnDialogClickListener;
    @BindView(R.id.sure)
    TextView mSure;
    @BindView(R.id.safeSuccessHint)
    LinearLayout mSafeSuccessHint;   

    public void setOnDialogClickListener(OnItemClickListener onDialogClickListener) {
        mOnDialogClickListener = onDialogClickListener;
    }

    public SafeCodeSuccessDialog(Activity activity) {
        mActivity = activity;
    }

    @Override
    protected View onCreateView() {
        return LayoutInflater.from(mActivity).inflate(R.layout.dialog_safe_code_success, null);
    }

    @Override
    protected void onInitView(View contentView, SmartDialog dialog) {
        ButterKnife.bind(this, contentView);      
        RxView.clicks(mSure).throttleFirst(1, TimeUnit.SECONDS).subscribe(it -> {
            dialog.dismiss();

            if (mOnDialogClickListener != null) {
                mOnDialogClickListener.onItemClick(0, null);
            }
        });
    }
}
