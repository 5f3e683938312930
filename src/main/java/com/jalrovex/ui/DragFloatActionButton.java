/*
 * An image button the user can drag within its parent. A move beyond the system touch slop starts
 * a drag: events are consumed, press and long press are cancelled, and the view follows the
 * finger, kept inside the parent. On release after a drag it animates to the nearer side edge.
 * Without a drag, events reach ImageButton, so clicks still work.
 */
package com.jalrovex.ui;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.ImageButton;

/**
 * 可拖动的悬浮按钮：拖动时跟随手指，松开后贴到较近的左右边；未拖动时是普通点击
 */
public class DragFloatActionButton extends ImageButton {
    private final int touchSlop;
    private float lastX, lastY;
    private boolean dragging;

    public DragFloatActionButton(Context context) {
        this(context, null);
    }

    public DragFloatActionButton(Context context, AttributeSet attrs) {
        super(context, attrs);
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // Raw screen coordinates stay steady while the view itself moves under the finger.
        float x = event.getRawX(), y = event.getRawY();
        View parent = (View) getParent();
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                lastX = x;
                lastY = y;
                dragging = false;
                break;
            case MotionEvent.ACTION_MOVE:
                // E.g. with a slop of 8px, a 5px jitter stays a click and a 10px move starts a
                // drag.
                if (!dragging && Math.hypot(x - lastX, y - lastY) > touchSlop) {
                    dragging = true;
                    // Clears the pressed look and the pending long press that the superclass set
                    // up on ACTION_DOWN.
                    setPressed(false);
                    cancelLongPress();
                }
                if (dragging) {
                    // Adds the finger delta, then clamps to the range 0 to parent size minus own
                    // size, so the button stays inside.
                    setX(Math.max(0, Math.min(parent.getWidth() - getWidth(), getX() + x - lastX)));
                    setY(Math.max(0, Math.min(parent.getHeight() - getHeight(), getY() + y - lastY)));
                    lastX = x;
                    lastY = y;
                    return true;
                }
                break;
            case MotionEvent.ACTION_UP:
                if (dragging) {
                    // Compares the button's center with the parent's, e.g. parent 1080, button 100
                    // at x 600: center 650 is at least 540, so it snaps to 980.
                    float toX = getX() + getWidth() / 2f < parent.getWidth() / 2f ? 0 : parent.getWidth() - getWidth();
                    animate().x(toX).setDuration(200).start();
                    return true;
                }
                break;
        }
        return super.onTouchEvent(event);
    }
}
