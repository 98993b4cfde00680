// Stand-in for Android-PickerView's wheel com.contrarywind.view.WheelView (Android-PickerView is not served by the registry here).
// A scrolling column of the adapter's items, the current one drawn dark and the rest grey; tapping an
// item makes it current and tells the listener, as a wheel settling on it would.
package com.contrarywind.view;

import android.content.Context;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import com.contrarywind.adapter.WheelAdapter;
import com.contrarywind.interfaces.IPickerViewData;
import com.contrarywind.listener.OnItemSelectedListener;

import java.util.Locale;

public class WheelView extends ScrollView {
    private static final int TEXT_COLOR_CENTER = 0xff2a2a2a;
    private static final int TEXT_COLOR_OUT = 0xffa8a8a8;
    private final LinearLayout mItems;
    private WheelAdapter mAdapter;
    private OnItemSelectedListener mListener;
    private int mCurrentItem;
    private boolean mCyclic = true;
    private float mLineSpacingMultiplier = 1.6f;
    private int mItemsVisible = 9;

    public WheelView(Context context) {
        this(context, null);
    }

    public WheelView(Context context, AttributeSet attrs) {
        super(context, attrs);
        mItems = new LinearLayout(context);
        mItems.setOrientation(LinearLayout.VERTICAL);
        addView(mItems, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
    }

    /**
     * Kept only: the stand-in's column does not wrap around.
     */
    public void setCyclic(boolean cyclic) {
        mCyclic = cyclic;
    }

    public void setLineSpacingMultiplier(float lineSpacingMultiplier) {
        mLineSpacingMultiplier = lineSpacingMultiplier;
        rebuild();
    }

    public void setItemsVisibleCount(int visibleCount) {
        mItemsVisible = visibleCount;
        // Only the height is recomputed here, from the count as given, whereas the library rounds
        // an even count up to odd and adds two rows.
        requestLayout();
    }

    public void setAdapter(WheelAdapter adapter) {
        mAdapter = adapter;
        rebuild();
    }

    public WheelAdapter getAdapter() {
        return mAdapter;
    }

    public void setOnItemSelectedListener(OnItemSelectedListener listener) {
        mListener = listener;
    }

    public int getCurrentItem() {
        return mCurrentItem;
    }

    /**
     * Makes the item current without telling the listener (as the library does).
     */
    public void setCurrentItem(int currentItem) {
        mCurrentItem = currentItem;
        highlight();
    }

    private int rowHeight() {
        float textSize = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, 18, getResources().getDisplayMetrics());
        return (int) (textSize * (1 + mLineSpacingMultiplier));
    }

    private void rebuild() {
        mItems.removeAllViews();
        int count = mAdapter == null ? 0 : mAdapter.getItemsCount();
        for (int i = 0; i < count; i++) {
            final int index = i;
            TextView row = new TextView(getContext());
            row.setGravity(Gravity.CENTER);
            row.setTextSize(TypedValue.COMPLEX_UNIT_SP, 18);
            row.setText(getContentText(mAdapter.getItem(i)));
            row.setOnClickListener(v -> {
                setCurrentItem(index);
                if (mListener != null) {
                    mListener.onItemSelected(index);
                }
            });
            mItems.addView(row, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, rowHeight()));
        }
        mCurrentItem = Math.max(0, Math.min(mCurrentItem, count - 1));
        highlight();
    }

    private void highlight() {
        for (int i = 0; i < mItems.getChildCount(); i++) {
            ((TextView) mItems.getChildAt(i)).setTextColor(i == mCurrentItem ? TEXT_COLOR_CENTER : TEXT_COLOR_OUT);
        }
        if (mCurrentItem < mItems.getChildCount()) {
            final int y = mCurrentItem * rowHeight();
            post(() -> scrollTo(0, Math.max(0, y - getHeight() / 2 + rowHeight() / 2)));
        }
    }

    private String getContentText(Object item) {
        if (item == null) {
            return "";
        } else if (item instanceof IPickerViewData) {
            return ((IPickerViewData) item).getPickerViewText();
        } else if (item instanceof Integer) {
            return String.format(Locale.getDefault(), "%02d", (Integer) item);
        }
        return item.toString();
    }

    /**
     * A fixed layout height is kept; otherwise the wheel is as tall as its visible item count.
     */
    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        if (MeasureSpec.getMode(heightMeasureSpec) != MeasureSpec.EXACTLY) {
            heightMeasureSpec = MeasureSpec.makeMeasureSpec(mItemsVisible * rowHeight(), MeasureSpec.EXACTLY);
        }
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
    }
}
