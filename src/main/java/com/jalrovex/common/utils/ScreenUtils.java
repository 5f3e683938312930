/*
 * Reads the current display size in pixels from the application's resources.
 */
package com.jalrovex.common.utils;

public class ScreenUtils {

    public static int getScreenWidth() {
        return AppUtils.getApp().getResources().getDisplayMetrics().widthPixels;
    }

    public static int getScreenHeight() {
        return AppUtils.getApp().getResources().getDisplayMetrics().heightPixels;
    }
}
