/*
 * Binds a horizontal class-tree strip whose items with treeId -1 or -2 get a gray down-arrow
 * style, while all other items use a selector color driven by each item's select flag. showType
 * decides which of those two special items are hidden through HideViewHolder. A load-more footer
 * is installed whose layout is picked by Helper each time its layout id is requested.
 */
package com.oblania.ordergoods.szx.module.main.adapter;

import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.support.v4.content.ContextCompat;
import android.view.ViewGroup;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.loadmore.LoadMoreView;
import com.oblania.ordergoods.R;
import com.oblania.ordergoods.szx.component.Helper;
import com.oblania.ordergoods.szx.module.main.view.HideViewHolder;
import com.oblania.ordergoods.szx.module.main.vo.ClassTreeVo;

public class ClassTopAdapter extends BaseQuickAdapter<ClassTreeVo, HideViewHolder> {

    /**
     * Starts at -1; convert never reads it, since the selected look comes from item.isSelect(), so
     * it is only stored for callers.
     */
    private int currentSelectPosition = -1;

    private int showType;

    /**
     * @param showType 0：默认;1：不显示 treeId 为 -2 的项;2：不显示 treeId 为 -1 的项;
     */
    public ClassTopAdapter(int layoutResId, int showType) {
        super(layoutResId);
        this.showType = showType;
        setLoadMoreView(new LoadMoreView() {
            @Override
            public int getLayoutId() {
                // Both footer layouts must contain the three view ids returned below, because the
                // ids are the same whichever layout is chosen.
                if (Helper.isShowLoadMoreViewSintoyu()) {
                    return R.layout.view_adapter_load_more_sintoyu;
                } else {
                    return R.layout.view_adapter_load_more;
                }
            }

            @Override
            protected int getLoadingViewId() {
                return R.id.load_more_loading_view;
            }

            @Override
            protected int getLoadFailViewId() {
                return R.id.load_more_load_fail_view;
            }

            @Override
            protected int getLoadEndViewId() {
                return R.id.load_more_load_end_view;
            }
        });
    }

    public int getCurrentSelectPosition() {
        return currentSelectPosition;
    }

    public void setCurrentSelectPosition(int currentSelectPosition) {
        this.currentSelectPosition = currentSelectPosition;
    }

    @Override
    protected void convert(HideViewHolder helper, ClassTreeVo item) {
        TextView tvKey = helper.getView(R.id.tv_key);
        tvKey.setText(item.getTreeName());
        tvKey.setSelected(item.isSelect());
        helper.addOnClickListener(R.id.tv_key);
        if (item.getTreeId() == -1) {
            // -1、-2需要特殊处理
            Drawable drawable = ContextCompat.getDrawable(mContext, R.mipmap.ic_arrow_down_gray_1);
            // setCompoundDrawables draws with the drawable's own bounds, so without this it would
            // have zero size and not show.
            drawable.setBounds(0, 0, drawable.getIntrinsicWidth(), drawable.getIntrinsicHeight());
            tvKey.setCompoundDrawables(null, null, drawable, null);
            tvKey.setTextColor(Color.parseColor("#B6B6B6"));
        } else if (item.getTreeId() == -2) {
            Drawable drawable = ContextCompat.getDrawable(mContext, R.mipmap.ic_arrow_down_gray_2);
            drawable.setBounds(0, 0, drawable.getIntrinsicWidth(), drawable.getIntrinsicHeight());
            tvKey.setCompoundDrawables(null, null, drawable, null);
            tvKey.setTextColor(Color.parseColor("#B6B6B6"));
        } else {
            // The selector color reacts to the setSelected call above, and clearing the drawables
            // removes an arrow a recycled holder may still carry from a -1 or -2 item.
            tvKey.setTextColor(ContextCompat.getColorStateList(mContext, R.color.select_text_gray_white));
            tvKey.setCompoundDrawables(null, null, null, null);
        }
        // 处理隐藏
        switch (showType) {
            case 0:
                helper.setVisibility(item.getTreeId() != -1 || item.getTreeId() != -2, ViewGroup.LayoutParams.WRAP_CONTENT);
                break;
            case 1:
                helper.setVisibility(item.getTreeId() != -2, ViewGroup.LayoutParams.WRAP_CONTENT);
                break;
            case 2:
                helper.setVisibility(item.getTreeId() != -1, ViewGroup.LayoutParams.WRAP_CONTENT);
                break;
        }
    }
}
