/*
 * Two-handle range bar over the hours 0 to 24. Values map linearly to x positions that start one
 * radius in from each edge. On touch down the nearer handle is picked, and moves drag it without
 * letting it cross the other. onDraw paints the full track, the selected span, both handles and
 * their hour labels, the left label above the bar and the right one below it. getLeftNum and
 * getRightNum return the current range.
 */
package com.zs.driver.view;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

/**
 * 选择小时区间（0-24）的双滑块进度条。
 */
public class TwoWayRattingBar extends View {

    private static final int MAX = 24;

    private final Paint mPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final float mRadius;
    private int mLeftNum = 0;
    private int mRightNum = MAX;
    private boolean mDraggingLeft;

    public TwoWayRattingBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        mRadius = 10 * getResources().getDisplayMetrics().density;
        mPaint.setTextSize(12 * getResources().getDisplayMetrics().scaledDensity);
        // Five radii tall, leaving room for the labels above and below the centered handles.
        setMinimumHeight((int) (mRadius * 5));
    }

    public int getLeftNum() {
        return mLeftNum;
    }

    public int getRightNum() {
        return mRightNum;
    }

    private float xOf(int num) {
        // Example: width 220 and radius 10 give a 200px track, so hour 6 sits at 10 + 200 * 6 / 24
        // = 60.
        return mRadius + (getWidth() - 2 * mRadius) * num / MAX;
    }

    private int numOf(float x) {
        float width = getWidth() - 2 * mRadius;
        if (width <= 0) {
            return 0;
        }
        // Inverse of xOf, rounded to the nearest hour and clamped to 0 to 24. On the same bar,
        // 65px gives 55 / 200 * 24 = 6.6, which rounds to 7. A zero or negative width before
        // layout returns 0 instead of dividing by zero.
        return Math.max(0, Math.min(MAX, Math.round((x - mRadius) / width * MAX)));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        float y = getHeight() / 2f;
        mPaint.setColor(Color.LTGRAY);
        mPaint.setStrokeWidth(mRadius / 2);
        canvas.drawLine(mRadius, y, getWidth() - mRadius, y, mPaint);
        mPaint.setColor(Color.DKGRAY);
        canvas.drawLine(xOf(mLeftNum), y, xOf(mRightNum), y, mPaint);
        canvas.drawCircle(xOf(mLeftNum), y, mRadius, mPaint);
        canvas.drawCircle(xOf(mRightNum), y, mRadius, mPaint);
        canvas.drawText(mLeftNum + ":00", xOf(mLeftNum) - mRadius, y - mRadius * 1.5f, mPaint);
        canvas.drawText(mRightNum + ":00", xOf(mRightNum) - mRadius, y + mRadius * 2.5f, mPaint);
    }

    @SuppressLint("ClickableViewAccessibility")
    @Override
    public boolean onTouchEvent(MotionEvent event) {
        int num = numOf(event.getX());
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                // The nearer handle wins and a tie goes to the right one; for example, handles at
                // 0 and 24 with a touch at 12 pick the right. When both handles sit on the same
                // hour above 0, the left is chosen so it can move down. When both are at 0, the
                // right is chosen so it can move up.
                mDraggingLeft = Math.abs(num - mLeftNum) < Math.abs(num - mRightNum)
                        || (num == mLeftNum && num == mRightNum && num > 0);
                // fall through
            case MotionEvent.ACTION_MOVE:
                if (mDraggingLeft) {
                    // Clamping lets the handles meet on the same hour but never cross.
                    mLeftNum = Math.min(num, mRightNum);
                } else {
                    mRightNum = Math.max(num, mLeftNum);
                }
                invalidate();
                return true;
            default:
                return true;
        }
    }
}
