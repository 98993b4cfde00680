/*
 * Red circular badge drawn over a target view. bindTarget swaps the target out of its parent for a
 * FrameLayout at the same index with the same layout params, then stacks the target and this
 * full-size view inside it. setBadgeText shows the badge, or hides it on null. onDraw puts a
 * circle in the corner given by the gravity: 8dp radius with centered text, or a 4dp dot for empty
 * text. The other setters only update a paint or field and redraw.
 */
package com.zs.driver.view.badgeview;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;

/**
 * 画在目标 View 角上的角标。bindTarget 把目标放进一个 FrameLayout（占据目标原来的位置），角标盖在目标之上。
 */
public class QBadgeView extends View implements Badge {

    private final Paint mBackgroundPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint mTextPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final float mDensity;
    private int mGravity = Gravity.END | Gravity.TOP;
    private String mText;

    public QBadgeView(Context context) {
        super(context);
        mDensity = getResources().getDisplayMetrics().density;
        mBackgroundPaint.setColor(Color.RED);
        mTextPaint.setColor(Color.WHITE);
        mTextPaint.setTextSize(10 * getResources().getDisplayMetrics().scaledDensity);
        mTextPaint.setTextAlign(Paint.Align.CENTER);
        // Draws this view in a software layer, where the Paint shadow layer set by setShowShadow
        // is rendered for the circle.
        setLayerType(LAYER_TYPE_SOFTWARE, null);
    }

    public Badge bindTarget(View target) {
        // The target must already have a ViewGroup parent. Its index and layout params are
        // captured before removal so the container takes exactly the target's slot.
        ViewGroup parent = (ViewGroup) target.getParent();
        int index = parent.indexOfChild(target);
        ViewGroup.LayoutParams params = target.getLayoutParams();
        parent.removeView(target);
        FrameLayout container = new FrameLayout(getContext());
        if (parent instanceof RelativeLayout) {
            // 兄弟 View 的相对位置规则引用的是目标的 id
            container.setId(target.getId());
        }
        parent.addView(container, index, params);
        container.addView(target);
        // Added after the target so the badge draws on top of it; matching the container's size
        // lets the gravity place the circle at the target's corners.
        container.addView(this, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        return this;
    }

    @Override
    public Badge setBadgeGravity(int gravity) {
        mGravity = gravity;
        invalidate();
        return this;
    }

    @Override
    public Badge setBadgeText(String text) {
        mText = text;
        // null hides the view, while an empty string keeps it visible and draws a dot.
        setVisibility(text == null ? GONE : VISIBLE);
        invalidate();
        return this;
    }

    @Override
    public Badge setShowShadow(boolean showShadow) {
        if (showShadow) {
            mBackgroundPaint.setShadowLayer(mDensity, 0, mDensity, 0x55000000);
        } else {
            mBackgroundPaint.clearShadowLayer();
        }
        invalidate();
        return this;
    }

    @Override
    public Badge setBadgeBackgroundColor(int color) {
        mBackgroundPaint.setColor(color);
        invalidate();
        return this;
    }

    @Override
    public void hide(boolean animate) {
        mText = null;
        // Clearing mText also makes onDraw return early, even if visibility is later restored
        // without new text.
        setVisibility(GONE);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (mText == null) {
            return;
        }
        float radius = mText.isEmpty() ? 4 * mDensity : 8 * mDensity;
        // Horizontal gravity is resolved against layout direction, so START and END flip in
        // right-to-left layouts. Anything other than LEFT or CENTER_HORIZONTAL, including no
        // horizontal gravity, places the circle at the right edge.
        int horizontal = Gravity.getAbsoluteGravity(mGravity, getLayoutDirection()) & Gravity.HORIZONTAL_GRAVITY_MASK;
        float cx = horizontal == Gravity.LEFT ? radius : horizontal == Gravity.CENTER_HORIZONTAL ? getWidth() / 2f : getWidth() - radius;
        int vertical = mGravity & Gravity.VERTICAL_GRAVITY_MASK;
        // Vertical placement falls to the top unless BOTTOM or CENTER_VERTICAL is set. Example: a
        // 40x40 view with END|TOP at density 2 has radius 16 and centre (24, 16).
        float cy = vertical == Gravity.BOTTOM ? getHeight() - radius : vertical == Gravity.CENTER_VERTICAL ? getHeight() / 2f : radius;
        canvas.drawCircle(cx, cy, radius, mBackgroundPaint);
        if (!mText.isEmpty()) {
            // The baseline is shifted by half of ascent plus descent so the text's vertical
            // midpoint sits on cy.
            canvas.drawText(mText, cx, cy - (mTextPaint.ascent() + mTextPaint.descent()) / 2, mTextPaint);
        }
    }
}
