/*
 * Shows a one-button confirmation dialog. onCreateView inflates the layout, and onInitView binds
 * the button through ButterKnife and forwards taps to the listener set by setDialogClickListener.
 * A tap made while no listener is set does nothing.
 */
package com.zs.driver.dialog;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.jakewharton.rxbinding3.view.RxView;
import com.zs.driver.R;
import com.zs.driver.utils.OnDialogClickListener;

import java.util.concurrent.TimeUnit;

public class AppriseSuccessController extends SmartDialog.CustomViewController {

    @BindView(R.id.sure)
    TextView mSure;
    private Context mContext;
    private OnDialogClickListener<Object, SmartDialog> mDialogClickListener;

    public void setDialogClickListener(OnDialogClickListener<Object, SmartDialog> dialogClickListener) {
        mDialogClickListener = dialogClickListener;
    }

    public AppriseSuccessController(Context context) {
        mContext = context;
    }

    @Override
    protected View onCreateView() {
        return LayoutInflater.from(mContext).inflate(R.layout.dialog_apprise_success, null);
    }

    @Override
    protected void onInitView(View view, SmartDialog smartDialog) {
        ButterKnife.bind(this, view);
        // throttleFirst keeps only the first tap in each one-second window, so a double tap calls
        // onPositive once.
        RxView.clicks(mSure).throttleFirst(1, TimeUnit.SECONDS)
                .subscribe(unit -> {
                    if (mDialogClickListener != null) {
                        // Passes null as the data along with the dialog itself. The dialog is not
                        // dismissed here; the listener receives it and decides.
                        mDialogClickListener.onPositive(null, smartDialog);
                    }
                });
    }
}
