/*
 * Computes item offsets by layout manager type from two pixel gaps fixed at construction; the dp
 * constructors convert through DimenUtils and never enable aroundEach.
 */
package com.jalrovex.ui.recycleview;

import android.graphics.Rect;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.jalrovex.common.utils.DimenUtils;

/**
 * 项与项之间的间距：横向h，纵向v。
 * 网格按列均分横向间距；竖直列表只在行间留v，横向列表只在项间留h；其他布局每项右、下留白。
 * aroundEach为true时每项四周各留一半间距（边缘的一半由外层内边距补齐）。
 */
public class SpacingItemDecoration extends RecyclerView.ItemDecoration {
    private final int h, v;
    private final boolean aroundEach;

    /** 横纵都为spaceDp（dp） */
    public SpacingItemDecoration(float spaceDp) {
        this(spaceDp, spaceDp);
    }

    /** 单位dp */
    public SpacingItemDecoration(float hDp, float vDp) {
        this(DimenUtils.dp2px(hDp), DimenUtils.dp2px(vDp), false);
    }

    /** 单位px */
    public SpacingItemDecoration(int hPx, int vPx, boolean aroundEach) {
        this.h = hPx;
        this.v = vPx;
        this.aroundEach = aroundEach;
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        if (aroundEach) {
            // Integer division halves the gap: h = 5 gives 2 on each side, so adjacent items end
            // up 4 apart.
            outRect.set(h / 2, v / 2, h / 2, v / 2);
            return;
        }
        int position = parent.getChildAdapterPosition(view);
        Object lm = parent.getLayoutManager();
        if (lm instanceof GridLayoutManager) {
            int span = ((GridLayoutManager) lm).getSpanCount();
            int column = position % span;
            // Assumes each item takes one span; with span 3 and h = 30 the columns get left/right
            // 0/20, 10/10 and 20/0, so every column gives up 20 pixels and every gap is 30, and
            // rows after the first get v on top.
            outRect.set(column * h / span, position >= span ? v : 0, h - (column + 1) * h / span, 0);
        } else if (lm instanceof LinearLayoutManager) {
            boolean vertical = ((LinearLayoutManager) lm).getOrientation() == LinearLayoutManager.VERTICAL;
            // Only items after the first get the leading gap: on top for vertical lists, on the
            // left for horizontal ones.
            outRect.set(!vertical && position > 0 ? h : 0, vertical && position > 0 ? v : 0, 0, 0);
        } else {
            outRect.set(0, 0, h, v);
        }
    }
}
