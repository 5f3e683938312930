/*
 * Base for lists whose rows can be dragged to reorder, built with one row layout and no initial
 * data list.
 */
package com.oblania.ordergoods.szx.base.adapter;

import com.chad.library.adapter.base.BaseItemDraggableAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

/**
 * 可拖动排序的列表适配器
 */
public abstract class BaseDragAdapter<T> extends BaseItemDraggableAdapter<T, BaseViewHolder> {

    public BaseDragAdapter(int layoutResId) {
        super(layoutResId, null);
    }
}
