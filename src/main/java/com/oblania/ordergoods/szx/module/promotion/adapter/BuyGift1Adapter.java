/*
 * Binds buy-and-get-gift rows, each showing the goods to buy (image, name, price, buy quantity and
 * unit) above a vertical list of the gifts that come with it. For each bound row a fresh nested
 * adapter is made, attached to that row's RecyclerView and filled with the item's gift list.
 * Tapping a gift opens the goods details screen for that gift's item id, which is looked up in the
 * same list by the tapped position.
 */
package com.oblania.ordergoods.szx.module.promotion.adapter;

import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.oblania.ordergoods.R;
import com.oblania.ordergoods.szx.base.adapter.BaseAdapter;
import com.oblania.ordergoods.szx.module.goods.GoodsDetailsAct;
import com.oblania.ordergoods.szx.module.promotion.vo.BuyGiftVo;
import com.jalrovex.common.component.img.ImgLoad;
import com.jalrovex.common.utils.TextViewUtils;

public class BuyGift1Adapter extends BaseAdapter<BuyGiftVo> {
    public BuyGift1Adapter() {
        super(R.layout.item_goods_buy_gift_2);
    }

    @Override
    protected void convert(BaseViewHolder helper, final BuyGiftVo item) {
        ImageView ivImg = (ImageView) helper.getView(R.id.iv_img);
        TextView tvName = (TextView) helper.getView(R.id.tv_name);
        TextView tvPrice = (TextView) helper.getView(R.id.tv_price);
        TextView tvAmount = (TextView) helper.getView(R.id.tv_amount);
        TextView tvUnit = (TextView) helper.getView(R.id.tv_unit);
        RecyclerView rvList = (RecyclerView) helper.getView(R.id.rv_list);

        ImgLoad.loadImg(item.getFImageUrl(), ivImg, R.mipmap.img_goods_default_1);
        tvName.setText(item.getFName());
        tvPrice.setText(item.getFPrice());
        tvAmount.setText(item.getFBuyQty());
        // The outer row shows the buy quantity and unit, whereas the nested rows show the gift
        // quantity and unit.
        tvUnit.setText(item.getFBuyUnit());

        // A new layout manager and adapter are set on every bind, so a recycled row view does not
        // keep the previous row's gift list.
        rvList.setLayoutManager(new LinearLayoutManager(mContext));
        BaseAdapter<BuyGiftVo.GiftVo> adapter = new BaseAdapter<BuyGiftVo.GiftVo>(R.layout.item_goods_buy_gift_3) {
            @Override
            protected void convert(BaseViewHolder helper, BuyGiftVo.GiftVo item) {
                ImageView ivImg = (ImageView) helper.getView(R.id.iv_img);
                TextView tvName = (TextView) helper.getView(R.id.tv_name);
                TextView tvPrice = (TextView) helper.getView(R.id.tv_price);
                TextView tvAmount = (TextView) helper.getView(R.id.tv_amount);
                TextView tvUnit = (TextView) helper.getView(R.id.tv_unit);

                // Gift prices get the center-line style from TextViewUtils, unlike the main goods
                // price above them.
                TextViewUtils.setTextViewCenterLine(tvPrice);
                ImgLoad.loadImg(item.getFImageUrl(), ivImg, R.mipmap.img_goods_default_1);
                tvName.setText(item.getFName());
                tvPrice.setText(item.getFPrice());
                tvAmount.setText(item.getFZsQty());
                tvUnit.setText(item.getFZsUnit());
            }
        };
        adapter.bindToRecyclerView(rvList);
        adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // item is the outer BuyGiftVo captured as final, so position indexes the same
                // getFZsgoods() list given to setNewData; position 2 opens the third gift's
                // details.
                GoodsDetailsAct.action(item.getFZsgoods().get(position).getFItemID(), mContext);
            }
        });
        adapter.setNewData(item.getFZsgoods());
    }
}
