/*
 * Abstract activity that lists goods in a RecyclerView. It reads an int "flag" from the launching
 * intent into type, which then chooses both the grid column count and the adapter's item layout
 * and second argument. Subclasses supply the data loading and can lock vertical scrolling through
 * a hook.
 */
package com.oblania.ordergoods.szx.module.goods;

import android.os.Bundle;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;

import com.oblania.ordergoods.R;
import com.oblania.ordergoods.szx.base.ListLoadMoreAct;
import com.oblania.ordergoods.szx.module.goods.adapter.GoodsAdapter;
import com.jalrovex.ui.recycleview.SpacingItemDecoration;

/**
 * 功能:商品信息列表
 */

public abstract class GoodsAct extends ListLoadMoreAct<GoodsAdapter> {
    protected int type;

    @Override
    protected RecyclerView.LayoutManager getLayoutManager() {
        //设置RecyclerView 布局，列数取type，0或大于4时为单列
        int spanCount = type == 0 || type > 4 ? 1 : type;
        return new GridLayoutManager(this, spanCount) {
            @Override
            public boolean canScrollVertically() {
                // Scrolling is delegated to an overridable hook so a subclass can disable it
                // without replacing the layout manager.
                return isCanScrollVertically();
            }
        };
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Assigned before super.onCreate runs, so any layout manager or adapter created during
        // that call sees the flag rather than the default 0.
        type = getIntent().getIntExtra("flag", 0);
        super.onCreate(savedInstanceState);
        listView.addItemDecoration(new SpacingItemDecoration(1f, 1f));
    }

    @Override
    protected GoodsAdapter initAdapter() {
        // For example, type 3 gives three columns with item_goods_3 and 2, while type 5 falls back
        // to a single column (5 > 4) using item_goods_input and 5; any value above 5 uses
        // item_goods_table.
        if (type == 0)
            return new GoodsAdapter();
        else if (type == 1)
            return new GoodsAdapter(R.layout.item_goods_input, 4);
        else if (type == 2)
            return new GoodsAdapter(R.layout.item_goods_2, 2);
        else if (type == 3)
            return new GoodsAdapter(R.layout.item_goods_3, 2);
        else if (type == 4)
            return new GoodsAdapter(R.layout.item_goods_4, 2);
        else if (type == 5)
            return new GoodsAdapter(R.layout.item_goods_input, 5);
        else
            return new GoodsAdapter(R.layout.item_goods_table, 3);
    }

    protected boolean isCanScrollVertically() {
        return true;
    }
}
