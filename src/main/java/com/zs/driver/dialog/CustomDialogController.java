/*
 * Builds a confirm-style body for a SmartDialog. Callers set the title, message, button labels,
 * cancel visibility and click listener first; then onCreateView inflates the layout and onInitView
 * binds the views and applies the stored values. The stored text and flags are read only in
 * onInitView, so changing them afterwards does not update a dialog already shown. Both buttons
 * report through one OnDialogClickListener, which gets the SmartDialog as both of its arguments.
 */
package com.zs.driver.dialog;

import android.app.Activity;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.jakewharton.rxbinding3.view.RxView;
import com.zs.driver.R;
import com.zs.driver.utils.OnDialogClickListener;

import java.util.concurrent.TimeUnit;

public class CustomDialogController extends SmartDialog.CustomViewController {
    /**
     * Used to inflate the layout and to resolve string resources; the int setters do nothing when
     * it is null.
     */
    private Activity mActivity;

    public CustomDialogController(Activity activity) {
        mActivity = activity;
    }

    @BindView(R.id.title)
    TextView mTitle;

    @BindView(R.id.message)
    TextView mMessage;

    @BindView(R.id.cancel)
    TextView mCancel;

    @BindView(R.id.sure)
    TextView mSure;

    @BindView(R.id.spline)
    View mSpline;

    /**
     * Kept until onInitView reads them. A null or empty title or message hides that view, and an
     * empty button label keeps the layout's own text.
     */
    private CharSequence mMessageText, mTitleText, mNegativeChars, mPositiveChars;
    private OnDialogClickListener<Object, Object> mOnDialogClickListener;


    /**
     * 是否显示取消按钮,true：显示，false:不显示
     */
    private boolean showCancelBtn = true;

    /**
     * Returns null until onInitView has bound the views.
     */
    public TextView getTitle() {
        return mTitle;
    }

    public void setMessageText(CharSequence messageText) {
        mMessageText = messageText;
    }

    /**
     * Resolves the resource at call time, so with a null activity the previous message stays in
     * place.
     */
    public void setMessageText(int res) {
        if (mActivity != null)
            mMessageText = mActivity.getString(res);
    }

    public void setTitleText(CharSequence titleText) {
        mTitleText = titleText;
    }

    public void setTitleText(int titleText) {
        if (mActivity != null)
            mTitleText = mActivity.getString(titleText);
    }

    public void setNegativeChars(CharSequence negativeChars) {
        mNegativeChars = negativeChars;
    }

    public void setPositiveChars(CharSequence positiveChars) {
        mPositiveChars = positiveChars;
    }

    public void setShowCancelBtn(boolean showCancelBtn) {
        this.showCancelBtn = showCancelBtn;
    }

    public void setOnDialogClickListener(OnDialogClickListener<Object, Object> onDialogClickListener) {
        mOnDialogClickListener = onDialogClickListener;
    }

    @Override
    protected View onCreateView() {
        return LayoutInflater.from(mActivity).inflate(R.layout.dialog_custom, null);
    }

    @Override
    protected void onInitView(View contentView, SmartDialog dialog) {
        // Has to run first, because ButterKnife fills mTitle and the other bound fields through
        // CustomDialogController_ViewBinding and every later line uses them.
        ButterKnife.bind(this, contentView);

        if (!TextUtils.isEmpty(mTitleText)) {
            mTitle.setVisibility(View.VISIBLE);
            mTitle.setText(mTitleText);
        } else {
            mTitle.setVisibility(View.GONE);
        }

        if (!TextUtils.isEmpty(mMessageText)) {
            mMessage.setVisibility(View.VISIBLE);
            mMessage.setText(mMessageText);           
        }else {
            mMessage.setVisibility(View.GONE);
        }

        if (!TextUtils.isEmpty(mNegativeChars)) {
            mCancel.setText(mNegativeChars);
        }

        if (!TextUtils.isEmpty(mPositiveChars)) {
            mSure.setText(mPositiveChars);
        }

        // Hiding the cancel button also hides mSpline. Showing it leaves mSpline as the layout set
        // it.
        if (showCancelBtn) {
            mCancel.setVisibility(View.VISIBLE);
        } else {
            mSpline.setVisibility(View.GONE);
            mCancel.setVisibility(View.GONE);
        }

        // throttleFirst passes the first click and drops the others for one second, so a double
        // tap calls onNegative once. The listener is read at click time, and the dialog is not
        // dismissed here; closing it is up to the listener.
        RxView.clicks(mCancel).throttleFirst(1, TimeUnit.SECONDS).subscribe(it -> {
            if (mOnDialogClickListener != null) {
                mOnDialogClickListener.onNegative(dialog, dialog);
            }
        });

        RxView.clicks(mSure).throttleFirst(1, TimeUnit.SECONDS).subscribe(it -> {
            if (mOnDialogClickListener != null) {
                mOnDialogClickListener.onPositive(dialog, dialog);
            }
        });
    }
}
