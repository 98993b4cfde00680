/*
 * Shows a PopupWindow at the bottom of the screen for typing a code on an on-screen number
 * keyboard; the constructor inflates the layout, wires the views and shows the window right away.
 * Key presses on NumberKeyboardRecycleView go into PayPasswordInput, and when that input reports
 * it is complete, its whole text goes to the OnCodeInputListener. clear resets both views for
 * another attempt, and dismiss closes the window.
 */
package com.zs.driver.dialog;

import android.app.Activity;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.jakewharton.rxbinding3.view.RxView;
import com.zs.driver.R;
import com.zs.driver.view.NumberKeyboardRecycleView;
import com.zs.driver.view.PayPasswordInput;

import java.util.concurrent.TimeUnit;

public class InputCodeController {
    private ImageView mClosePage;
    private PayPasswordInput mCodeInoutLayout;
    private TextView mOk;
    private NumberKeyboardRecycleView mNumberKeyboardRecycleView;
    private Activity mActivity;
    private PopupWindow mPopupWindow;
    public OnCodeInputListener mOnCodeInputListener;

    /**
     * The window is shown inside the constructor. setOnCodeInputListener can still be called
     * afterwards, because the listener is read only when input completes.
     */
    public InputCodeController(Activity activity) {
        mActivity = activity;
        View contentView = onCreateView();
        mPopupWindow = new PopupWindow(contentView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        onInitView(contentView, mPopupWindow);

        // Outside touches are turned off and no background drawable is set; the close icon and
        // dismiss are the paths shown here that close the window.
        mPopupWindow.setOutsideTouchable(false);
        mPopupWindow.setBackgroundDrawable(null);

        mPopupWindow.setContentView(contentView);

        mPopupWindow.showAtLocation(mActivity.getWindow().getDecorView(), Gravity.BOTTOM, 0, 0);
    }

    protected View onCreateView() {
        return LayoutInflater.from(mActivity).inflate(R.layout.dialog_input_code, null);
    }

    protected void onInitView(View contentView, PopupWindow dialog) {

        mClosePage = contentView.findViewById(R.id.closePage);
        mCodeInoutLayout = contentView.findViewById(R.id.codeInoutLayout);
        mNumberKeyboardRecycleView = contentView.findViewById(R.id.numberKeyboard);

        mCodeInoutLayout.setOnPayPasswordListener(new PayPasswordInput.OnPayPasswordListener() {
            @Override
            public void onPayPasswordInputComplete(CharSequence input) {
                if (mOnCodeInputListener != null) {
                    // Takes the text from the input view rather than from the callback's input
                    // argument.
                    String inputText = mCodeInoutLayout.getText();
                    mOnCodeInputListener.onCodeInput(inputText);
                }
            }

            @Override
            public void onPayPasswordTextChange(CharSequence text) {

            }
        });

        // Passes the text of each key press to setInputData; PayPasswordInput decides how to apply
        // it.
        mNumberKeyboardRecycleView.setOnInputNumberListener(text -> {
            mCodeInoutLayout.setInputData(text);
        });

        // Throttled to one click per second. It dismisses the popup without calling the code
        // listener.
        RxView.clicks(mClosePage).throttleFirst(1, TimeUnit.SECONDS).subscribe(it -> {
            dialog.dismiss();
        });
    }

    /**
     * Resets the code input and the keyboard together, so the next code starts from empty in both.
     */
    public void clear() {
        if (mCodeInoutLayout != null) mCodeInoutLayout.reset();
        if (mNumberKeyboardRecycleView != null) mNumberKeyboardRecycleView.clear();
    }

    public void dismiss() {
        if (mPopupWindow != null) {
            mPopupWindow.dismiss();
        }
    }

    public void setOnCodeInputListener(OnCodeInputListener onCodeInputListener) {
        mOnCodeInputListener = onCodeInputListener;
    }

    public interface OnCodeInputListener {
        void onCodeInput(String code);
    }
}
