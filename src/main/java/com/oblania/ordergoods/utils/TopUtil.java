/*
 * Drives the old title bar on a screen. It sets the bar's center text, and it shows or hides the
 * bar's six parts from six flags, matched to VIEW_IDS by position.
 */
package com.oblania.ordergoods.utils;

import android.app.Activity;
import android.view.View;
import android.widget.TextView;

import com.oblania.ordergoods.R;

/**
 * 旧页面标题栏（layout/view_title_old）
 */
public class TopUtil {
    /**
     * This order must match the parameters of setViewVisiable; reordering one without the other
     * changes which part each flag controls.
     */
    private static final int[] VIEW_IDS = {R.id.ll_titlev_back, R.id.tv_titlev_left, R.id.iv_titlev_left,
            R.id.tv_titlev_center, R.id.tv_titlev_right, R.id.iv_titlev_right};

    public static void setCenterText(Activity activity, String text) {
        ((TextView) activity.findViewById(R.id.tv_titlev_center)).setText(text);
    }

    /**
     * 依次为 返回、左文字、左图标、标题、右文字、右图标; 1 显示 0 隐藏
     */
    public static void setViewVisiable(Activity activity, int back, int leftText, int leftImg,
                                       int center, int rightText, int rightImg) {
        int[] visibles = {back, leftText, leftImg, center, rightText, rightImg};
        for (int i = 0; i < VIEW_IDS.length; i++) {
            // Only 1 shows a part; 0 or any other value, such as 2, hides it with GONE, so the
            // hidden part also gives up its space.
            activity.findViewById(VIEW_IDS[i]).setVisibility(visibles[i] == 1 ? View.VISIBLE : View.GONE);
        }
    }
}
