/*
 * Buy-gift promotion screen, head type 2, that pages through listGoodsBuyGift for the selected
 * tab. initPage resets pageNo to 0 and replaces the list, and loadMorePage asks for the current
 * pageNo and appends. Each success raises pageNo by one, so the next request asks for the
 * following page.
 */
package com.oblania.ordergoods.szx.module.promotion;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import com.oblania.ordergoods.szx.module.promotion.adapter.BuyGift1Adapter;
import com.oblania.ordergoods.szx.module.promotion.vo.BuyGiftVo;
import com.oblania.ordergoods.szx.net.Api;
import com.oblania.ordergoods.szx.net.NetCallBack;
import com.jalrovex.ui.recycleview.SpacingItemDecoration;

import java.util.List;

/**
 * 满就赠: 参与活动的商品及其赠品
 */
public class BuyGiftAct extends BaseTabPromotionAct<BuyGift1Adapter> {

    /**
     * Passes selectId as the value extra and billId as the title extra, the two keys the base
     * class reads.
     */
    public static void action(String selectId, int billId, Context context) {
        Intent intent = new Intent(context, BuyGiftAct.class);
        intent.putExtra("value", selectId);
        intent.putExtra("title", billId);
        context.startActivity(intent);
    }

    @Override
    protected BuyGift1Adapter initAdapter() {
        return new BuyGift1Adapter();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        listView.addItemDecoration(new SpacingItemDecoration(1.0F));
    }

    @Override
    protected void initPage() {
        // Resetting here makes every tab change restart paging. Example: after pages 0 and 1
        // pageNo is 2; a new tab sends 0 and leaves pageNo at 1.
        pageNo = 0;
        handleNet(Api.getApiService().listGoodsBuyGift(pageNo, selectId), new NetCallBack<List<BuyGiftVo>>(loadLayout) {
            @Override
            public void doSuccess(List<BuyGiftVo> vo) {
                pageNo++;
                initData(vo);
            }
        });
    }

    @Override
    protected void loadMorePage() {
        handleNet(Api.getApiService().listGoodsBuyGift(pageNo, selectId), new NetCallBack<List<BuyGiftVo>>() {
            @Override
            public void doSuccess(List<BuyGiftVo> vo) {
                // pageNo changes only on success, so a failed load-more asks for the same page on
                // the next attempt.
                pageNo++;
                addData(vo);
            }
        });
    }

    @Override
    protected int getHeadType() {
        return 2;
    }

    @Override
    protected String getTitleStr() {
        return "满就赠";
    }
}
