/*
 * Stands in for Android-PickerView's TimePickerView (not served here): one wheel for each of year
 * (1900 to 2100), month, day, hour, minute and second that the builder's type turns on. The
 * wheels start on the date given to setDate, or on now; fields without a wheel keep that date's
 * values. 确定 gives the listener the picked time.
 */
package com.bigkoo.pickerview.view;

import com.bigkoo.pickerview.adapter.ArrayWheelAdapter;
import com.bigkoo.pickerview.configure.PickerOptions;
import com.contrarywind.view.WheelView;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

public class TimePickerView extends BasePickerView {

    private static final int[] FIELDS = {Calendar.YEAR, Calendar.MONTH, Calendar.DAY_OF_MONTH,
            Calendar.HOUR_OF_DAY, Calendar.MINUTE, Calendar.SECOND};
    private static final int YEAR_MIN = 1900;
    private static final int YEAR_MAX = 2100;

    private final Calendar date = Calendar.getInstance();
    private final WheelView[] wheels = new WheelView[6];

    public TimePickerView(PickerOptions options) {
        super(options);
        for (int i = 0; i < 6; i++) {
            if (i < options.type.length && options.type[i]) {
                final int field = i;
                WheelView wheel = addWheel();
                wheel.setLabel(options.labels[i]);
                wheel.setOnItemSelectedListener(index -> onWheel(field, index));
                wheels[i] = wheel;
            }
        }
        refresh();
    }

    public void setDate(Calendar calendar) {
        date.setTimeInMillis(calendar.getTimeInMillis());
        refresh();
    }

    private static int min(int i) {
        return i == 0 ? YEAR_MIN : i == 1 || i == 2 ? 1 : 0;
    }

    private int max(int i) {
        switch (i) {
            case 0:
                return YEAR_MAX;
            case 1:
                return 12;
            case 2:
                return date.getActualMaximum(Calendar.DAY_OF_MONTH);
            case 3:
                return 23;
            default:
                return 59;
        }
    }

    /** The value a wheel shows for a field of the date: months count from 1. */
    private int shown(int i) {
        return date.get(FIELDS[i]) + (i == 1 ? 1 : 0);
    }

    private void refresh() {
        for (int i = 0; i < 6; i++) {
            if (wheels[i] != null) {
                List<Integer> values = new ArrayList<>();
                for (int v = min(i); v <= max(i); v++) {
                    values.add(v);
                }
                wheels[i].setAdapter(new ArrayWheelAdapter<>(values));
                wheels[i].setCurrentItem(shown(i) - min(i));
            }
        }
    }

    private void onWheel(int i, int index) {
        int value = min(i) + index - (i == 1 ? 1 : 0);
        if (i < 2) {
            // a shorter month keeps the day within it, e.g. 31 March to February gives 28 or 29
            int day = date.get(Calendar.DAY_OF_MONTH);
            date.set(Calendar.DAY_OF_MONTH, 1);
            date.set(FIELDS[i], value);
            date.set(Calendar.DAY_OF_MONTH, Math.min(day, date.getActualMaximum(Calendar.DAY_OF_MONTH)));
            refresh();
        } else {
            date.set(FIELDS[i], value);
        }
    }

    @Override
    protected void onSubmit() {
        date.set(Calendar.MILLISECOND, 0);
        if (options.timeSelectListener != null) {
            options.timeSelectListener.onTimeSelect(date.getTime(), null);
        }
    }
}
