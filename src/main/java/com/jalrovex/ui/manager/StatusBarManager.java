/*
 * Reads the platform's status bar height and adds it to a toolbar, so the toolbar's content sits
 * below the status bar.
 */
package com.jalrovex.ui.manager;

import android.content.res.Resources;
import android.view.View;
import android.view.ViewGroup;

import com.jalrovex.common.utils.AppUtils;

/**
 * 沉浸式状态栏
 */
public class StatusBarManager {

    public static int getStatusBarHeight() {
        Resources res = AppUtils.getApp().getResources();
        // Looks up the framework dimension by name; if it is missing the id is 0 and the height
        // used is 0, which leaves the toolbar unchanged.
        int id = res.getIdentifier("status_bar_height", "dimen", "android");
        return id > 0 ? res.getDimensionPixelSize(id) : 0;
    }

    /**
     * 标题栏延伸到状态栏下：顶部加状态栏高度的内边距（固定高度时高度也加上）
     */
    public static void setImmersiveStatusBarToolbar(View toolbar) {
        int height = getStatusBarHeight();
        ViewGroup.LayoutParams lp = toolbar.getLayoutParams();
        // Only a fixed positive height grows, because MATCH_PARENT and WRAP_CONTENT are negative
        // constants; calling this twice adds the height twice.
        if (lp != null && lp.height > 0) {
            lp.height += height;
            toolbar.setLayoutParams(lp);
        }
        toolbar.setPadding(toolbar.getPaddingLeft(), toolbar.getPaddingTop() + height, toolbar.getPaddingRight(), toolbar.getPaddingBottom());
    }
}
