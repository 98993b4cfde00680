/*
 * Vertical list of three TextView rows built in code, showing account activation steps from an
 * AccountStatus. setAccountStatus redraws every row with a done or pending mark. Taps on the first
 * two rows reach the listener only while their step is incomplete. The third row only reflects
 * whether the status is "active".
 */
package com.zs.driver.view;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.zs.bean.mine.AccountStatus;
import com.zs.driver.R;

/**
 * 账号激活的三个步骤：上传证件 → 添加车辆 → 等待审核。完成的步骤前显示 "✓"，未完成的前两步可点击。
 */
public class AccountStatusView extends LinearLayout {

    public interface OnCheckAccountStatusClickListener {
        void onUploadFile();

        void onAddCar();
    }

    private final TextView mUploadFile;
    private final TextView mAddCar;
    private final TextView mWaiting;
    private AccountStatus mAccountStatus;
    private OnCheckAccountStatusClickListener mListener;

    public AccountStatusView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        mUploadFile = addStep();
        mAddCar = addStep();
        mWaiting = addStep();
        mUploadFile.setOnClickListener(v -> {
            // Checks the current status at tap time, so a completed step ignores taps.
            if (mListener != null && !isUploaded()) {
                mListener.onUploadFile();
            }
        });
        mAddCar.setOnClickListener(v -> {
            if (mListener != null && !isCarAdded()) {
                mListener.onAddCar();
            }
        });
        // Draws all three steps as pending before any status arrives.
        setAccountStatus(null);
    }

    private TextView addStep() {
        TextView step = new TextView(getContext());
        // 12 dp converted to pixels; at density 3 that is 36 px on each side.
        int padding = (int) (12 * getResources().getDisplayMetrics().density);
        step.setPadding(padding, padding, padding, padding);
        // The size is in sp.
        step.setTextSize(16);
        addView(step, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
        return step;
    }

    private boolean isUploaded() {
        return mAccountStatus != null && mAccountStatus.isHaveUploadDriverDoc();
    }

    private boolean isCarAdded() {
        return mAccountStatus != null && mAccountStatus.isHaveAddDriverVehicle();
    }

    public void setAccountStatus(AccountStatus accountStatus) {
        mAccountStatus = accountStatus;
        boolean uploaded = isUploaded();
        boolean carAdded = isCarAdded();
        // The match ignores case, so "Active" also marks the last step done. A null status leaves
        // all three steps pending.
        boolean active = accountStatus != null && "active".equalsIgnoreCase(accountStatus.getStatus());
        showStep(mUploadFile, R.string.上传您的证件, uploaded);
        showStep(mAddCar, R.string.添加带有证件的车辆, carAdded);
        showStep(mWaiting, R.string.等待管理员的批准, active);
    }

    private void showStep(TextView step, int textRes, boolean done) {
        step.setText((done ? "✓ " : "○ ") + getContext().getString(textRes));
        // Done steps are greyed, pending ones black.
        step.setTextColor(done ? Color.GRAY : Color.BLACK);
    }

    public void setOnCheckAccountStatusClickListener(OnCheckAccountStatusClickListener listener) {
        mListener = listener;
    }
}
