/*
 * Reserves space under every item except the last and paints a rectangle in that gap, so the
 * offsets and the drawing share the same isLast test and height.
 */
package com.jalrovex.ui.recycleview;

import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.jalrovex.common.utils.DimenUtils;

/**
 * 竖直列表的分隔线（浅灰），最后一项下面不画
 */
public class DividerItemDecoration extends RecyclerView.ItemDecoration {
    private final Paint paint = new Paint();
    private final int height;

    /** 1像素的线 */
    public DividerItemDecoration() {
        this.height = 1;
        paint.setColor(Color.parseColor("#EEEEEE"));
    }

    /** 高dp的线 */
    public DividerItemDecoration(int dp) {
        this.height = DimenUtils.dp2px(dp);
        paint.setColor(Color.parseColor("#EEEEEE"));
    }

    private static boolean isLast(View view, RecyclerView parent) {
        // Compares the adapter position with the last index; with 5 items only position 4 matches.
        return parent.getChildAdapterPosition(view) == parent.getAdapter().getItemCount() - 1;
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        // Only the bottom offset is set, and the gap equals the painted line's height.
        outRect.set(0, 0, 0, isLast(view, parent) ? 0 : height);
    }

    @Override
    public void onDraw(Canvas c, RecyclerView parent, RecyclerView.State state) {
        for (int i = 0; i < parent.getChildCount(); i++) {
            View child = parent.getChildAt(i);
            if (isLast(child, parent)) continue;
            // Adding translationY keeps the line under its item while item animations move it.
            int top = child.getBottom() + (int) child.getTranslationY();
            // The line spans the list's inner width between its left and right padding, and is
            // drawn beneath the item views because this is onDraw.
            c.drawRect(parent.getPaddingLeft(), top, parent.getWidth() - parent.getPaddingRight(), top + height, paint);
        }
    }
}
