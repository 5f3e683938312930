/*
 * Shows a paged grid or list of sale goods for the id passed in the launch intent, built on the
 * promotion tab screen base class. The int extra "flag" is read into type before the base onCreate
 * runs, and type then picks both the grid's column count and the adapter's item layout. initPage
 * resets pageNo and loads the first page with loadLayout attached. loadMorePage asks for the
 * current pageNo and appends the result, and each success moves pageNo on by one.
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

public class SaleAct extends BaseTabPromotionAct<GoodsAdapter> {

    /**
     * Layout variant taken from the "flag" extra; it is 0 when the extra is absent.
     */
    protected int type;

    @Override
    protected RecyclerView.LayoutManager getLayoutManager() {
        // Types 1 to 4 become that many columns, while 0 and anything above 4 fall back to one
        // column, so type 3 gives three columns and type 5 gives one.
        int spanCount = this.type == 0 || this.type > 4 ? 1 : this.type;
        return new GridLayoutManager(this, spanCount);
    }

    @Override
    protected GoodsAdapter initAdapter() {
        // Each type gets its own item layout; type 5 reuses the input layout of type 1 with a
        // different second argument, and any other value, such as 6, gets the table layout.
        if (this.type == 0) {
            return new GoodsAdapter();
        } else if (this.type == 1) {
            return new GoodsAdapter(R.layout.item_goods_input, 4);
        } else if (this.type == 2) {
            return new GoodsAdapter(R.layout.item_goods_2, 2);
        } else if (this.type == 3) {
            return new GoodsAdapter(R.layout.item_goods_3, 2);
        } else if (this.type == 4) {
            return new GoodsAdapter(R.layout.item_goods_4, 2);
        } else if (this.type == 5) {
            return new GoodsAdapter(R.layout.item_goods_input, 5);
        } else {
            return new GoodsAdapter(R.layout.item_goods_table, 3);
        }
    }

    /**
     * billId is stored under the "title" key and type under "flag", which onCreate reads back.
     */
    public static void action(String selectId, int type, int billId, Context context) {
        Intent intent = new Intent(context, SaleAct.class);
        intent.putExtra("value", selectId);
        intent.putExtra("flag", type);
        intent.putExtra("title", billId);
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Set before super.onCreate so that type already holds the intent value if the base setup
        // calls getLayoutManager or initAdapter.
        type = getIntent().getIntExtra("flag", 0);
        super.onCreate(savedInstanceState);
        // listView and listAdapter are used only after super.onCreate has run.
        listView.addItemDecoration(new SpacingItemDecoration(1.0F, 1.0F));
        listAdapter.setInputViewType(1);
    }

    @Override
    protected void initPage() {
        // Restarting from page 0 makes a reload replace the list rather than continue from the
        // last page.
        pageNo = 0;
        handleNet(Api.getApiService().listGoodsSale(pageNo, selectId), new NetCallBack<List<GoodsVo>>(loadLayout) {
            @Override
            public void doSuccess(List<GoodsVo> vo) {
                // pageNo advances only on success, so a failed request leaves it on the same page:
                // after the first page pageNo is 1, and the next loadMorePage requests page 1.
                pageNo++;
                initData(vo);
            }
        });
    }

    @Override
    protected void loadMorePage() {
        // Unlike initPage, no loadLayout is passed here, so appending pages does not drive that
        // view.
        handleNet(Api.getApiService().listGoodsSale(pageNo, selectId), new NetCallBack<List<GoodsVo>>() {
            @Override
            public void doSuccess(List<GoodsVo> vo) {
                pageNo++;
                addData(vo);
            }
        });
    }

    @Override
    protected int getHeadType() {
        return 1;
    }

    @Override
    protected String getTitleStr() {
        return "特价专区";
    }
}
