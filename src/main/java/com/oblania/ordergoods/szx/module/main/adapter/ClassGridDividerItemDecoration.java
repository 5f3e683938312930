/*
 * Draws light gray grid lines by reserving size pixels on each item's right and bottom edges and
 * painting those strips.
 */
package com.oblania.ordergoods.szx.module.main.adapter;

import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.jalrovex.common.utils.DimenUtils;

/**
 * 分类网格分隔线：每格右侧和下方画线
 */
public class ClassGridDividerItemDecoration extends RecyclerView.ItemDecoration {
    private final int size;
    private final Paint paint = new Paint();

    public ClassGridDividerItemDecoration(int dp) {
        size = DimenUtils.dp2px(dp);
        paint.setColor(Color.parseColor("#EEEEEE"));
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        // Only the right and bottom are reserved, so the left and top outer edges of the grid get
        // no line.
        outRect.set(0, 0, size, size);
    }

    @Override
    public void onDraw(Canvas c, RecyclerView parent, RecyclerView.State state) {
        for (int i = 0; i < parent.getChildCount(); i++) {
            View child = parent.getChildAt(i);
            // Example: a child spanning 0 to 100 in both directions with size 2 gets a right strip
            // of (100,0)-(102,102), which includes the corner, and a bottom strip of
            // (0,100)-(100,102).
            c.drawRect(child.getRight(), child.getTop(), child.getRight() + size, child.getBottom() + size, paint);
            c.drawRect(child.getLeft(), child.getBottom(), child.getRight(), child.getBottom() + size, paint);
        }
    }
}
