/*
 * Base for lists that mix row layouts, where each item's type picks its layout. It starts from the
 * given data list and can add a blank footer.
 */
package com.oblania.ordergoods.szx.base.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import com.chad.library.adapter.base.BaseMultiItemQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.chad.library.adapter.base.entity.MultiItemEntity;

import java.util.List;

/**
 * 多种布局的列表适配器，布局由 addItemType 按 item 的类型注册
 */
public abstract class BaseMultiAdapter<T extends MultiItemEntity> extends BaseMultiItemQuickAdapter<T, BaseViewHolder> {

    public BaseMultiAdapter(List<T> data) {
        super(data);
    }

    /**
     * 列表底部留一段空白
     */
    public void addFootEmpty(Context context) {
        // The footer is 10 dp tall in pixels, cut to an int, for example 20 px at density 2.
        View view = new View(context);
        view.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                (int) (10 * context.getResources().getDisplayMetrics().density)));
        addFooterView(view);
    }
}
