/*
 * Base for list adapters that inflate one given layout for every row. addFootEmpty appends a blank
 * footer.
 */
package com.oblania.ordergoods.szx.base.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

/**
 * 单一布局的列表适配器
 */
public abstract class BaseAdapter<T> extends BaseQuickAdapter<T, BaseViewHolder> {

    public BaseAdapter(int layoutResId) {
        super(layoutResId);
    }

    /**
     * 列表底部留一段空白
     */
    public void addFootEmpty(Context context) {
        // The height is 10 dp in pixels, truncated to an int: at density 2.75, 27.5 becomes 27 px.
        View view = new View(context);
        view.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                (int) (10 * context.getResources().getDisplayMetrics().density)));
        addFooterView(view);
    }
}
