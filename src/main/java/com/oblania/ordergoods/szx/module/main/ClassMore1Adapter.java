/*
 * Lists category sections: each row shows a title and a nested three-column grid of that section's
 * children. A tap on a grid cell opens GoodsSearchListAct with either the child's own tree id or,
 * for a child whose id is 0, the section's tree id plus the child's FValue1. Rows with an empty
 * title hide it, and rows with no children hide the grid's container.
 */
package com.oblania.ordergoods.szx.module.main;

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
import com.oblania.ordergoods.szx.module.main.adapter.ClassMoreAdapter;
import com.oblania.ordergoods.szx.module.main.vo.ClassTreeVo;
import com.jalrovex.common.component.img.ImgLoad;

public class ClassMore1Adapter extends ClassMoreAdapter {


    public ClassMore1Adapter() {
        super(R.layout.item_goods_class_title_list_1);
    }


    @Override
    protected void convert(BaseViewHolder helper, final ClassTreeVo item) {
        LinearLayout ll_head = helper.getView(R.id.ll_head);
        TextView tv_title = helper.getView(R.id.tv_title);
        RecyclerView rv_class = helper.getView(R.id.rv_class);
        tv_title.setText(item.getTreeName());
        // Reports title taps to the outer adapter's child-click listener, so whoever uses this
        // adapter handles them.
        helper.addOnClickListener(R.id.tv_title);
        if (TextUtils.isEmpty(item.getTreeName())){
            tv_title.setVisibility(View.GONE);
        }else {
            tv_title.setVisibility(View.VISIBLE);
        }
        // A new layout manager and inner adapter are made on every bind because rows are recycled
        // across different sections, each with its own children.
        rv_class.setLayoutManager(new GridLayoutManager(mContext,3));
        final BaseAdapter<ClassTreeVo> adapter = new BaseAdapter<ClassTreeVo>(R.layout.item_goods_class_v) {

            @Override
            protected void convert(BaseViewHolder helper, ClassTreeVo item) {
                TextView tv_name = helper.getView(R.id.tv_name);
                ImageView iv_img = helper.getView(R.id.iv_img);
                tv_name.setText(item.getTreeName());
                iv_img.setVisibility(View.VISIBLE);
                ImgLoad.loadImg(item.getFImageUrl(), iv_img, R.mipmap.img_goods_default_1);
            }

        };
        adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter baseAdapter, View view, int position) {
                ClassTreeVo vo = adapter.getData().get(position);
                // Children with tree id 0 have no category of their own, so the search uses the
                // section's id instead; for example, section 12 and a child with id 0 and FValue1
                // "x" give action(12, "", "x", mContext).
                if (vo.getTreeId()!=0){
                    GoodsSearchListAct.action(vo.getTreeId(),
                            "", "", mContext);
                }else {
                    GoodsSearchListAct.action(item.getTreeId(),
                            "", vo.getFValue1(), mContext);
                }
            }
        });
        adapter.bindToRecyclerView(rv_class);
        // BaseQuickAdapter turns a null list into an empty one here, so the size check below also
        // covers a section whose FChild is null.
        adapter.setNewData(item.getFChild());
        // The grid's parent view is hidden along with it, so an empty section shows only its
        // title.
        View par = (View) rv_class.getParent();
        if (adapter.getData().size()==0){
            par.setVisibility(View.GONE);
        }else {
            par.setVisibility(View.VISIBLE);
        }
    }
}
