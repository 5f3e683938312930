/*
 * Insets each item by space pixels on the left, right and bottom, and adds a top inset only at
 * layout position 0, so the gap between items is one space, not two.
 */
package com.jalrovex.ui.recycleview;

import android.graphics.Rect;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.jalrovex.common.utils.DimenUtils;

/**
 * 每项左、右、下留space（dp）的空白，第一项上方也留
 */
public class SpacesItemDecoration extends RecyclerView.ItemDecoration {
    private final int space;

    public SpacesItemDecoration(float spaceDp) {
        this.space = DimenUtils.dp2px(spaceDp);
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        outRect.set(space, parent.getChildLayoutPosition(view) == 0 ? space : 0, space, space);
    }
}
