// Stand-in for Android-PickerView's com.bigkoo.pickerview.view.TimePickerView (Android-PickerView is not served by the registry here).
// One wheel per column the type switches on (year, month, day, hours, minutes, seconds), opening on the
// given date; columns not shown keep that date's values. Submit hands back the chosen time, held inside
// the range (1900-2100 when none is given).
package com.bigkoo.pickerview.view;

import com.bigkoo.pickerview.configure.PickerOptions;
import com.contrarywind.adapter.WheelAdapter;
import com.contrarywind.view.WheelView;

import java.util.Calendar;

public class TimePickerView extends BasePickerView {
    private static final int[] FIELDS = {Calendar.YEAR, Calendar.MONTH, Calendar.DAY_OF_MONTH,
            Calendar.HOUR_OF_DAY, Calendar.MINUTE, Calendar.SECOND};
    private final Calendar mStart;
    private final Calendar mEnd;
    private final Calendar mValue;
    private final WheelView[] mColumns = new WheelView[FIELDS.length];

    public TimePickerView(PickerOptions pickerOptions) {
        super(pickerOptions);
        mStart = pickerOptions.startDate != null ? pickerOptions.startDate : at(1900, 0, 1, 0, 0, 0);
        mEnd = pickerOptions.endDate != null ? pickerOptions.endDate : at(2100, 11, 31, 23, 59, 59);
        mValue = (Calendar) (pickerOptions.date != null ? pickerOptions.date : Calendar.getInstance()).clone();
        mValue.set(Calendar.MILLISECOND, 0);
        keepInRange(mValue);
        for (int i = 0; i < FIELDS.length; i++) {
            if (i < pickerOptions.type.length && pickerOptions.type[i]) {
                final int column = i;
                mColumns[i] = addWheel();
                mColumns[i].setCyclic(false);
                mColumns[i].setOnItemSelectedListener(index -> {
                    setField(column, low(column) + index);
                    if (column < 2 && mColumns[2] != null) {
                        mColumns[2].setAdapter(new NumberAdapter(low(2), high(2)));
                        mColumns[2].setCurrentItem(shown(2) - low(2));
                    }
                });
                mColumns[i].setAdapter(new NumberAdapter(low(i), high(i)));
                mColumns[i].setCurrentItem(shown(i) - low(i));
            }
        }
    }

    private static Calendar at(int year, int month, int day, int hour, int minute, int second) {
        Calendar calendar = Calendar.getInstance();
        calendar.set(year, month, day, hour, minute, second);
        return calendar;
    }

    private void keepInRange(Calendar calendar) {
        if (calendar.before(mStart)) {
            calendar.setTimeInMillis(mStart.getTimeInMillis());
        } else if (calendar.after(mEnd)) {
            calendar.setTimeInMillis(mEnd.getTimeInMillis());
        }
    }

    private int low(int column) {
        if (column == 0) {
            return mStart.get(Calendar.YEAR);
        }
        return column == 1 || column == 2 ? 1 : 0;
    }

    private int high(int column) {
        switch (column) {
            case 0:
                return mEnd.get(Calendar.YEAR);
            case 1:
                return 12;
            case 2:
                return mValue.getActualMaximum(Calendar.DAY_OF_MONTH);
            case 3:
                return 23;
            default:
                return 59;
        }
    }

    private int shown(int column) {
        return column == 1 ? mValue.get(Calendar.MONTH) + 1 : mValue.get(FIELDS[column]);
    }

    /**
     * Sets one column; a day past the end of the new month becomes its last day.
     */
    private void setField(int column, int value) {
        int day = mValue.get(Calendar.DAY_OF_MONTH);
        mValue.set(Calendar.DAY_OF_MONTH, 1);
        mValue.set(FIELDS[column], column == 1 ? value - 1 : value);
        if (column != 2) {
            mValue.set(Calendar.DAY_OF_MONTH, Math.min(day, mValue.getActualMaximum(Calendar.DAY_OF_MONTH)));
        }
    }

    @Override
    protected void returnData() {
        Calendar chosen = (Calendar) mValue.clone();
        keepInRange(chosen);
        if (mPickerOptions.timeSelectListener != null) {
            // This stub passes null as the view, where the library passes the clicked submit view.
            mPickerOptions.timeSelectListener.onTimeSelect(chosen.getTime(), null);
        }
    }

    private static final class NumberAdapter implements WheelAdapter<Integer> {
        private final int low;
        private final int high;

        NumberAdapter(int low, int high) {
            this.low = low;
            this.high = high;
        }

        @Override
        public int getItemsCount() {
            return high - low + 1;
        }

        @Override
        public Integer getItem(int index) {
            return low + index;
        }

        @Override
        public int indexOf(Integer o) {
            return o - low;
        }
    }
}
