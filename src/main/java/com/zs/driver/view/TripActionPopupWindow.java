/*
 * Builds a white popup of two text rows, shows it below the anchor view and returns it. The first
 * row calls onCancelTrip and the second calls onLookTripDetail, each after dismissing the popup.
 * The window is focusable and closes on touches outside it.
 */
package com.zs.driver.view;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.zs.driver.R;

/**
 * 行程右上角菜单：取消行程（上车前后都有）、行程详情。
 */
public class TripActionPopupWindow {

    public interface OnTripActionListener {
        void onCancelTrip();

        void onLookTripDetail();
    }

    public static PopupWindow showPopupWindow(View anchor, boolean isOnTrip, Context context, OnTripActionListener listener) {
        LinearLayout content = new LinearLayout(context);
        content.setOrientation(LinearLayout.VERTICAL);
        content.setBackgroundColor(Color.WHITE);
        PopupWindow popupWindow = new PopupWindow(content, ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT, true);
        // A background drawable is set together with setOutsideTouchable so outside touches
        // dismiss the window; being transparent, it leaves the content's white as the visible
        // color.
        popupWindow.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        popupWindow.setOutsideTouchable(true);
        addItem(content, R.string.cancel, v -> {
            popupWindow.dismiss();
            // The popup is already closed when the listener runs. The listener is called without a
            // null check, so callers must pass one.
            listener.onCancelTrip();
        });
        addItem(content, R.string.订单详情, v -> {
            popupWindow.dismiss();
            listener.onLookTripDetail();
        });
        popupWindow.showAsDropDown(anchor);
        return popupWindow;
    }

    private static void addItem(LinearLayout content, int textRes, View.OnClickListener listener) {
        TextView item = new TextView(content.getContext());
        int padding = (int) (12 * content.getResources().getDisplayMetrics().density);
        // Horizontal padding is double the vertical: 24dp at the sides and 12dp at the top and
        // bottom.
        item.setPadding(padding * 2, padding, padding * 2, padding);
        item.setTextColor(Color.BLACK);
        item.setText(textRes);
        item.setOnClickListener(listener);
        content.addView(item);
    }
}
