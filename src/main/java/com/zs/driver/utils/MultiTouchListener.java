/*
 * Counts ACTION_DOWN touches on a view and fires the callback once touchCount of them arrive with
 * no gap over 500 ms between neighbours.
 */
package com.zs.driver.utils;

import android.view.MotionEvent;
import android.view.View;

/**
 * 连续点击 touchCount 次（每次间隔不超过 500 ms）后回调
 */
public class MultiTouchListener implements View.OnTouchListener {

    public interface OnMultiTouchListener {
        void onMultiTouch();
    }

    private static final long MAX_INTERVAL = 500;

    private final OnMultiTouchListener mListener;
    private final int mTouchCount;
    private int mCount;
    private long mLastTime;

    public MultiTouchListener(OnMultiTouchListener listener, int touchCount) {
        mListener = listener;
        mTouchCount = touchCount;
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        if (event.getAction() == MotionEvent.ACTION_DOWN) {
            long now = event.getEventTime();
            // Example with touchCount 3: downs at 0, 300 and 700 ms count 1, 2 and 3 and fire.
            // After a firing the count is 0. A down after a gap of more than 500 ms starts again
            // at 1.
            mCount = now - mLastTime > MAX_INTERVAL ? 1 : mCount + 1;
            mLastTime = now;
            if (mCount >= mTouchCount) {
                mCount = 0;
                mListener.onMultiTouch();
            }
        }
        // Returning false leaves the event unconsumed, so the view's own touch and click handling
        // still runs.
        return false;
    }
}
