/*
 * Date-time picker dialog. The Builder collects which of six fields to show, their labels, the
 * text size, a start date and a listener, and build() passes them to the constructor. The
 * constructor copies the start date, adds one wheel per enabled field and, when the day wheel
 * exists, keeps its maximum equal to the number of days in the chosen month. On submit the enabled
 * wheels overwrite the copy, the day is set last and the listener receives the resulting Date;
 * disabled fields keep the start date's values.
 */
package com.jalrovex.ui.pickerview;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.NumberPicker;

import java.util.Calendar;
import java.util.Date;

/**
 * 时间选择：按setType显示 年 月 日 时 分 秒 中的几项
 */
public class TimePickerView extends PickerDialog {
    /**
     * Index i means the same field in FIELDS, MIN, MAX, pickers, type and labels: 0 year, 1 month,
     * 2 day, 3 hour, 4 minute, 5 second.
     */
    private static final int[] FIELDS = {Calendar.YEAR, Calendar.MONTH, Calendar.DAY_OF_MONTH, Calendar.HOUR_OF_DAY, Calendar.MINUTE, Calendar.SECOND};
    /**
     * Months run 1..12 on the wheel but Calendar.MONTH uses 0..11, hence the +1 and -1 at index 1.
     */
    private static final int[] MIN = {1900, 1, 1, 0, 0, 0};
    private static final int[] MAX = {2100, 12, 31, 23, 59, 59};
    private final NumberPicker[] pickers = new NumberPicker[6];
    private final Calendar date;
    private final OnTimeSelectListener listener;

    private TimePickerView(Builder builder) {
        super(builder.context);
        this.listener = builder.listener;
        // Cloned so that wheel changes and submit never alter the Calendar passed to setDate.
        this.date = (Calendar) builder.date.clone();
        textSize = builder.contentSize;
        for (int i = 0; i < 6; i++) {
            if (builder.type[i]) {
                // Example: Calendar month 0, January, shows as 1 on the wheel.
                int value = date.get(FIELDS[i]) + (i == 1 ? 1 : 0);
                pickers[i] = addWheel(MIN[i], MAX[i], value, null, builder.labels[i]);
            }
        }
        if (pickers[2] != null) {
            NumberPicker.OnValueChangeListener updateDays = new NumberPicker.OnValueChangeListener() {
                @Override
                public void onValueChange(NumberPicker picker, int oldVal, int newVal) {
                    // Recomputes the days in the month from the wheels with the day fixed to 1;
                    // choosing February 2023 sets the maximum to 28, and NumberPicker lowers a
                    // larger current day to fit.
                    pickers[2].setMaxValue(selected().getActualMaximum(Calendar.DAY_OF_MONTH));
                }
            };
            if (pickers[0] != null) pickers[0].setOnValueChangedListener(updateDays);
            if (pickers[1] != null) pickers[1].setOnValueChangedListener(updateDays);
            // Runs once so the day wheel starts with the correct maximum for the initial month.
            updateDays.onValueChange(pickers[2], 0, 0);
        }
    }

    /** 滚轮上的时间，日为1号（用于算当月天数）时不含日 */
    private Calendar selected() {
        Calendar c = (Calendar) date.clone();
        // Setting day 1 before the year and month avoids rollover: on day 31, setting the month to
        // February would otherwise spill into March.
        c.set(Calendar.DAY_OF_MONTH, 1);
        for (int i = 0; i < 6; i++) {
            if (pickers[i] != null && i != 2) c.set(FIELDS[i], pickers[i].getValue() - (i == 1 ? 1 : 0));
        }
        return c;
    }

    @Override
    void onSubmit(View v) {
        Calendar c = selected();
        // Without a day wheel the start date's day is kept but capped to the month's length, so 31
        // becomes 30 in April.
        c.set(Calendar.DAY_OF_MONTH, pickers[2] != null ? pickers[2].getValue() : Math.min(date.get(Calendar.DAY_OF_MONTH), c.getActualMaximum(Calendar.DAY_OF_MONTH)));
        listener.onTimeSelect(c.getTime(), v);
    }

    public interface OnTimeSelectListener {
        void onTimeSelect(Date date, View v);
    }

    public static class Builder {
        private final Context context;
        private final OnTimeSelectListener listener;
        /**
         * setType needs an array of at least six flags, in FIELDS order.
         */
        private boolean[] type = {true, true, true, true, true, true};
        private String[] labels = {"年", "月", "日", "时", "分", "秒"};
        private int contentSize = 18;
        private Calendar date = Calendar.getInstance();

        public Builder(Context context, OnTimeSelectListener listener) {
            this.context = context;
            this.listener = listener;
        }

        /** 年 月 日 时 分 秒 是否显示 */
        public Builder setType(boolean[] type) {
            this.type = type;
            return this;
        }

        /**
         * Labels follow the same six-field order; a null or empty label adds no text view.
         */
        public Builder setLabel(String year, String month, String day, String hour, String minute, String second) {
            this.labels = new String[]{year, month, day, hour, minute, second};
            return this;
        }

        /** 单位文字是否只在选中行显示；这里单位始终显示在滚轮右侧 */
        public Builder isCenterLabel(boolean centerLabel) {
            return this;
        }

        public Builder setContentSize(int contentSize) {
            this.contentSize = contentSize;
            return this;
        }

        /** 初始选中的时间 */
        public Builder setDate(Calendar date) {
            this.date = date;
            return this;
        }

        /** 弹窗有自己的窗口，不挂到decorView上 */
        public Builder setDecorView(ViewGroup decorView) {
            return this;
        }

        public TimePickerView build() {
            return new TimePickerView(this);
        }
    }
}
