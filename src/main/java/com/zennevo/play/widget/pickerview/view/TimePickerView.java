/*
 * Holds the chosen value of all six calendar fields in values, starting from the given date or the
 * current time, and creates wheels only for the fields enabled in type. refresh walks the fields
 * from year to second, clamps each value to its range and rebuilds that field's wheel. A field's
 * range is narrowed by the start or end bound only while every earlier field equals that bound.
 * mins records each range's lowest value so that a wheel index maps back to a value. Any wheel
 * selection updates its field and reruns refresh, and confirm builds a Calendar from the six
 * values.
 */
package com.zennevo.play.widget.pickerview.view;

import android.content.Context;
import android.view.View;

import com.zennevo.play.widget.pickerview.listener.OnTimeSelectListener;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;
import java.util.Locale;

/**
 * Date/time picker with a wheel per shown field (year, month, day, hour, minute, second) kept
 * within the start..end range; confirm reports the chosen date.
 */
public class TimePickerView extends BasePickerView {
    private static final int[] FIELDS = {Calendar.YEAR, Calendar.MONTH, Calendar.DAY_OF_MONTH,
            Calendar.HOUR_OF_DAY, Calendar.MINUTE, Calendar.SECOND};

    private final OnTimeSelectListener listener;
    private final Calendar start, end;
    /** Chosen value per field (month 0-based); wheels exist only for shown fields. */
    private final int[] values = new int[6];
    /**
     * Lowest value of each field's current range, so wheel index i means the value mins[field] +
     * i.
     */
    private final int[] mins = new int[6];
    private final WheelView[] wheels = new WheelView[6];

    public TimePickerView(Context context, OnTimeSelectListener listener, boolean isDialog, String title,
                          Calendar date, Calendar start, Calendar end, boolean[] type, String[] labels) {
        super(context, isDialog, title);
        this.listener = listener;
        // The default range runs from the start of 1900 to the start of 2100 in the default time
        // zone.
        this.start = start != null ? start : yearStart(1900);
        this.end = end != null ? end : yearStart(2100);
        Calendar d = date != null ? date : Calendar.getInstance();
        for (int i = 0; i < 6; i++) {
            // Fields without a wheel still take their value from the date and are kept in range by
            // refresh, so they still shape the confirmed date.
            values[i] = d.get(FIELDS[i]);
            if (type == null || (i < type.length && type[i])) {
                final int field = i;
                wheels[i] = addWheel();
                // A missing label becomes an empty string.
                wheels[i].setLabel(labels != null && i < labels.length ? labels[i] : "");
                wheels[i].setOnItemSelectedListener(index -> {
                    // The index is relative to the range start recorded at the last refresh.
                    values[field] = mins[field] + index;
                    // refresh moves wheels through setCurrentItem, which does not fire this
                    // listener, so the call does not recurse.
                    refresh();
                });
            }
        }
        refresh();
    }

    private static Calendar yearStart(int year) {
        Calendar c = Calendar.getInstance();
        c.set(year, 0, 1, 0, 0, 0);
        return c;
    }

    /**
     * Recomputes each field's range from the fields before it (e.g. days of February in the chosen
     * year, months of the range's first year), clamps the chosen values and updates the wheels.
     */
    private void refresh() {
        // atStart and atEnd stay true only while every field so far equals the start or end bound,
        // so a bound limits a field only when all earlier fields sit on that bound.
        boolean atStart = true, atEnd = true;
        for (int i = 0; i < 6; i++) {
            int lo, hi;
            if (i == 0) {
                lo = start.get(Calendar.YEAR);
                hi = end.get(Calendar.YEAR);
            } else if (i == 2) {
                Calendar c = Calendar.getInstance();
                c.clear();
                c.set(values[0], values[1], 1);
                lo = 1;
                hi = c.getActualMaximum(Calendar.DAY_OF_MONTH);
            } else {
                lo = 0;
                // Months run 0..11, hours 0..23, and minutes and seconds 0..59.
                hi = i == 1 ? 11 : i == 3 ? 23 : 59;
            }
            // Example: with start 2020-05-10 and year 2020 chosen, months run 4..11 (shown as
            // 05..12), and choosing month 4 also limits the days to 10..31.
            if (atStart) {
                lo = Math.max(lo, start.get(FIELDS[i]));
            }
            if (atEnd) {
                hi = Math.min(hi, end.get(FIELDS[i]));
            }
            // Keeps at least one entry even when the bounds cross, such as a start later than the
            // end.
            hi = Math.max(lo, hi);
            values[i] = Math.max(lo, Math.min(values[i], hi));
            atStart = atStart && values[i] == start.get(FIELDS[i]);
            atEnd = atEnd && values[i] == end.get(FIELDS[i]);
            mins[i] = lo;
            if (wheels[i] != null) {
                List<String> items = new ArrayList<>();
                for (int v = lo; v <= hi; v++) {
                    // Months are stored 0-based but shown 1-based; every field except the year is
                    // zero-padded to two digits.
                    int shown = i == 1 ? v + 1 : v;
                    items.add(i == 0 ? String.valueOf(shown) : String.format(Locale.US, "%02d", shown));
                }
                wheels[i].setItems(items);
                // setItems has already clamped the wheel's old selection to the new list; this
                // call moves it to the clamped value.
                wheels[i].setCurrentItem(values[i] - lo);
            }
        }
    }

    @Override
    protected void onConfirm(View v) {
        if (listener == null) {
            return;
        }
        Calendar c = Calendar.getInstance();
        // clear resets milliseconds and all other fields before the six values are set.
        c.clear();
        c.set(values[0], values[1], values[2], values[3], values[4], values[5]);
        listener.onTimeSelect(c.getTime(), v);
    }
}
