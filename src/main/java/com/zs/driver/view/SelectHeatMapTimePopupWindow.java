/*
 * Shows a single drop-down popup for choosing a heat-map time range, kept in static fields so a
 * new show dismisses the previous one. A three-column grid lists slot types; picking an ordinary
 * one forwards it to the item listener, while picking the self-defined one reveals a panel with a
 * date label and a two-thumb hour bar. The date label opens a year/month/day picker that updates
 * the shared sCurrentTime, and the confirm button turns that day plus the two hours into start and
 * end timestamps for the select listener. dismiss() clears the popup and the label reference so
 * later date updates are ignored.
 */
package com.zs.driver.view;

import android.content.Context;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.bigkoo.pickerview.builder.TimePickerBuilder;
import com.bigkoo.pickerview.listener.OnTimeSelectListener;
import com.bigkoo.pickerview.view.TimePickerView;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.zs.baseutils.DateUtil;
import com.zs.bean.home.Query_time_slot_types_result;
import com.zs.driver.R;
import com.zs.driver.utils.OnItemClickListener;

import java.util.Calendar;
import java.util.Date;
import java.util.List;

public class SelectHeatMapTimePopupWindow {
    /**
     * Static state shared by every call: the open popup, the chosen day in milliseconds and the
     * label showing it.
     */
    private static PopupWindow sPopupWindow;
    private static long sCurrentTime;
    private static TextView sTime;

    public static void showPopupWindow(Context context,
                                       View v,
                                       List<Query_time_slot_types_result> query_time_slot_types_resultList,
                                       OnItemClickListener<Query_time_slot_types_result> onItemClickListener,
                                       OnSelectTimeListener onSelectTimeListener) {
        // Only one popup exists at a time; an earlier one is dismissed before a new one is built.
        if (sPopupWindow != null) {
            sPopupWindow.dismiss();
            sPopupWindow = null;
        }
        View popupView = LayoutInflater.from(context).inflate(R.layout.popuwindow_select_heat_map, null);
        final PopupWindow popuWindow = sPopupWindow = new PopupWindow(popupView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        popuWindow.setOutsideTouchable(false);
        popuWindow.setBackgroundDrawable(null);
        popuWindow.setContentView(popupView);
        popuWindow.showAsDropDown(v);


        LinearLayout otherContainer = popupView.findViewById(R.id.otherContainer);
        TextView sure = popupView.findViewById(R.id.sure);
        TextView cancel = popupView.findViewById(R.id.cancel);
        sTime = popupView.findViewById(R.id.time);
        TwoWayRattingBar twoWayRattingBar = popupView.findViewById(R.id.ratingBar);

        RecyclerView recyclerView = popupView.findViewById(R.id.recyclerView);
        TimeSelectAdapter timeSelectAdapter = new TimeSelectAdapter(context);
        recyclerView.setLayoutManager(new GridLayoutManager(context, 3));
        recyclerView.setAdapter(timeSelectAdapter);
        timeSelectAdapter.setList(query_time_slot_types_resultList);

        // Each show starts from today, replacing any day chosen in an earlier popup.
        updateSelectTime(System.currentTimeMillis());
        timeSelectAdapter.setOnItemClickListener(new com.chad.library.adapter.base.listener.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter<?, ?> adapter, View view, int position) {
                // Selection is exclusive: every flag in the passed list is cleared, the clicked
                // item is marked, and the grid is redrawn so the adapter recolours the texts.
                Query_time_slot_types_result query_time_slot_types_result = (Query_time_slot_types_result) adapter.getData().get(position);
                unSelect(query_time_slot_types_resultList);
                query_time_slot_types_result.setSelected(true);
                timeSelectAdapter.notifyDataSetChanged();
                // The self-defined slot opens the custom panel and is not forwarded to the item
                // listener; other slots go to the listener and leave the panel as it is.
                if (query_time_slot_types_result.isMineSelf()) {
                    if (otherContainer.getVisibility() == View.GONE) {
                        otherContainer.setVisibility(View.VISIBLE);
                    }
                    query_time_slot_types_result.setSelected(true);
                } else if (onItemClickListener != null) {
                    onItemClickListener.onItemClick(position, query_time_slot_types_result);
                }
            }
        });

