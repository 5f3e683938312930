/*
 * Binds one cart promotion row per CartPromotionVo, choosing a type badge, discount line, gift
 * button and nested gift-goods list from the promotion type string. Each bind builds a fresh inner
 * adapter over the item's gift list. That inner adapter reads the outer item's gift-selection
 * flag, so the gift price format follows the promotion and not the gift row itself. The
 * constructor flag is applied last, so it can hide the gift button even where the type branch
 * showed it.
 */
package com.oblania.ordergoods.szx.module.main.adapter;

import android.graphics.Paint;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseViewHolder;
import com.oblania.ordergoods.R;
import com.oblania.ordergoods.szx.base.adapter.BaseAdapter;
import com.oblania.ordergoods.szx.module.main.vo.CartPromotionGoodsVo;
import com.oblania.ordergoods.szx.module.main.vo.CartPromotionVo;
import com.jalrovex.common.component.img.ImgLoad;
import com.jalrovex.common.utils.DimenUtils;

import java.util.ArrayList;

public class CartPromotionAdapter extends BaseAdapter<CartPromotionVo> {

    /**
     * When false, convert hides tv_gift after all type branches, whatever the promotion allows; it
     * never changes after construction.
     */
    private boolean isShowGet;

    /**
     * @param isShowGet 是否显示去领取
     */
    public CartPromotionAdapter(boolean isShowGet) {
        super(R.layout.item_cart_promotion);
        this.isShowGet = isShowGet;
    }

