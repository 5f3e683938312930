/*
 * Horizontal swipe row: onLayout places the children after the first in a strip beyond the right
 * edge, and scrolling the layout by up to that strip's width reveals them. onInterceptTouchEvent
 * takes over a gesture once it moves past the touch slop. onTouchEvent then follows the finger and
 * snaps open or shut on release. downX and lastX are shared between the two handlers.
 */
package com.jalrovex.ui.swipemenu;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.FrameLayout;

/**
 * 左滑出菜单：第一个子View是内容，其后的子View依次排在内容右侧作为菜单；
 * 松手时滑过菜单一半则展开，否则收起
 */
public class SwipeLayout extends FrameLayout {
    private final int touchSlop;
    private boolean enableSwipe = true;
    private float downX, lastX;

    public SwipeLayout(Context context) {
        this(context, null);
    }

    public SwipeLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
    }

    /**
     * 是否可滑动；列表重新绑定时调用，同时收起菜单
     */
    public void setEnableSwipe(boolean enableSwipe) {
        this.enableSwipe = enableSwipe;
        scrollTo(0, 0);
    }

    private int menuWidth() {
        int width = 0;
        for (int i = 1; i < getChildCount(); i++) width += getChildAt(i).getMeasuredWidth();
        return width;
    }

    @Override
    protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
        // FrameLayout lays out all children first; the loop then overrides the positions of the
        // children after the first, so the first stays where FrameLayout placed it.
        super.onLayout(changed, left, top, right, bottom);
        int x = getWidth();
        for (int i = 1; i < getChildCount(); i++) {
            View menu = getChildAt(i);
            // Menu children take the full layout height whatever their measured height.
            menu.layout(x, 0, x + menu.getMeasuredWidth(), getHeight());
            x += menu.getMeasuredWidth();
        }
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        if (!enableSwipe) return false;
        if (ev.getActionMasked() == MotionEvent.ACTION_DOWN) {
            downX = lastX = ev.getX();
        } else if (ev.getActionMasked() == MotionEvent.ACTION_MOVE && Math.abs(ev.getX() - downX) > touchSlop) {
            // Stops the parent, such as a scrolling list, from intercepting the rest of this
            // gesture.
            getParent().requestDisallowInterceptTouchEvent(true);
            return true;
        }
        return false;
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        if (!enableSwipe) return super.onTouchEvent(ev);
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                downX = lastX = ev.getX();
                break;
            case MotionEvent.ACTION_MOVE:
                // Moving the finger 10 px to the left raises scrollX by 10; the result is clamped
                // to 0..menu width, so content cannot move right of its start or past the menu.
                scrollTo(Math.max(0, Math.min(menuWidth(), getScrollX() + (int) (lastX - ev.getX()))), 0);
                lastX = ev.getX();
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                // Example: with a 200 px menu, release at scrollX 120 > 100 snaps it fully open,
                // while release at 80 closes it.
                scrollTo(getScrollX() > menuWidth() / 2 ? menuWidth() : 0, 0);
                break;
        }
        // Returning true keeps this view receiving the rest of the gesture, even after a down
        // event that no child consumed.
        return true;
    }
}
