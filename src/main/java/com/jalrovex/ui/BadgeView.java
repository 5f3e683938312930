/*
 * A red rounded count label placed over another view's top-end corner. Its layout params are
 * FrameLayout params from the start, and setTargetView makes sure it has a FrameLayout parent,
 * wrapping the target in a new one if needed, so setBadgeMargin can cast them. It stays hidden
 * until setBadgeCount gets a positive number.
 */
package com.jalrovex.ui;

import android.content.Context;
import android.graphics.Color;
import android.graphics.Typeface;
import android.graphics.drawable.GradientDrawable;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.jalrovex.common.utils.DimenUtils;

/**
 * 数字角标：显示在目标View的右上角，数量为0时隐藏
 */
public class BadgeView extends TextView {

    public BadgeView(Context context) {
        this(context, null);
    }

    public BadgeView(Context context, AttributeSet attrs) {
        super(context, attrs);
        // END|TOP gravity inside the FrameLayout is what puts the badge at the target's top-end
        // corner.
        setLayoutParams(new FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.END | Gravity.TOP));
        setGravity(Gravity.CENTER);
        setTextColor(Color.WHITE);
        setTypeface(Typeface.DEFAULT_BOLD);
        setTextSize(11);
        setPadding(DimenUtils.dp2px(5), 0, DimenUtils.dp2px(5), 0);
        GradientDrawable background = new GradientDrawable();
        background.setColor(Color.RED);
        background.setCornerRadius(DimenUtils.dp2px(9));
        setBackground(background);
        setVisibility(GONE);
    }

    public void setBadgeCount(int count) {
        setText(String.valueOf(count));
        // A zero or negative count still updates the text but hides the badge, e.g. 0 sets "0" and
        // GONE.
        setVisibility(count > 0 ? VISIBLE : GONE);
    }

    /** 边距，单位dp */
    public void setBadgeMargin(int left, int top, int right, int bottom) {
        // The cast depends on the FrameLayout params set in the constructor; the dp margins are
        // converted to pixels.
        FrameLayout.LayoutParams lp = (FrameLayout.LayoutParams) getLayoutParams();
        lp.setMargins(DimenUtils.dp2px(left), DimenUtils.dp2px(top), DimenUtils.dp2px(right), DimenUtils.dp2px(bottom));
        setLayoutParams(lp);
    }

    /**
     * 挂到target上：target不在FrameLayout中时，用一个FrameLayout替换它并包住它；已有的角标被替换
     */
    public void setTargetView(View target) {
        // Detaches from any earlier target first, because a view can have only one parent.
        if (getParent() != null) ((ViewGroup) getParent()).removeView(this);
        ViewGroup parent = (ViewGroup) target.getParent();
        if (parent instanceof FrameLayout) {
            // Walks backwards so that removing a child does not shift the indices still to visit.
            // Any other badge already in the same container is dropped.
            for (int i = parent.getChildCount() - 1; i >= 0; i--) {
                if (parent.getChildAt(i) instanceof BadgeView) parent.removeViewAt(i);
            }
            parent.addView(this);
        } else {
            // The index and layout params are saved before removal, so the wrapper takes the
            // target's exact place and size in the original parent.
            int index = parent.indexOfChild(target);
            ViewGroup.LayoutParams lp = target.getLayoutParams();
            parent.removeView(target);
            FrameLayout container = new FrameLayout(getContext());
            // The target fills the wrapper, while the wrapper takes over the target's former
            // layout params.
            container.addView(target, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
            container.addView(this);
            parent.addView(container, index, lp);
        }
    }
}
