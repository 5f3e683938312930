/*
 * Builds a drawable for selectable views that has two images.
 */
package com.jalrovex.common.utils;

import android.graphics.drawable.Drawable;
import android.graphics.drawable.StateListDrawable;

public class DrawableUtils {

    /**
     * 选中（selected/checked）时显示selected，否则显示normal
     */
    public static StateListDrawable getStateListDrawable(Drawable normal, Drawable selected) {
        StateListDrawable drawable = new StateListDrawable();
        drawable.addState(new int[]{android.R.attr.state_selected}, selected);
        drawable.addState(new int[]{android.R.attr.state_checked}, selected);
        // The empty state set matches every state. StateListDrawable picks the first entry that
        // matches, so this one must be added last.
        drawable.addState(new int[]{}, normal);
        return drawable;
    }
}
