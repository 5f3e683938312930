/*
 * Shows the goods in a multi-buy-reduce promotion using GoodsAdapter items. action passes the
 * selected id and a display type through the intent. onCreate reads the type before the base
 * setup, so getLayoutManager and initAdapter can see it. initPage requests the whole list in one
 * call and hands it to initData, and loadMorePage ends paging straight away.
 */
package com.oblania.ordergoods.szx.module.promotion;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;

import com.oblania.ordergoods.R;
import com.oblania.ordergoods.szx.module.goods.adapter.GoodsAdapter;
import com.oblania.ordergoods.szx.module.goods.vo.GoodsVo;
import com.oblania.ordergoods.szx.net.Api;
import com.oblania.ordergoods.szx.net.NetCallBack;
import com.jalrovex.ui.recycleview.SpacingItemDecoration;

import java.util.List;

/**
 * 多买减: 参与活动的商品
 */
public class MultiBuyReduceAct extends BaseTabPromotionAct<GoodsAdapter> {
    /**
     * Sets both the grid's column count and the adapter variant; it is 0 when the "flag" extra is
     * absent.
     */
    protected int type;

    public static void action(String selectId, int type, int billId, Context context) {
        Intent intent = new Intent(context, MultiBuyReduceAct.class);
        intent.putExtra("value", selectId);
        intent.putExtra("flag", type);
        intent.putExtra("title", billId);
        context.startActivity(intent);
    }

    @Override
    protected RecyclerView.LayoutManager getLayoutManager() {
        // Types 1 to 4 give that many columns, and 0 or anything above 4 gives one column. For
        // example, type 3 gives three columns and type 6 gives a single column.
        int spanCount = type == 0 || type > 4 ? 1 : type;
        return new GridLayoutManager(this, spanCount);
    }

    @Override
    protected GoodsAdapter initAdapter() {
        return GoodsAdapter.of(type, R.layout.item_goods_input_promotion);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Read before super.onCreate so that the layout manager and adapter see the real type if
        // the base class builds them during its own onCreate.
        type = getIntent().getIntExtra("flag", 0);
        super.onCreate(savedInstanceState);
        listView.addItemDecoration(new SpacingItemDecoration(1f, 1f));
    }

    @Override
    protected void initPage() {
        handleNet(Api.getApiService().listGoodsMultiBuyGift(selectId, 1, getHeadType()), new NetCallBack<List<GoodsVo>>(loadLayout) {
            @Override
            public void doSuccess(List<GoodsVo> vo) {
                initData(vo);
            }
        });
    }

    @Override
    protected void loadMorePage() {
        // All goods arrive on page 1, so no further page is ever requested.
        listAdapter.loadMoreEnd();
    }

    @Override
    protected int getHeadType() {
        return 5;
    }

    @Override
    protected String getTitleStr() {
        return "多买减";
    }
}
