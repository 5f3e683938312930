/*
 * Binds one order line item into the item_goods_order row for a list adapter built on BaseAdapter.
 * For each item, convert loads the goods image and toggles the two memo rows on whether their text
 * is empty. It fills the name, quantity, price and amount text. It then switches between showing
 * price and amount or a gift icon depending on getFIsPresend(), and registers the image as a child
 * click target so the owning screen can react to taps on it.
 */
package com.oblania.ordergoods.szx.module.order.adapter;

import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseViewHolder;
import com.oblania.ordergoods.R;
import com.oblania.ordergoods.szx.base.adapter.BaseAdapter;
import com.oblania.ordergoods.szx.module.order.vo.OrderGoodsVo;
import com.jalrovex.common.component.img.ImgLoad;

public class OrderGoodsAdapter extends BaseAdapter<OrderGoodsVo> {

    public OrderGoodsAdapter() {
        super(R.layout.item_goods_order);
    }

    @Override
    protected void convert(BaseViewHolder helper, OrderGoodsVo item) {
        TextView tvName = helper.getView(R.id.tv_name);
        TextView tvAmount = helper.getView(R.id.tv_amount);
        TextView tvPrice = helper.getView(R.id.tv_price);
        TextView tvMoney = helper.getView(R.id.tv_money);

        TextView tvMemo = helper.getView(R.id.tv_memo);
        LinearLayout llMemo = helper.getView(R.id.ll_memo);
        TextView tvUserMemo = helper.getView(R.id.tv_user_memo);
        LinearLayout llUserMemo = helper.getView(R.id.ll_user_memo);
        ImageView ivImg = helper.getView(R.id.iv_img);
        ImageView ivGift = helper.getView(R.id.iv_gift);
        // The img_goods_default_1 resource is passed as the default image for the item.
        ImgLoad.loadImg(item.getFImageUrl(), ivImg, R.mipmap.img_goods_default_1);
        // TextUtils.isEmpty treats both null and "" as empty, so a missing memo hides the whole
        // ll_memo row rather than showing an empty label.
        if (TextUtils.isEmpty(item.getFMemo())) {
            llMemo.setVisibility(View.GONE);
        } else {
            llMemo.setVisibility(View.VISIBLE);
        }
        if (TextUtils.isEmpty(item.getFCheckMemo())) {
            llUserMemo.setVisibility(View.GONE);
        } else {
            llUserMemo.setVisibility(View.VISIBLE);
        }

        tvName.setText(item.getFName());
        // The quantity goes into tv_amount and the amount into tv_money; the view ids do not match
        // the getter names.
        tvAmount.setText(item.getFQty());
        tvMoney.setText(item.getFAmount());
        tvPrice.setText(item.getFPrice());

        tvMemo.setText(item.getFMemo());
        tvUserMemo.setText(item.getFCheckMemo());
        // Visibility is set in both branches because rows are reused, so a gift row recycled for a
        // normal item would otherwise keep price and amount hidden. Only the value 1 hides them;
        // any other value shows them.
        if (item.getFIsPresend() == 1) {
            tvMoney.setVisibility(View.GONE); //是赠品隐藏
            tvPrice.setVisibility(View.GONE);
            ivGift.setVisibility(View.VISIBLE);
        } else {
            tvMoney.setVisibility(View.VISIBLE);
            tvPrice.setVisibility(View.VISIBLE);
            ivGift.setVisibility(View.GONE);
        }
        // Taps on the image reach the adapter's child-click listener instead of the row's
        // item-click listener.
        helper.addOnClickListener(R.id.iv_img);
    }
}
