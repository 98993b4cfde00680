/*
 * Slide-to-confirm control: a label fills the frame and a 48dp translucent thumb sits at the start
 * edge above it. A touch that begins at or left of the thumb's right edge starts a drag, and each
 * move shifts the thumb's translationX, clamped between 0 and the free width. Lifting or
 * cancelling reports whether the thumb reached the end and snaps it back to 0. resetButtonView
 * also returns the thumb and replaces the label.
 */
package com.zs.driver.view;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

/**
 * 滑动确认按钮：把左侧滑块拖到最右端松手时 onSlide(true)，没到最右端时 onSlide(false)；松手后滑块回到起点。
 */
public class SlideButton extends FrameLayout {

    public interface OnSlideListener {
        void onSlide(boolean flag);
    }

    private final TextView mTextView;
    private final View mThumb;
    private OnSlideListener mOnSlideListener;
    private boolean mDragging;
    private float mDownX;

    public SlideButton(Context context, AttributeSet attrs) {
        super(context, attrs);
        mTextView = new TextView(context);
        mTextView.setGravity(Gravity.CENTER);
        mTextView.setTextColor(Color.WHITE);
        addView(mTextView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        mThumb = new View(context);
        mThumb.setBackgroundColor(0x88FFFFFF);
        int size = (int) (48 * getResources().getDisplayMetrics().density);
        addView(mThumb, new LayoutParams(size, LayoutParams.MATCH_PARENT, Gravity.START));
        setMinimumHeight(size);
    }

    public void setOnSlideListener(OnSlideListener listener) {
        mOnSlideListener = listener;
    }

    public void setButtonText(String text) {
        mTextView.setText(text);
    }

    /**
     * 滑块回到起点，显示 text
     */
    public void resetButtonView(String text) {
        mThumb.setTranslationX(0);
        mTextView.setText(text);
    }

    private float maxOffset() {
        return getWidth() - mThumb.getWidth();
    }

    @SuppressLint("ClickableViewAccessibility")
    @Override
    public boolean onTouchEvent(MotionEvent event) {
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                // getRight ignores translation, so this tests against the thumb's resting right
                // edge.
                mDragging = event.getX() <= mThumb.getRight();
                mDownX = event.getX();
                // Returning false for a down outside the thumb means the rest of that gesture is
                // not delivered to this view.
                return mDragging;
            case MotionEvent.ACTION_MOVE:
                if (mDragging) {
                    // The offset is measured from the down point, not from the thumb. Example:
                    // with width 300 and thumb 48, maxOffset is 252; a finger moved 300px right
                    // pins the thumb at 252, and any leftward move gives 0.
                    mThumb.setTranslationX(Math.max(0, Math.min(maxOffset(), event.getX() - mDownX)));
                }
                return mDragging;
            // A cancel is treated like a lift, so it also reports to the listener and resets the
            // thumb.
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                if (!mDragging) {
                    return false;
                }
                mDragging = false;
                // The maxOffset() > 0 check covers two cases: before layout, and a frame no wider
                // than the thumb. In both, a translation of 0 would otherwise count as reaching
                // the end. With maxOffset 252, the result is true only after the finger has
                // travelled at least 252px, since clamping then gives exactly 252.
                boolean slid = maxOffset() > 0 && mThumb.getTranslationX() >= maxOffset();
                mThumb.setTranslationX(0);
                if (mOnSlideListener != null) {
                    mOnSlideListener.onSlide(slid);
                }
                return true;
            default:
                return mDragging;
        }
    }
}
