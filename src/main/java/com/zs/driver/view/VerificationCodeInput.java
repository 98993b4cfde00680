/*
 * Digit-only code field built from a single centered EditText. A LengthFilter caps it at the digit
 * count from android:maxLength, or 6 when that is absent. A text watcher passes the whole text to
 * the listener whenever its length equals that count. clear empties the field, and openKeyBoard
 * hands this field to KeyBoardUtils.
 */
package com.zs.driver.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.text.InputFilter;
import android.text.InputType;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.EditText;
import android.widget.LinearLayout;

import com.zs.baseutils.TextChangedWatcher;
import com.zs.driver.utils.KeyBoardUtils;

/**
 * 验证码输入框：子 View 0 为数字输入框，输满 android:maxLength 位（默认 6 位）时回调 onComplete。
 */
public class VerificationCodeInput extends LinearLayout {

    public interface Listener {
        void onComplete(String content);
    }

    private static final int[] ATTRS = {android.R.attr.maxLength};

    private final EditText mEditText;
    private final int mDigits;
    private Listener mListener;

    public VerificationCodeInput(Context context, AttributeSet attrs) {
        super(context, attrs);
        int digits = 6;
        if (attrs != null) {
            TypedArray a = context.obtainStyledAttributes(attrs, ATTRS);
            // maxLength is read from this layout's attributes, because the EditText is created in
            // code and never sees the XML.
            digits = a.getInt(0, digits);
            a.recycle();
        }
        mDigits = digits;
        mEditText = new EditText(context);
        mEditText.setInputType(InputType.TYPE_CLASS_NUMBER);
        mEditText.setFilters(new InputFilter[]{new InputFilter.LengthFilter(mDigits)});
        mEditText.setGravity(Gravity.CENTER);
        mEditText.setLetterSpacing(0.5f);
        addView(mEditText, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
        mEditText.addTextChangedListener(new TextChangedWatcher() {
            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Fires each time the length becomes exactly mDigits, so deleting one digit and
                // retyping it reports again. clear() sets empty text, which does not fire.
                if (s.length() == mDigits && mListener != null) {
                    mListener.onComplete(s.toString());
                }
            }
        });
    }

    public void setOnCompleteListener(Listener listener) {
        mListener = listener;
    }

    public void openKeyBoard() {
        KeyBoardUtils.openKeyBoard(mEditText);
    }

    public void clear() {
        mEditText.setText("");
    }
}
