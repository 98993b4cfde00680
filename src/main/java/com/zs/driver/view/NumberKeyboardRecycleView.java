/*
 * Three-column grid keypad that keeps its own typed string. A digit tap appends to it, the delete
 * key drops the last character, and after any change the whole current string goes to the
 * listener. The KEYS array drives both the cell count and the labels, laid out row by row as 1 to
 * 9, a blank, 0 and delete. clear() empties the buffer without calling the listener.
 */
package com.zs.driver.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

/**
 * 数字键盘：1-9、0 和删除键，每次按键把已输入的全部内容交给 OnInputNumberListener。
 */
public class NumberKeyboardRecycleView extends RecyclerView {

    public interface OnInputNumberListener {
        void onInputNumber(String text);
    }

    private static final String DELETE = "⌫";
    /**
     * Twelve entries fill four rows of three. The empty string at index 9 is a blank cell under 7,
     * and onKey ignores taps on it.
     */
    private static final String[] KEYS = {"1", "2", "3", "4", "5", "6", "7", "8", "9", "", "0", DELETE};

    /**
     * The buffer persists across taps; only onKey and clear modify it.
     */
    private final StringBuilder mInput = new StringBuilder();
    private OnInputNumberListener mListener;

    public NumberKeyboardRecycleView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setLayoutManager(new GridLayoutManager(context, 3));
        setAdapter(new KeyAdapter());
    }

    public void setOnInputNumberListener(OnInputNumberListener listener) {
        mListener = listener;
    }

    public void clear() {
        mInput.setLength(0);
    }

    /**
     * Example: with buffer "12", tapping "3" gives "123" and the listener receives "123"; tapping
     * delete then gives "12". Delete on an empty buffer, or a tap on the blank cell, returns early
     * and the listener is not called.
     */
    private void onKey(String key) {
        if (DELETE.equals(key)) {
            if (mInput.length() == 0) {
                return;
            }
            mInput.deleteCharAt(mInput.length() - 1);
        } else if (key.isEmpty()) {
            return;
        } else {
            mInput.append(key);
        }
        if (mListener != null) {
            mListener.onInputNumber(mInput.toString());
        }
    }

    private class KeyAdapter extends Adapter<ViewHolder> {

        @NonNull
        @Override
        public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            TextView key = new TextView(parent.getContext());
            int padding = (int) (16 * parent.getResources().getDisplayMetrics().density);
            key.setPadding(0, padding, 0, padding);
            key.setGravity(Gravity.CENTER);
            key.setTextSize(22);
            key.setLayoutParams(new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
            return new ViewHolder(key) {
            };
        }

        @Override
        public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
            String key = KEYS[position];
            ((TextView) holder.itemView).setText(key);
            // The lambda captures this position's key. Rebinding a recycled holder replaces the
            // listener, so a reused cell does not send its old key.
            holder.itemView.setOnClickListener(v -> onKey(key));
        }

        @Override
        public int getItemCount() {
            return KEYS.length;
        }
    }
}
