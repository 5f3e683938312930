/*
 * Binds one class-tree group per row: an optional title and a three-column grid of the group's
 * children, each child cell showing either an image or its name. Each bind builds a new child
 * adapter whose click handler opens the goods search screen. The handler uses the child's own
 * treeId when it is non-zero, and otherwise falls back to the parent's treeId together with the
 * child's FValue1. The grid's parent view is hidden when the group has no children.
 */
package com.oblania.ordergoods.szx.module.main.adapter;

import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.oblania.ordergoods.R;
import com.oblania.ordergoods.szx.base.adapter.BaseAdapter;
import com.oblania.ordergoods.szx.module.goods.GoodsSearchListAct;
import com.oblania.ordergoods.szx.module.main.vo.ClassTreeVo;
import com.jalrovex.common.component.img.ImgLoad;

public class ClassMoreAdapter extends BaseAdapter<ClassTreeVo> {

    public ClassMoreAdapter(int layoutId) {
        super(layoutId);
    }

    @Override
    protected void convert(BaseViewHolder helper, final ClassTreeVo item) {
        LinearLayout llHead = helper.getView(R.id.ll_head);
        TextView tvTitle = helper.getView(R.id.tv_title);
        RecyclerView rvClass = helper.getView(R.id.rv_class);

        tvTitle.setText(item.getTreeName());
        // The title stays clickable even when hidden, so the outer child-click listener receives
        // tv_title taps for any visible title.
        helper.addOnClickListener(R.id.tv_title);

        // 无名称时不显示title
        if (TextUtils.isEmpty(item.getTreeName())) {
            tvTitle.setVisibility(View.GONE);
        } else {
            tvTitle.setVisibility(View.VISIBLE);
        }

        rvClass.setLayoutManager(new GridLayoutManager(mContext, 3));
        // Holders are recycled, so this guard stops a second divider decoration from stacking on
        // the same RecyclerView each time it is rebound.
        if (rvClass.getItemDecorationCount() == 0) {
            rvClass.addItemDecoration(new ClassGridDividerItemDecoration(1));
        }
        final BaseAdapter<ClassTreeVo> adapter = new BaseAdapter<ClassTreeVo>(R.layout.item_goods_class_v_1) {
            @Override
            protected void convert(BaseViewHolder helper, ClassTreeVo item) {
                TextView tvName = helper.getView(R.id.tv_name);
                ImageView ivImg = helper.getView(R.id.iv_img);

                tvName.setText(item.getTreeName());
                // An empty FValue1 means a text-only cell; otherwise the image at FValue2 replaces
                // the name.
                if (TextUtils.isEmpty(item.getFValue1())) {
                    ivImg.setVisibility(View.GONE);
                    tvName.setVisibility(View.VISIBLE);
                } else {
                    ivImg.setVisibility(View.VISIBLE);
                    tvName.setVisibility(View.GONE);
                    ImgLoad.loadImg(item.getFValue2(), ivImg, R.mipmap.img_goods_default_1);
                }
            }
        };

        adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter baseAdapter, View view, int position) {
                // The clicked child is read from this row's own adapter, not from the outer list,
                // so position indexes the group's children.
                ClassTreeVo vo = adapter.getData().get(position);
                if (vo.getTreeId() != 0) {
                    GoodsSearchListAct.action(vo.getTreeId(), "", "", mContext);
                } else {
                    // A child with treeId 0 searches under the parent group's treeId and passes
                    // its FValue1 as the third argument.
                    GoodsSearchListAct.action(item.getTreeId(), "", vo.getFValue1(), mContext);
                }
            }
        });
        adapter.bindToRecyclerView(rvClass);
        adapter.setNewData(item.getFChild());

        View parentRV = (View) rvClass.getParent();
        // Hiding the RecyclerView's parent removes the whole grid area, not just the empty list.
        if (adapter.getData().size() == 0) {
            parentRV.setVisibility(View.GONE);
        } else {
            parentRV.setVisibility(View.VISIBLE);
        }
    }
}