    /**
     * Each branch sets the visibility of every view it owns (gift button, goods list, discount
     * line), because recycled holders keep the visibility left by a previous promotion type.
     */
    @Override
    protected void convert(BaseViewHolder helper, final CartPromotionVo item) {
        TextView tvType = helper.getView(R.id.tv_type);
        TextView tvPromotionDes = helper.getView(R.id.tv_promotion_des);
        TextView tvName = helper.getView(R.id.tv_name);
        LinearLayout llPromotion = helper.getView(R.id.ll_promotion);
        TextView tvPromotion = helper.getView(R.id.tv_promotion);
        final TextView tvGift = helper.getView(R.id.tv_gift);
        RecyclerView rvGoods = helper.getView(R.id.rv_goods);

        // Type strings are matched exactly with equals called on the literal, so a null FCxtype
        // falls through to the last branch instead of throwing.
        if ("满送券".equals(item.getFCxtype())) {
            // 满送券
            tvType.setText("满送券");
            tvType.setBackgroundResource(R.drawable.img_text_bg_pink);
            // The badge width is changed on the existing LayoutParams object and set again in
            // every branch, so a recycled row never keeps 40dp from a 满送券 row.
            tvType.getLayoutParams().width = DimenUtils.dp2px(40.0F);
            tvGift.setVisibility(View.GONE);
            rvGoods.setVisibility(View.GONE);
            llPromotion.setVisibility(View.GONE);
        } else if ("整单满送".equals(item.getFCxtype())) {
            // 整单满送
            tvType.setText("整单满送");
            tvType.setBackgroundResource(R.drawable.img_text_bg_red_1);
            tvType.getLayoutParams().width = DimenUtils.dp2px(30.0F);
            llPromotion.setVisibility(View.GONE);
            // The gift button appears only when FAllowSelZp is exactly 1; any other value,
            // including 0, hides it.
            if (item.getFAllowSelZp() == 1) {
                tvGift.setVisibility(View.VISIBLE);
            } else {
                tvGift.setVisibility(View.GONE);
            }
            rvGoods.setVisibility(View.VISIBLE);
        } else if ("混搭满减".equals(item.getFCxtype())) {
            // 满减
            tvType.setText("满减");
            tvType.setBackgroundResource(R.drawable.img_text_bg_blue);
            tvType.getLayoutParams().width = DimenUtils.dp2px(30.0F);
            // Example: FYhAmount 20 gives "¥20元"; the amount is inserted with %s, so it appears
            // exactly as its string form, with no rounding.
            tvPromotion.setText(String.format("¥%s元", item.getFYhAmount()));
            tvGift.setVisibility(View.GONE);
            rvGoods.setVisibility(View.GONE);
            llPromotion.setVisibility(View.VISIBLE);
        } else if ("整单满减".equals(item.getFCxtype())) {
            // 整单满减
            tvType.setText("整单满减");
            tvType.setBackgroundResource(R.drawable.img_text_bg_red_1);
            tvType.getLayoutParams().width = DimenUtils.dp2px(30.0F);
            tvPromotion.setText(String.format("¥%s元", item.getFYhAmount()));
            tvGift.setVisibility(View.GONE);
            rvGoods.setVisibility(View.GONE);
            llPromotion.setVisibility(View.VISIBLE);
        } else if ("混搭满额送".equals(item.getFCxtype()) || "混搭满量送".equals(item.getFCxtype())) {
            // 满送：满额、满量
            tvType.setText("满送");
            tvType.setBackgroundResource(R.drawable.img_text_bg_blue_1);
            tvType.getLayoutParams().width = DimenUtils.dp2px(30.0F);
            llPromotion.setVisibility(View.GONE);
            if (item.getFAllowSelZp() == 1) {
                tvGift.setVisibility(View.VISIBLE);
            } else {
                tvGift.setVisibility(View.GONE);
            }
            rvGoods.setVisibility(View.VISIBLE);
        } else {
            // 其他类型
            tvType.setText(item.getFCxtype());
            // Unknown types show the raw type text on the blue badge and behave like the gift
            // branches, with the goods list visible.
            tvType.setBackgroundResource(R.drawable.img_text_bg_blue_1);
            tvType.getLayoutParams().width = DimenUtils.dp2px(30.0F);
            llPromotion.setVisibility(View.GONE);
            if (item.getFAllowSelZp() == 1) {
                tvGift.setVisibility(View.VISIBLE);
            } else {
                tvGift.setVisibility(View.GONE);
            }
            rvGoods.setVisibility(View.VISIBLE);
        }

        // 商品
        rvGoods.setLayoutManager(new LinearLayoutManager(mContext) {
            // Disabling vertical scrolling keeps the nested gift list from scrolling inside the
            // outer cart list.
            @Override
            public boolean canScrollVertically() {
                return false;
            }
        });

        // A new adapter is created on every bind; its convert closes over the final outer item so
        // it can read FAllowSelZp.
        BaseAdapter<CartPromotionGoodsVo> adapter = new BaseAdapter<CartPromotionGoodsVo>(R.layout.item_goods_promotion) {
            @Override
            protected void convert(BaseViewHolder helper, CartPromotionGoodsVo cartPromotionGoodsVo) {
                ImageView ivImg = helper.getView(R.id.iv_img);
                TextView tvName = helper.getView(R.id.tv_name);
                TextView tvPrice = helper.getView(R.id.tv_price);
                TextView tvPriceStart = helper.getView(R.id.tv_price_start);
                View viewLine = helper.getView(R.id.view_line);

                // 显示
                ImgLoad.loadImg(cartPromotionGoodsVo.getFImageUrl(), ivImg, R.mipmap.img_goods_default_1);
                tvName.setText(cartPromotionGoodsVo.getFName());
                // With selectable gifts the text is quantity plus unit, e.g. FQty 2 and FUnit
                // "pcs" give "2pcs"; otherwise FZsQty is shown as given.
                if (item.getFAllowSelZp() == 1) {
                    tvPrice.setText(cartPromotionGoodsVo.getFQty() + "" + cartPromotionGoodsVo.getFUnit());
                } else {
                    tvPrice.setText(cartPromotionGoodsVo.getFZsQty());
                }
                // setFlags replaces all paint flags, which clears anti-aliasing, so the next line
                // switches it back on.
                tvPriceStart.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG);
                tvPriceStart.getPaint().setAntiAlias(true);
                // 金额
                tvPriceStart.setText("¥" + cartPromotionGoodsVo.getFPrice());
                // 分割线
                if (helper.getAdapterPosition() == (getItemCount() - 1)) {
                    // The last row hides its divider because its adapter position equals
                    // getItemCount() - 1.
                    viewLine.setVisibility(View.GONE);
                } else {
                    viewLine.setVisibility(View.VISIBLE);
                }
            }
        };
        adapter.bindToRecyclerView(rvGoods);
        // The item is changed in place: a null gift list becomes an empty list, so setNewData
        // receives a list.
        if (item.getFZpList() == null) {
            item.setFZpList(new ArrayList<CartPromotionGoodsVo>());
        }
        adapter.setNewData(item.getFZpList());

        tvName.setText(item.getFTitle());
        // Taps on tv_gift go to the outer adapter's child-click listener. The isShowGet check that
        // follows runs after the type branches, so it can only hide the button, never show it.
        helper.addOnClickListener(R.id.tv_gift);
        // 不显示领取时隐藏
        tvGift.setVisibility(isShowGet ? tvGift.getVisibility() : View.GONE);
    }
}
