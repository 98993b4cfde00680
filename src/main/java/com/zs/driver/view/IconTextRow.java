/*
 * Horizontal row built in code from four children in order: an optional leading icon, a main text
 * that takes the remaining width, a right-aligned secondary text and an optional trailing icon.
 * The constructor reads four framework attributes from XML, creates the children and hides each
 * icon whose drawable is missing. After that the setters only change the two texts' content, color
 * and typeface or the trailing icon's visibility. No method here replaces the leading icon.
 */
package com.zs.driver.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Color;
import android.graphics.Typeface;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * 一行：左图标、文字、右侧副文字、右图标。
 * XML：android:icon 左图标，android:text 文字，android:hint 副文字，android:src 右图标（没有时不显示）。
 */
public class IconTextRow extends LinearLayout {

    // 必须按属性 id 升序
    private static final int[] ATTRS = {android.R.attr.icon, android.R.attr.src, android.R.attr.text, android.R.attr.hint};

    private final ImageView mIconView;
    private final TextView mTextView;
    private final TextView mSubTextView;
    private final ImageView mRightIconView;

    public IconTextRow(Context context) {
        this(context, null);
    }

    public IconTextRow(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(HORIZONTAL);
        setGravity(Gravity.CENTER_VERTICAL);
        Drawable icon = null;
        Drawable rightIcon = null;
        CharSequence text = null;
        CharSequence subText = null;
        if (attrs != null) {
            // Indexes 0 to 3 below follow the ATTRS array, not the order of attributes in the XML:
            // 0 icon, 1 src, 2 text, 3 hint.
            TypedArray a = context.obtainStyledAttributes(attrs, ATTRS);
            icon = a.getDrawable(0);
            rightIcon = a.getDrawable(1);
            text = a.getText(2);
            subText = a.getText(3);
            // Safe to recycle here because the drawables and texts have already been copied into
            // locals.
            a.recycle();
        }
        // 8dp in pixels, truncated; for example, density 2.75 gives 22px. Used as the row padding
        // and as the gap between each icon and the text.
        int padding = (int) (8 * getResources().getDisplayMetrics().density);
        setPadding(padding, padding, padding, padding);

        mIconView = new ImageView(context);
        mIconView.setImageDrawable(icon);
        // GONE rather than INVISIBLE, so a missing icon takes no space and the text starts right
        // at the padding.
        mIconView.setVisibility(icon == null ? GONE : VISIBLE);
        mIconView.setPadding(0, 0, padding, 0);
        addView(mIconView, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));

        mTextView = new TextView(context);
        mTextView.setTextColor(Color.BLACK);
        mTextView.setText(text);
        // Zero width with weight 1 lets the main text fill whatever the subtext and icons leave,
        // which pushes those to the end edge.
        addView(mTextView, new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1));

        mSubTextView = new TextView(context);
        mSubTextView.setGravity(Gravity.END);
        mSubTextView.setText(subText);
        addView(mSubTextView, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));

        mRightIconView = new ImageView(context);
        mRightIconView.setImageDrawable(rightIcon);
        mRightIconView.setVisibility(rightIcon == null ? GONE : VISIBLE);
        mRightIconView.setPadding(padding, 0, 0, 0);
        addView(mRightIconView, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
    }

    public void setText(CharSequence text) {
        mTextView.setText(text);
    }

    public void setSubText(CharSequence subText) {
        mSubTextView.setText(subText);
    }

    public void setTextColor(int color) {
        mTextView.setTextColor(color);
    }

    public void setSubTextColor(int color) {
        mSubTextView.setTextColor(color);
    }

    public void setTextTypeface(Typeface typeface) {
        mTextView.setTypeface(typeface);
    }

    public void setSubTextTypeface(Typeface typeface) {
        mSubTextView.setTypeface(typeface);
    }

    /**
     * With no drawable set, making the view visible only adds its start padding as blank space.
     */
    public void setRightIconVisible(boolean visible) {
        mRightIconView.setVisibility(visible ? VISIBLE : GONE);
    }
}
