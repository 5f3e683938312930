/*
 * Base class for bottom picker dialogs built in code: a gray bar with cancel, a weighted title and
 * submit sits above a centered row of NumberPicker wheels. Subclasses call addWheel from their own
 * constructor, after this one has built the layout, and implement onSubmit to read the wheels.
 * Submit calls onSubmit before dismiss, so the wheels can still be read; cancel only dismisses.
 * textSize and textColorCenter are read as each wheel is added, so they must be set before
 * addWheel.
 */
package com.jalrovex.ui.pickerview;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.LinearLayout;
import android.widget.NumberPicker;
import android.widget.TextView;

import com.jalrovex.common.utils.DimenUtils;

/**
 * 底部弹出的选择器：顶栏"取消 标题 确定"，下面一排滚轮
 */
abstract class PickerDialog extends Dialog {
    final TextView tvCancel, tvTitle, tvSubmit;
    final LinearLayout wheels;
    int textSize = 18, textColorCenter = Color.BLACK;

    PickerDialog(Context context) {
        super(context);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        LinearLayout root = new LinearLayout(context);
        root.setOrientation(LinearLayout.VERTICAL);
        root.setBackgroundColor(Color.WHITE);
        LinearLayout bar = new LinearLayout(context);
        bar.setBackgroundColor(Color.parseColor("#F5F5F5"));
        tvCancel = barText(context, "取消", 0);
        // Weight 1 lets the title take whatever space is left between the two buttons.
        tvTitle = barText(context, "", 1);
        tvSubmit = barText(context, "确定", 0);
        bar.addView(tvCancel);
        bar.addView(tvTitle);
        bar.addView(tvSubmit);
        root.addView(bar);
        wheels = new LinearLayout(context);
        wheels.setGravity(Gravity.CENTER);
        root.addView(wheels);
        setContentView(root);
        getWindow().setGravity(Gravity.BOTTOM);
        getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        tvCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
        tvSubmit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onSubmit(v);
                dismiss();
            }
        });
    }

    private static TextView barText(Context context, String text, int weight) {
        TextView tv = new TextView(context);
        tv.setText(text);
        tv.setGravity(Gravity.CENTER);
        int p = DimenUtils.dp2px(15);
        tv.setPadding(p, p, p, p);
        // Weight 0 gives a wrap-content width; any other weight uses width 0 so the weight shares
        // out the leftover width.
        tv.setLayoutParams(new LinearLayout.LayoutParams(weight == 0 ? ViewGroup.LayoutParams.WRAP_CONTENT : 0, ViewGroup.LayoutParams.WRAP_CONTENT, weight));
        return tv;
    }

    /**
     * 加一个滚轮，values非null时显示这些文字（值为下标），label非空时跟在滚轮后
     */
    NumberPicker addWheel(int min, int max, int value, String[] values, String label) {
        NumberPicker picker = new NumberPicker(getContext());
        picker.setMinValue(min);
        picker.setMaxValue(max);
        // When values is given it needs at least max - min + 1 entries, or NumberPicker rejects
        // it.
        picker.setDisplayedValues(values);
        // Clamps the start value into range, so value 40 with range 1..31 becomes 31.
        picker.setValue(Math.max(min, Math.min(max, value)));
        // Blocking descendant focus stops the wheel's inner text field from taking focus and
        // opening the keyboard.
        picker.setDescendantFocusability(NumberPicker.FOCUS_BLOCK_DESCENDANTS);
        // Converts sp to pixels with the display metrics, because NumberPicker.setTextSize takes
        // pixels.
        picker.setTextSize(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, textSize, getContext().getResources().getDisplayMetrics()));
        picker.setTextColor(textColorCenter);
        // Every wheel gets equal weight so the wheels share the width evenly; labels take only
        // their own width.
        wheels.addView(picker, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1));
        if (label != null && label.length() > 0) {
            TextView tv = new TextView(getContext());
            tv.setText(label);
            wheels.addView(tv);
        }
        return picker;
    }

    abstract void onSubmit(View v);
}
