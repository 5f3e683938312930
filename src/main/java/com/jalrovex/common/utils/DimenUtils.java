/*
 * Converts dp to pixels; adding 0.5 before truncation rounds to the nearest pixel.
 */
package com.jalrovex.common.utils;

public class DimenUtils {

    public static int dp2px(float dp) {
        return (int) (dp * AppUtils.getApp().getResources().getDisplayMetrics().density + 0.5f);
    }
}
