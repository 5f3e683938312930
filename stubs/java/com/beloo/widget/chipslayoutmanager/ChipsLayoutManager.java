// Stand-in for ChipsLayoutManager: a flow layout manager laying items left to right, wrapping into rows.
package com.beloo.widget.chipslayoutmanager;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;

import com.beloo.widget.chipslayoutmanager.layouter.breaker.IRowBreaker;

import java.util.ArrayList;
import java.util.List;

public class ChipsLayoutManager extends RecyclerView.LayoutManager {
    public static final int HORIZONTAL = 1;
    public static final int VERTICAL = 2;
    public static final int STRATEGY_FILL_SPACE = 4;

    private int orientation = HORIZONTAL;//行排列(本替身只排行)
    private boolean scrollingEnabled = true;
    private IRowBreaker rowBreaker;
    private int rowStrategy;
    private boolean withLastRow;
    private int contentHeight;
    private int scrollY;

    private ChipsLayoutManager() {
        setAutoMeasureEnabled(true);
    }

    public static Builder newBuilder(Context context) {
        return new ChipsLayoutManager().new Builder();
    }

    public class Builder {
        public Builder setOrientation(int orientation) {
            ChipsLayoutManager.this.orientation = orientation;
            return this;
        }

        public Builder setScrollingEnabled(boolean enabled) {
            scrollingEnabled = enabled;
            return this;
        }

        public Builder setRowBreaker(IRowBreaker breaker) {
            rowBreaker = breaker;
            return this;
        }

        public Builder setRowStrategy(int strategy) {
            rowStrategy = strategy;
            return this;
        }

        public Builder withLastRow(boolean withLastRow) {
            ChipsLayoutManager.this.withLastRow = withLastRow;
            return this;
        }

        public ChipsLayoutManager build() {
            return ChipsLayoutManager.this;
        }
    }

    @Override
    public RecyclerView.LayoutParams generateDefaultLayoutParams() {
        return new RecyclerView.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
    }

    @Override
    public void onLayoutChildren(RecyclerView.Recycler recycler, RecyclerView.State state) {
        detachAndScrapAttachedViews(recycler);
        int left = getPaddingLeft();
        int right = getWidth() - getPaddingRight();
        int top = getPaddingTop();
        List<View> row = new ArrayList<>();
        int rowWidth = 0;
        // Every item is laid out on each pass and none is recycled when it leaves the screen,
        // whereas the library lays out and keeps only the visible items.
        for (int i = 0; i < state.getItemCount(); i++) {
            View view = recycler.getViewForPosition(i);
            addView(view);
            measureChildWithMargins(view, 0, 0);
            int w = widthOf(view);
            if (!row.isEmpty() && left + rowWidth + w > right) {
                top = layoutRow(row, left, right, top, false);
                row.clear();
                rowWidth = 0;
            }
            row.add(view);
            rowWidth += w;
            if (rowBreaker != null && rowBreaker.isItemBreakRow(i)) {
                top = layoutRow(row, left, right, top, i == state.getItemCount() - 1);
                row.clear();
                rowWidth = 0;
            }
        }
        if (!row.isEmpty()) top = layoutRow(row, left, right, top, true);
        contentHeight = top + getPaddingBottom();
        scrollY = Math.max(0, Math.min(scrollY, contentHeight - getHeight()));
        offsetChildrenVertical(-scrollY);
    }

    private int widthOf(View v) {
        RecyclerView.LayoutParams lp = (RecyclerView.LayoutParams) v.getLayoutParams();
        return getDecoratedMeasuredWidth(v) + lp.leftMargin + lp.rightMargin;
    }

    private int heightOf(View v) {
        RecyclerView.LayoutParams lp = (RecyclerView.LayoutParams) v.getLayoutParams();
        return getDecoratedMeasuredHeight(v) + lp.topMargin + lp.bottomMargin;
    }

    // 排一行，返回下一行的top
    private int layoutRow(List<View> row, int left, int right, int top, boolean lastRow) {
        // Only STRATEGY_FILL_SPACE changes placement in this stub, and any other strategy value
        // packs items from the left, while the library also has fill-view and centring strategies.
        int used = 0, height = 0;
        for (View v : row) {
            used += widthOf(v);
            height = Math.max(height, heightOf(v));
        }
        //STRATEGY_FILL_SPACE：余下的宽度平分到各项两侧
        int gap = rowStrategy == STRATEGY_FILL_SPACE && (!lastRow || withLastRow) ? Math.max(0, right - left - used) / (row.size() + 1) : 0;
        int x = left + gap;
        for (View v : row) {
            int w = widthOf(v);
            layoutDecoratedWithMargins(v, x, top, x + w, top + heightOf(v));
            x += w + gap;
        }
        return top + height;
    }

    @Override
    public boolean canScrollVertically() {
        return scrollingEnabled;
    }

    @Override
    public int scrollVerticallyBy(int dy, RecyclerView.Recycler recycler, RecyclerView.State state) {
        int max = Math.max(0, contentHeight - getHeight());
        int d = Math.max(-scrollY, Math.min(dy, max - scrollY));
        scrollY += d;
        offsetChildrenVertical(-d);
        return d;
    }
}
