/*
 * Row holder whose setVisibility either hides the row as GONE at zero width and zero height, or
 * shows it again at wrap-content height and the given width. The cast requires the item's layout
 * params to be RecyclerView.LayoutParams.
 */
package com.oblania.ordergoods.szx.module.main.view;

import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.chad.library.adapter.base.BaseViewHolder;

public class HideViewHolder extends BaseViewHolder {

    HideViewHolder(View itemView) {
        super(itemView);
    }


    /**
     * @param isVisibility 是否可见
     * @param itemWidth    可视Item的宽度
     */
    public void setVisibility(boolean isVisibility, int itemWidth) {
        RecyclerView.LayoutParams param = (RecyclerView.LayoutParams) itemView.getLayoutParams();
        if (isVisibility) {
            param.height = RecyclerView.LayoutParams.WRAP_CONTENT;
            param.width = itemWidth;
            itemView.setVisibility(View.VISIBLE);
        } else {
            itemView.setVisibility(View.GONE);
            param.height = 0;
            param.width = 0;
        }
        // The params were changed in place, and setting them back is what makes the view request a
        // new layout at the new size.
        itemView.setLayoutParams(param);
    }
}