        sTime.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showTimeDialog(context);
            }
        });
        // Cancel only hides the custom panel; the popup stays open.
        cancel.setOnClickListener(view -> otherContainer.setVisibility(View.GONE));

        sure.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                int leftNum = twoWayRattingBar.getLeftNum();
                int rightNum = twoWayRattingBar.getRightNum();


                if (onSelectTimeListener != null) {
                    // Falls back to now if no day has been stored yet.
                    if (sCurrentTime == 0) {
                        sCurrentTime = System.currentTimeMillis();
                    }
                    // Both ends share the chosen day, with minutes and seconds zeroed and only the
                    // hour differing. For example, leftNum 8 and rightNum 18 give 08:00:00 and
                    // 18:00:00 of that day, with 18 passed as step. Calendar is lenient by
                    // default, so an hour of 24 would roll over to midnight of the next day.
                    Calendar instance = Calendar.getInstance();
                    instance.setTimeInMillis(sCurrentTime);
                    instance.set(Calendar.HOUR_OF_DAY, leftNum);
                    instance.set(Calendar.MINUTE, 0);
                    instance.set(Calendar.SECOND, 0);
                    long left = instance.getTimeInMillis();
                    instance.set(Calendar.HOUR_OF_DAY, rightNum);
                    long right = instance.getTimeInMillis();

                    onSelectTimeListener.onSelectTime(left, right, rightNum);
                }

            }
        });
    }

    private static void updateSelectTime(long time) {
        // Once dismiss() has cleared the label, a late picker result returns here without changing
        // sCurrentTime.
        if (sTime == null) {
            return;
        }
        sCurrentTime = time;
        sTime.setText(DateUtil.format(time, "yyyy-MM-dd"));
    }

    /**
     * Works on the list the caller passed in, which is the same list given to the adapter.
     */
    private static void unSelect(List<Query_time_slot_types_result> list) {
        if (list == null || list.isEmpty()) {
            return;
        }
        for (int i = 0; i < list.size(); i++) {
            Query_time_slot_types_result query_time_slot_types_result = list.get(i);
            query_time_slot_types_result.setSelected(false);
        }
    }

    private static void showTimeDialog(Context context) {
        Calendar startDate = Calendar.getInstance();
        startDate.add(Calendar.YEAR, -1);
        startDate.get(Calendar.YEAR);
        startDate.get(Calendar.MONTH);
        startDate.get(Calendar.DATE);

        // Overwrites the start with a fixed year, month and day while keeping the current hour and
        // minute, so the earlier one-year shift has no effect on the range.
        startDate.set(2020, Calendar.FEBRUARY, 1, startDate.get(Calendar.HOUR_OF_DAY), startDate.get(Calendar.MINUTE));


        Calendar endDate = Calendar.getInstance();
        endDate.get(Calendar.YEAR);
        String sure = context.getString(R.string.sure);
        // The picker starts at now, is limited to the fixed start through now, and shows only
        // year, month and day. A choice stores the date and refreshes the label.
        TimePickerView pvTime = new TimePickerBuilder(context, new OnTimeSelectListener() {
            @Override
            public void onTimeSelect(Date date, View v) {
                sCurrentTime = date.getTime();
                updateSelectTime(sCurrentTime);
            }
        }).setCancelText(context.getString(R.string.cancel))
                .setSubmitText(sure)
                .setDate(endDate)
                .addOnCancelClickListener(view -> {

                })
                .setItemVisibleCount(10)
                .setRangDate(startDate, endDate)
                .setType(new boolean[]{true, true, true, false, false, false})
                .isDialog(true)
                .build();

        pvTime.show();
    }

    public static void dismiss() {
        if (sPopupWindow != null) {
            sPopupWindow.dismiss();
            sPopupWindow = null;
        }
        // Clearing the label makes updateSelectTime a no-op until the next show.
        sTime = null;
    }

    private static class TimeSelectAdapter extends BaseQuickAdapter<Query_time_slot_types_result, BaseViewHolder> {
        /**
         * The colour for the selected slot comes from colorPrimary; unselected slots use black.
         * Both are set on each bind, so recycled rows never keep a stale colour.
         */
        private int mSelectedTextColor = Color.BLACK;

        public TimeSelectAdapter(Context context) {
            super(R.layout.row_select_heat_map_time);
            mSelectedTextColor = ContextCompat.getColor(context, R.color.colorPrimary);
        }

        @Override
        protected void convert(BaseViewHolder helper, Query_time_slot_types_result item) {
            TextView view = helper.getView(R.id.time);
            view.setText(item.getDesc());
            if (item.isSelected()) {
                view.setTextColor(mSelectedTextColor);
            } else {
                view.setTextColor(Color.BLACK);
            }
        }
    }

    public interface OnSelectTimeListener {
        void onSelectTime(long left, long right, int step);
    }
}
