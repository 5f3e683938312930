/*
 * A TextView with no behavior of its own; both constructors pass straight to the superclass, so
 * icons come from XML attributes.
 */
package com.jalrovex.ui.DrawableView;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.TextView;

/**
 * 带图标的TextView（图标用android:drawableXxx设置）
 */
public class DrawableTextView extends TextView {

    public DrawableTextView(Context context) {
        super(context);
    }

    public DrawableTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
