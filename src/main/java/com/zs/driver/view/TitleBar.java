/*
 * Title bar in a RelativeLayout with three parts: a left ImageView at the start edge, a centered
 * single-line title, and at the end a LinearLayout holding one optional image. The constructor
 * reads icon, src and text from XML and falls back to the AppCompat back arrow for the left icon.
 * After inflation, a fourth child supplied in XML is centered and the title is hidden. onMeasure
 * forces a 56dp height unless the parent gives an exact one. Left clicks go to onBack, which
 * checks a listener first, then the back-feature flag, and otherwise finishes the hosting
 * Activity.
 */
package com.zs.driver.view;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.content.res.TypedArray;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.content.res.AppCompatResources;

/**
 * 标题栏：左侧按钮（默认返回，关闭当前界面）、居中标题、右侧图片。
 * XML：android:text 标题，android:icon 左侧图标（默认返回箭头），android:src 右侧图片（没有时不显示），
 * 写在 TitleBar 内的一个子 View 作为居中的自定义 View（getCustomView()），取代标题。
 */
public class TitleBar extends RelativeLayout {

    public interface OnBackClickListener {
        void onBackClick();
    }

    // 必须按属性 id 升序
    private static final int[] ATTRS = {android.R.attr.icon, android.R.attr.src, android.R.attr.text};

    private final ImageView mLeftView;
    private final TextView mTitleView;
    private final LinearLayout mRightView;
    private final ImageView mRightImageView;
    private View mCustomView;
    private boolean mBackFeature = true;
    private OnBackClickListener mOnBackClickListener;

    public TitleBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        // 12dp in pixels, used as padding on every side of both images, which also enlarges their
        // touch area.
        int padding = dp(12);
        Drawable leftIcon = null;
        Drawable rightImage = null;
        CharSequence title = null;
        if (attrs != null) {
            TypedArray a = context.obtainStyledAttributes(attrs, ATTRS);
            // Indexes 0, 1 and 2 follow the ATTRS order: icon, src, text.
            leftIcon = a.getDrawable(0);
            rightImage = a.getDrawable(1);
            title = a.getText(2);
            a.recycle();
        }
        if (leftIcon == null) {
            // Used when the XML gives no icon, so the left view shows a back arrow unless another
            // icon is supplied. The right image has no such fallback.
            leftIcon = AppCompatResources.getDrawable(context, androidx.appcompat.R.drawable.abc_ic_ab_back_material);
        }

        mLeftView = new ImageView(context);
        mLeftView.setImageDrawable(leftIcon);
        mLeftView.setPadding(padding, padding, padding, padding);
        LayoutParams leftParams = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.MATCH_PARENT);
        leftParams.addRule(ALIGN_PARENT_START);
        leftParams.addRule(CENTER_VERTICAL);
        addView(mLeftView, leftParams);
        mLeftView.setOnClickListener(v -> onBack());

        mTitleView = new TextView(context);
        mTitleView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 18);
        mTitleView.setTextColor(Color.BLACK);
        mTitleView.setSingleLine(true);
        mTitleView.setGravity(Gravity.CENTER);
        mTitleView.setText(title);
        LayoutParams titleParams = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
        // Centered on the whole bar rather than between the side views, so the title's position
        // does not depend on their widths.
        titleParams.addRule(CENTER_IN_PARENT);
        addView(mTitleView, titleParams);

        // Wrapper for the end side, so setRightVisible hides the whole area while
        // setRightImageViewVisible toggles only the image.
        mRightView = new LinearLayout(context);
        mRightView.setGravity(Gravity.CENTER_VERTICAL);
        mRightImageView = new ImageView(context);
        mRightImageView.setPadding(padding, padding, padding, padding);
        mRightImageView.setImageDrawable(rightImage);
        mRightImageView.setVisibility(rightImage == null ? GONE : VISIBLE);
        mRightView.addView(mRightImageView, new LinearLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.MATCH_PARENT));
        LayoutParams rightParams = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.MATCH_PARENT);
        rightParams.addRule(ALIGN_PARENT_END);
        rightParams.addRule(CENTER_VERTICAL);
        addView(mRightView, rightParams);
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        // XML 中写在 TitleBar 内的子 View（在三个自带 View 之后）
        if (getChildCount() > 3) {
            mCustomView = getChildAt(3);
            LayoutParams params = (LayoutParams) mCustomView.getLayoutParams();
            params.addRule(CENTER_IN_PARENT);
            mCustomView.setLayoutParams(params);
            mTitleView.setVisibility(GONE);
        }
    }

    private int dp(int dp) {
        return (int) (dp * getResources().getDisplayMetrics().density);
    }

    /**
     * A set listener replaces the back behavior whatever mBackFeature is; the flag only decides
     * whether to finish when there is no listener.
     */
    private void onBack() {
        if (mOnBackClickListener != null) {
            mOnBackClickListener.onBackClick();
            return;
        }
        if (!mBackFeature) {
            return;
        }
        Context context = getContext();
        // A view's context can be a wrapper such as a ContextThemeWrapper rather than the
        // Activity. Base contexts are unwrapped until an Activity turns up or the chain ends; if
        // none is found, nothing happens.
        while (context instanceof ContextWrapper && !(context instanceof Activity)) {
            context = ((ContextWrapper) context).getBaseContext();
        }
        if (context instanceof Activity) {
            ((Activity) context).finish();
        }
    }

    public void setTitle(int resId) {
        mTitleView.setText(resId);
    }

    public void setTitle(CharSequence title) {
        mTitleView.setText(title);
    }

    public void setLeftVisible(boolean visible) {
        mLeftView.setVisibility(visible ? VISIBLE : GONE);
    }

    public View getLeftView() {
        return mLeftView;
    }

    public ImageView getRightImageView() {
        return mRightImageView;
    }

    public View getCustomView() {
        return mCustomView;
    }

    /**
     * 左侧按钮改为执行 listener
     */
    public void setBackClickListener(OnBackClickListener listener) {
        mOnBackClickListener = listener;
    }

    /**
     * 左侧按钮是否返回（关闭界面）
     */
    public void setBackFeature(boolean backFeature) {
        mBackFeature = backFeature;
    }

    public void setRightVisible(boolean visible) {
        mRightView.setVisibility(visible ? VISIBLE : GONE);
    }

    public void setRightImageViewVisible(boolean visible) {
        mRightImageView.setVisibility(visible ? VISIBLE : GONE);
    }

    /**
     * 标题栏高度固定为 56dp（布局给了精确高度时除外），否则 match_parent 的子控件会撑满整屏
     */
    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // Example: a wrap_content height at density 3 becomes exactly 168px.
        if (MeasureSpec.getMode(heightMeasureSpec) != MeasureSpec.EXACTLY) {
            heightMeasureSpec = MeasureSpec.makeMeasureSpec(dp(56), MeasureSpec.EXACTLY);
        }
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
    }
}
