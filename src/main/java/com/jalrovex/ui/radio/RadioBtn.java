/*
 * Radio button that carries a typed value, set together with its look and checked state by init.
 */
package com.jalrovex.ui.radio;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.RadioButton;

import com.jalrovex.common.utils.DimenUtils;

/**
 * 带值的单选按钮
 */
public class RadioBtn<T> extends RadioButton {
    private T value;

    public RadioBtn(Context context) {
        this(context, null);
    }

    public RadioBtn(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * @param textColor  文字颜色资源（可为选择器）
     * @param background 背景资源
     * @param button     按钮图标资源，0为不显示
     */
    public void init(int id, int textColor, int background, int button, String text, T value, boolean checked) {
        // RadioGroup tracks the checked button by id, so each button in a group needs its own id.
        setId(id);
        // Resolving the color with the theme lets a selector resource change the text color when
        // the button is checked.
        setTextColor(getResources().getColorStateList(textColor, getContext().getTheme()));
        setBackgroundResource(background);
        setButtonDrawable(button);
        setGravity(Gravity.CENTER);
        int h = DimenUtils.dp2px(10), v = DimenUtils.dp2px(5);
        setPadding(h, v, h, v);
        setText(text);
        this.value = value;
        // setChecked comes after setId, so if the button is already in a RadioGroup the group
        // records it under the new id.
        setChecked(checked);
    }

    public T getValue() {
        return value;
    }
}
