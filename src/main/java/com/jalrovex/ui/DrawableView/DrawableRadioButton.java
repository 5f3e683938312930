/*
 * A RadioButton with no behavior of its own. Both constructors pass straight to the superclass, so
 * icons and style come from XML attributes.
 */
package com.jalrovex.ui.DrawableView;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.RadioButton;

/**
 * 带图标的RadioButton（图标用android:drawableXxx设置）
 */
public class DrawableRadioButton extends RadioButton {

    public DrawableRadioButton(Context context) {
        super(context);
    }

    public DrawableRadioButton(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
