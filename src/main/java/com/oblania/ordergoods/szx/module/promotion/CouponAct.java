/*
 * Coupon promotion screen, head type 8, whose list comes from a single listCoupon request for
 * selectId. There is no paging, so loadMorePage ends load-more at once. action passes only the
 * title extra, so selectId starts null and the base class selects the first tab.
 */
package com.oblania.ordergoods.szx.module.promotion;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import com.oblania.ordergoods.szx.module.promotion.adapter.CouponPromotionAdapter;
import com.oblania.ordergoods.szx.module.promotion.vo.CouponVo;
import com.oblania.ordergoods.szx.net.Api;
import com.oblania.ordergoods.szx.net.NetCallBack;
import com.jalrovex.ui.recycleview.SpacingItemDecoration;

import java.util.List;

/**
 * 优惠券活动: 满额赠送的优惠券
 */
public class CouponAct extends BaseTabPromotionAct<CouponPromotionAdapter> {

    /**
     * No value extra is set, so the base class's selectId starts null.
     */
    public static void action(int billId, Context context) {
        Intent intent = new Intent(context, CouponAct.class);
        intent.putExtra("title", billId);
        context.startActivity(intent);
    }

    @Override
    protected CouponPromotionAdapter initAdapter() {
        return new CouponPromotionAdapter();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        listView.addItemDecoration(new SpacingItemDecoration(1.0F));
    }

    @Override
    protected void initPage() {
        // The whole list for the tab comes back in one response and replaces the current data
        // through initData.
        handleNet(Api.getApiService().listCoupon(selectId), new NetCallBack<List<CouponVo>>(loadLayout) {
            @Override
            public void doSuccess(List<CouponVo> vo) {
                initData(vo);
            }
        });
    }

    @Override
    protected void loadMorePage() {
        // Ends load-more straight away because initPage already returned every coupon.
        listAdapter.loadMoreEnd();
    }

    @Override
    protected int getHeadType() {
        return 8;
    }

    @Override
    protected String getTitleStr() {
        return "优惠券";
    }
}
