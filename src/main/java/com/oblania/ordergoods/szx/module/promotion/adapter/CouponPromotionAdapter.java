/*
 * Binds promotion coupons to the item_coupon_3 layout, showing each coupon's value, minimum
 * purchase, validity days and quantity.
 */
package com.oblania.ordergoods.szx.module.promotion.adapter;

import android.widget.TextView;

import com.chad.library.adapter.base.BaseViewHolder;
import com.oblania.ordergoods.R;
import com.oblania.ordergoods.szx.base.adapter.BaseAdapter;
import com.oblania.ordergoods.szx.module.promotion.vo.CouponVo;

public class CouponPromotionAdapter extends BaseAdapter<CouponVo> {
    public CouponPromotionAdapter() {
        super(R.layout.item_coupon_3);
    }

    @Override
    protected void convert(BaseViewHolder helper, CouponVo item) {
        TextView tvAmount = (TextView) helper.getView(R.id.tv_amount);
        TextView tvRule = (TextView) helper.getView(R.id.tv_rule);
        TextView tvValidityTime = (TextView) helper.getView(R.id.tv_validity_time);
        TextView tvNum = (TextView) helper.getView(R.id.tv_num);

        tvAmount.setText(item.getFValue());
        tvRule.setText(item.getFMinBuy());
        tvValidityTime.setText(item.getFLimitDays());
        // Appending an empty string turns the quantity into a String, so the CharSequence form of
        // setText is used; TextView.setText(int) would treat a number as a string resource id.
        tvNum.setText(item.getFQty() + "");
    }
}
