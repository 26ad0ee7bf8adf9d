// Stand-in for Android-PickerView's date/time picker (com.bigkoo.pickerview): one wheel per shown field, kept inside the range.
package com.bigkoo.pickerview.view;

import android.view.View;

import com.bigkoo.pickerview.adapter.ArrayWheelAdapter;
import com.bigkoo.pickerview.configure.PickerOptions;
import com.contrarywind.view.WheelView;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

public class TimePickerView extends BasePickerView {

    private static final int[] FIELDS = {Calendar.YEAR, Calendar.MONTH, Calendar.DAY_OF_MONTH,
            Calendar.HOUR_OF_DAY, Calendar.MINUTE, Calendar.SECOND};

    private final WheelView[] wheels = new WheelView[6];
    private final int[] value = new int[6];
    private final int[] start = new int[6];
    private final int[] end = new int[6];
    private final int[] low = new int[6];

    public TimePickerView(PickerOptions options) {
        super(options);
        Calendar startDate = options.startDate;
        if (startDate == null) {
            startDate = Calendar.getInstance();
            startDate.set(1900, 0, 1, 0, 0, 0);
        }
        Calendar endDate = options.endDate;
        if (endDate == null) {
            endDate = Calendar.getInstance();
            endDate.set(2100, 11, 31, 23, 59, 59);
        }
        Calendar date = options.date != null ? options.date : Calendar.getInstance();
        for (int k = 0; k < 6; k++) {
            start[k] = startDate.get(FIELDS[k]);
            end[k] = endDate.get(FIELDS[k]);
            value[k] = date.get(FIELDS[k]);
            if (options.type[k]) {
                WheelView wheel = addWheel();
                wheel.setCyclic(options.cyclic);
                wheel.setLabel(options.labels[k]);
                final int field = k;
                wheel.setOnItemSelectedListener(index -> {
                    value[field] = low[field] + index;
                    refresh();
                });
                wheels[k] = wheel;
            }
        }
        refresh();
    }

    private void refresh() {
        boolean atStart = true;
        boolean atEnd = true;
        for (int k = 0; k < 6; k++) {
            int lo = k == 0 ? start[0] : (k == 2 ? 1 : 0);
            int hi;
            if (k == 0) {
                hi = end[0];
            } else if (k == 1) {
                hi = 11;
            } else if (k == 2) {
                Calendar month = Calendar.getInstance();
                month.clear();
                month.set(value[0], value[1], 1);
                hi = month.getActualMaximum(Calendar.DAY_OF_MONTH);
            } else {
                hi = k == 3 ? 23 : 59;
            }
            if (atStart) {
                lo = Math.max(lo, start[k]);
            }
            if (atEnd) {
                hi = Math.min(hi, end[k]);
            }
            hi = Math.max(hi, lo);
            value[k] = Math.max(lo, Math.min(hi, value[k]));
            atStart = atStart && value[k] == start[k];
            atEnd = atEnd && value[k] == end[k];
            low[k] = lo;
            if (wheels[k] != null) {
                List<Integer> items = new ArrayList<>();
                for (int v = lo; v <= hi; v++) {
                    items.add(k == 1 ? v + 1 : v);
                }
                wheels[k].setAdapter(new ArrayWheelAdapter<>(items));
                wheels[k].setCurrentItem(value[k] - lo);
            }
        }
    }

    @Override
    protected void returnData(View submit) {
        if (mPickerOptions.timeSelectListener != null) {
            Calendar calendar = Calendar.getInstance();
            calendar.clear();
            calendar.set(value[0], value[1], value[2], value[3], value[4], value[5]);
            mPickerOptions.timeSelectListener.onTimeSelect(calendar.getTime(), submit);
        }
    }
}
