/*
 * Animates pages from their position (0 is centered, negative is to the left): left pages shrink
 * to no less than half size and lag behind, while right pages keep full size and slide in.
 */
package com.jalrovex.ui.banner.transformer;

import android.support.v4.view.ViewPager;
import android.view.View;

/**
 * 翻页动画：前一页缩小退到后面，后一页从右侧盖上来
 */
public class ForegroundToBackgroundTransformer implements ViewPager.PageTransformer {

    @Override
    public void transformPage(View page, float position) {
        // Example: at position -0.3 the scale is 1 + (-0.3) = 0.7.
        float scale = Math.max(position > 0 ? 1f : Math.abs(1f + position), 0.5f);
        page.setScaleX(scale);
        page.setScaleY(scale);
        page.setPivotX(page.getWidth() * 0.5f);
        page.setPivotY(page.getHeight() * 0.5f);
        page.setTranslationX(position > 0 ? page.getWidth() * position : -page.getWidth() * position * 0.25f);
        page.setAlpha(position <= -1f || position >= 1f ? 0f : 1f);
    }
}
