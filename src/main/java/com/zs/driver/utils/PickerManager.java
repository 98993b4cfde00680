/*
 * Shows a time picker dialog preset to a given value and returns it already shown. The selection
 * is delivered to the caller's OnTimeSelectListener.
 */
package com.zs.driver.utils;

import android.app.Activity;

import com.bigkoo.pickerview.builder.TimePickerBuilder;
import com.bigkoo.pickerview.listener.OnTimeSelectListener;
import com.bigkoo.pickerview.view.TimePickerView;
import com.zs.driver.R;

import java.util.Calendar;

/**
 * 时间选择弹窗
 */
public class PickerManager {

    /**
     * 选择日期（年月日），time 为当前值（毫秒，0 表示今天）
     */
    public TimePickerView showEndTimePicker(Activity activity, long time, OnTimeSelectListener listener) {
        // The flags are for the year, month, day, hour, minute and second columns, so this shows
        // the date only.
        return showEndTimePicker(activity, time, listener, new boolean[]{true, true, true, false, false, false});
    }

    /**
     * type 为年、月、日、时、分、秒各列是否显示；time 为当前值：毫秒，或只选年份时的年份（如 2019），0 表示现在
     */
    public TimePickerView showEndTimePicker(Activity activity, long time, OnTimeSelectListener listener, boolean[] type) {
        Calendar calendar = Calendar.getInstance();
        // Values from 1 to 9999 are treated as a bare year: 2019 sets only YEAR and keeps today's
        // month and day. Larger values are epoch milliseconds. Zero or negative values leave the
        // current time.
        if (time > 0 && time < 10000) {
            calendar.set(Calendar.YEAR, (int) time);
        } else if (time > 0) {
            calendar.setTimeInMillis(time);
        }
        TimePickerView pickerView = new TimePickerBuilder(activity, listener)
                .setCancelText(activity.getString(R.string.cancel))
                .setSubmitText(activity.getString(R.string.sure))
                .setDate(calendar)
                .setType(type)
                .build();
        // Shown before returning, so the caller gets a visible picker it can dismiss.
        pickerView.show();
        return pickerView;
    }
}
