/*
 * Collects options for a date/time picker and passes them unchanged to the TimePickerView
 * constructor in build. Every option except the title may stay null; the picker then starts from
 * the current time, uses a range from the start of 1900 to the start of 2100, gives every field a
 * wheel and shows no units. The type array is kept by reference, so changing it before build
 * changes the result.
 */
package com.zennevo.play.widget.pickerview.builder;

import android.content.Context;

import com.zennevo.play.widget.pickerview.listener.OnTimeSelectListener;
import com.zennevo.play.widget.pickerview.view.TimePickerView;

import java.util.Calendar;

/**
 * Builds a {@link TimePickerView}.
 */
public class TimePickerBuilder {
    private final Context context;
    private final OnTimeSelectListener listener;
    private boolean isDialog;
    private String title = "";
    private Calendar date, startDate, endDate;
    private boolean[] type;
    private String[] labels;

    public TimePickerBuilder(Context context, OnTimeSelectListener listener) {
        this.context = context;
        this.listener = listener;
    }

    public TimePickerBuilder isDialog(boolean isDialog) {
        this.isDialog = isDialog;
        return this;
    }

    public TimePickerBuilder setTitleText(String title) {
        this.title = title;
        return this;
    }

    /** Initially shown date. */
    public TimePickerBuilder setDate(Calendar date) {
        this.date = date;
        return this;
    }

    /**
     * Either bound may be null, and each null bound falls back to its default independently.
     */
    public TimePickerBuilder setRangDate(Calendar startDate, Calendar endDate) {
        this.startDate = startDate;
        this.endDate = endDate;
        return this;
    }

    /** Units shown after the selected year, month, day, hours, minutes, seconds. */
    public TimePickerBuilder setLabel(String year, String month, String day, String hours, String mins, String seconds) {
        // Stored in the same year-to-seconds order as the type array; the picker appends each unit
        // only to its field's selected entry.
        this.labels = new String[]{year, month, day, hours, mins, seconds};
        return this;
    }

    /** Which of year, month, day, hours, minutes, seconds get a wheel. */
    public TimePickerBuilder setType(boolean[] type) {
        // Null means all six wheels are shown; positions past the end of the array count as false.
        this.type = type;
        return this;
    }

    public TimePickerView build() {
        return new TimePickerView(context, listener, isDialog, title, date, startDate, endDate, type, labels);
    }
}
