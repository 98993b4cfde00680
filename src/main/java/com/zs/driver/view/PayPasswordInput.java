/*
 * Renders a numeric pay password as a row of box views driven by one EditText: each text change
 * copies the typed characters into the boxes in order and notifies the listener, and reaching four
 * characters also reports completion. On construction the inflated boxes are squared to the first
 * box's measured width after layout, and the EditText takes focus shortly afterwards. reset(),
 * setInputData() and the box-styling methods act on the same EditText and the child list of the
 * box container, so the number of boxes in the layout sets how many characters can be shown.
 */
package com.zs.driver.view;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.zs.baseutils.TextChangedWatcher;
import com.zs.driver.R;
import com.zs.driver.utils.KeyBoardUtils;

public class PayPasswordInput extends LinearLayout {


    LinearLayout mPayPasswordContainer;
    RelativeLayout mContainer;
    /**
     * The EditText that holds the real input; the boxes only mirror its text.
     */
    EditText mPayPasswordInput;
    private View mView;

    private OnInputClickListener mOnInputClickListener;

    //输入变化及输入完成时的回调
    private OnPayPasswordListener mOnPayPasswordListener;
    //重置时的回调
    private OnPayPasswordResetListener mOnPayPasswordResetListener;

    public void setOnPayPasswordResetListener(OnPayPasswordResetListener onPayPasswordResetListener) {
        mOnPayPasswordResetListener = onPayPasswordResetListener;
    }

    public void setOnPayPasswordListener(OnPayPasswordListener onPayPasswordListener) {
        mOnPayPasswordListener = onPayPasswordListener;
    }

    public PayPasswordInput(Context context) {
        this(context, null);
    }

    public PayPasswordInput(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public PayPasswordInput(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);

        mView = LayoutInflater.from(context).inflate(R.layout.layout_input_number, this, true);
        mPayPasswordContainer = mView.findViewById(R.id.payPasswordContainer);
        mContainer = mView.findViewById(R.id.container);
        mPayPasswordInput = mView.findViewById(R.id.payPasswordInput);


        // Lets the EditText receive focus and text changes. Wait 100 ms after construction, then
        // focus it and call KeyBoardUtils.closeKeyboard on it.
        setEnabled(true);


        mPayPasswordInput.postDelayed(new Runnable() {
            @Override
            public void run() {
                mPayPasswordInput.requestFocus();
                KeyBoardUtils.closeKeyboard(mPayPasswordInput);
            }
        }, 100);
        // An empty text clears every box without calling the listener. A non-empty text rewrites
        // the boxes and reports the change, and a text of exactly 4 characters also reports
        // completion, so a fifth character does not report it again.
        mPayPasswordInput.addTextChangedListener(new TextChangedWatcher() {
            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                if (!TextUtils.isEmpty(s)) {
                    updatePassword(s);
                    if (mOnPayPasswordListener != null) {
                        mOnPayPasswordListener.onPayPasswordTextChange(s);
                    }
                    if (s.length() == 4) {
                        if (mOnPayPasswordListener != null) {
                            mOnPayPasswordListener.onPayPasswordInputComplete(s);
                        }
                    }
                } else {
                    clearPasswordData();
                }
            }
        });

        //将firstBoxView的高度设成和宽度一样
        mPayPasswordContainer.post(() -> {
            View firstBoxView = mPayPasswordContainer.getChildAt(0);
            int width = firstBoxView.getMeasuredWidth();
            int height = firstBoxView.getMeasuredHeight();
            if (height != width) {
                //不是正方形的
                for (int i = 0; i < mPayPasswordContainer.getChildCount(); i++) {
                    TextView textView = (TextView) mPayPasswordContainer.getChildAt(i);
                    textView.setHeight(width);
                }
            }
        });
    }


    /**
     * 设置input键盘数据
     */
    public void setInputData(CharSequence sequence) {
        // Goes through the text watcher, so the boxes and listeners update just as they would for
        // typed input.
        mPayPasswordInput.setText(sequence);
    }



    @Override
    protected void onDetachedFromWindow() {
        // Drops only the change/completion listener; the reset listener stays attached.
        if (mOnPayPasswordListener != null) {
            mOnPayPasswordListener = null;
        }
        super.onDetachedFromWindow();
    }

    /**
     * The reset listener is told before the text is cleared. Clearing the text fires the watcher
     * with an empty string, which already empties the boxes; the explicit clear follows.
     */
    public void reset() {
        if (mOnPayPasswordResetListener != null) {
            mOnPayPasswordResetListener.onReset();
        }
        mPayPasswordInput.setText("");
        clearPasswordData();
    }

    /**
     * Applies the selected state to every box at once, not per position.
     */
    public void updatePasswordViewSelectStatus(boolean select) {
        int childCount = mPayPasswordContainer.getChildCount();
        for (int i = 0; i < childCount; i++) {
            mPayPasswordContainer.getChildAt(i).setSelected(select);
        }
    }

    /**
     * 存放数字
     */
    private void updatePassword(CharSequence s) {
        // Clears first so that after a deletion the boxes past the new length are emptied; then
        // the character at index n is written into child box n.
        clearPasswordData();
        int size = s.length();
        for (int n = 0; n < size; n++) {
            TextView password = (TextView) mPayPasswordContainer.getChildAt(n);
            password.setText(String.valueOf(s.charAt(n)));
        }
    }

    public void clearPasswordData() {
        for (int n = 0; n < mPayPasswordContainer.getChildCount(); n++) {
            TextView password = (TextView) mPayPasswordContainer.getChildAt(n);
            password.setText("");
        }
    }

    /**
     * 获取数字
     */
    public String getText() {
        return mPayPasswordInput.getText().toString();
    }

    public EditText getPayPasswordInput() {
        return mPayPasswordInput;
    }

    /**
     * Sets each box's background from a colour or drawable resource.
     */
    public void setPasswordBgRes(int resId) {
        for (int i = 0; i < mPayPasswordContainer.getChildCount(); i++) {
            TextView password = (TextView) mPayPasswordContainer.getChildAt(i);
            password.setBackgroundResource(resId);
        }
    }


    public interface OnPayPasswordListener {
        void onPayPasswordInputComplete(CharSequence text);

        void onPayPasswordTextChange(CharSequence text);
    }

    public interface OnPayPasswordResetListener {
        void onReset();
    }


    public interface OnInputClickListener {
        void onCLick();
    }

}
