/*
 * Builds a dialog of up to three independent NumberPicker columns from plain lists, configured
 * once through Builder. setNPicker rebuilds the columns in the inherited wheels container and
 * keeps each picker at its column index. onSubmit reads their positions and passes three indexes
 * to the listener, with 0 for absent columns.
 */
package com.jalrovex.ui.pickerview;

import android.content.Context;
import android.graphics.Color;
import android.view.View;
import android.widget.NumberPicker;

import java.util.List;

/**
 * 选项选择：最多三列互不联动的滚轮，选项显示toString()
 */
public class OptionsPickerView extends PickerDialog {
    private final OnOptionsSelectListener listener;
    private final int[] selectOptions;
    /**
     * Indexed by column, not compacted: a skipped column leaves its slot null.
     */
    private final NumberPicker[] pickers = new NumberPicker[3];

    private OptionsPickerView(Builder builder) {
        super(builder.context);
        listener = builder.listener;
        selectOptions = builder.selectOptions;
        // These are inherited fields, set here before any setNPicker call adds wheels.
        textSize = builder.contentTextSize;
        textColorCenter = builder.textColorCenter;
        tvTitle.setText(builder.title);
        // A null colour means the caller never set one, so the default colour stays.
        if (builder.submitColor != null) tvSubmit.setTextColor(builder.submitColor);
        if (builder.cancelColor != null) tvCancel.setTextColor(builder.cancelColor);
    }

    public void setPicker(List<?> options) {
        setNPicker(options, null, null);
    }

    public void setNPicker(List<?> options1, List<?> options2, List<?> options3) {
        // Clears the old wheels, so each call replaces the whole picker.
        wheels.removeAllViews();
        List<?>[] lists = new List<?>[]{options1, options2, options3};
        for (int i = 0; i < 3; i++) {
            pickers[i] = null;
            // A null or empty list skips its column.
            if (lists[i] == null || lists[i].isEmpty()) continue;
            String[] values = new String[lists[i].size()];
            // String.valueOf shows each item's toString(), and "null" for a null item.
            for (int j = 0; j < values.length; j++) values[j] = String.valueOf(lists[i].get(j));
            // The initial index comes from selectOptions when it has an entry for this column,
            // else 0. For example, setSelectOptions(2) with three lists starts the first column at
            // 2 and the others at 0.
            pickers[i] = addWheel(0, values.length - 1, i < selectOptions.length ? selectOptions[i] : 0, values, null);
        }
    }

    @Override
    void onSubmit(View v) {
        int[] selected = new int[3];
        // For setNPicker(a, null, c) this reports (index in a, 0, index in c). The listener must
        // be non-null.
        for (int i = 0; i < 3; i++) selected[i] = pickers[i] == null ? 0 : pickers[i].getValue();
        listener.onOptionsSelect(selected[0], selected[1], selected[2], v);
    }

    public interface OnOptionsSelectListener {
        void onOptionsSelect(int options1, int options2, int options3, View v);
    }

    public static class Builder {
        private final Context context;
        private final OnOptionsSelectListener listener;
        /**
         * Integer rather than int, so null can mean "not set".
         */
        private Integer submitColor, cancelColor;
        private int textColorCenter = Color.BLACK;
        private int contentTextSize = 18;
        /**
         * Empty by default, so every column starts at index 0.
         */
        private int[] selectOptions = {};
        private String title = "";

        public Builder(Context context, OnOptionsSelectListener listener) {
            this.context = context;
            this.listener = listener;
        }

        public Builder setSubmitColor(int color) {
            this.submitColor = color;
            return this;
        }

        public Builder setCancelColor(int color) {
            this.cancelColor = color;
            return this;
        }

        /** 选中行的文字颜色 */
        public Builder setTextColorCenter(int color) {
            this.textColorCenter = color;
            return this;
        }

        public Builder setContentTextSize(int size) {
            this.contentTextSize = size;
            return this;
        }

        /** 各列初始选中的下标 */
        public Builder setSelectOptions(int... options) {
            this.selectOptions = options;
            return this;
        }

        public Builder setTitleText(String title) {
            this.title = title;
            return this;
        }

        public OptionsPickerView build() {
            return new OptionsPickerView(this);
        }
    }
}
