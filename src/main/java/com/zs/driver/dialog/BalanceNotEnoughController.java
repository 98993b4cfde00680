/*
 * Shows a dialog with a reason text supplied by the caller and two buttons. One button only
 * dismisses; the other dismisses and opens WebActivity with the URL from WebUrlManager.feedback().
 * The same context is used to inflate the layout and to launch the activity.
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
import com.zs.driver.utils.Launcher;
import com.zs.driver.utils.WebUrlManager;
import com.zs.driver.web.WebActivity;

import java.util.concurrent.TimeUnit;

public class BalanceNotEnoughController extends SmartDialog.CustomViewController {

    @BindView(R.id.reason)
    TextView mReason;
    @BindView(R.id.sure)
    TextView mSure;
    @BindView(R.id.linkUs)
    TextView mLinkUs;

    private Context mContext;
    private String mReasonText;

    public BalanceNotEnoughController(Context context, String reasonText) {
        mContext = context;
        mReasonText = reasonText;
    }

    @Override
    protected View onCreateView() {
        return LayoutInflater.from(mContext).inflate(R.layout.dialog_balance_not_enough, null);
    }

    @Override
    protected void onInitView(View view, SmartDialog smartDialog) {
        ButterKnife.bind(this, view);
        // The reason text is set once, at init; changing mReasonText later does not update the view.
        mReason.setText(mReasonText);
        // Both buttons ignore repeat taps that come within one second of the first.
        RxView.clicks(mSure).throttleFirst(1, TimeUnit.SECONDS)
                .subscribe(aVoid -> smartDialog.dismiss());
        RxView.clicks(mLinkUs).throttleFirst(1, TimeUnit.SECONDS)
                .subscribe(aVoid -> {
                    // The dialog is dismissed first, then the web page is opened with its address
                    // passed under the "url" extra.
                    smartDialog.dismiss();
                    Launcher.with(mContext, WebActivity.class)
                            .putExtra("url", WebUrlManager.feedback())
                            .execute();
                });
    }
}
