/*
 * A TextView that saves its text colors right after inflation, so code can gray it out and restore
 * them later.
 */
package com.jalrovex.ui;

import android.content.Context;
import android.content.res.ColorStateList;
import android.util.AttributeSet;
import android.widget.TextView;

/**
 * 记住原文字颜色的TextView，置灰后可恢复
 */
public class GrayTextView extends TextView {
    private ColorStateList initialColor;

    public GrayTextView(Context context) {
        this(context, null);
    }

    public GrayTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
        // Taken after super has applied the XML attributes, so it holds the declared textColor;
        // setInitialColor replaces this saved copy.
        initialColor = getTextColors();
    }

    public ColorStateList getInitialColor() {
        return initialColor;
    }

    public void setInitialColor(ColorStateList initialColor) {
        this.initialColor = initialColor;
    }
}
