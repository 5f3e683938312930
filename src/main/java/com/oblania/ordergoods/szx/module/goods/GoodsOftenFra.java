/*
 * Shows one page of the reorder list in a fragment: typeId picks which goods set the server
 * returns, and type picks the grid width and item layout. Arguments are read in onViewCreated
 * before the base setup, then the first page is loaded. initPage and loadMorePage share pageNo,
 * which advances only after a successful response.
 */
package com.oblania.ordergoods.szx.module.goods;

import android.os.Bundle;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.oblania.ordergoods.R;
import com.oblania.ordergoods.szx.base.ListLoadMoreFra;
import com.oblania.ordergoods.szx.module.goods.adapter.GoodsAdapter;
import com.oblania.ordergoods.szx.module.goods.vo.GoodsVo;
import com.oblania.ordergoods.szx.net.Api;
import com.oblania.ordergoods.szx.net.NetCallBack;
import com.jalrovex.ui.recycleview.SpacingItemDecoration;

import java.util.List;

/**
 * 常买补缺的一页：typeId 1 最近购买，2 经常购买
 */
public class GoodsOftenFra extends ListLoadMoreFra<GoodsAdapter> {
    private int type;//商品展示方式，同 GoodsAct
    private int typeId;

    public static GoodsOftenFra newInstance(int type, int typeId) {
        GoodsOftenFra fra = new GoodsOftenFra();
        Bundle bundle = new Bundle();
        bundle.putInt("flag", type);
        bundle.putInt("value", typeId);
        fra.setArguments(bundle);
        return fra;
    }

    @Override
    protected RecyclerView.LayoutManager getLayoutManager() {
        // Column count equals type for 1 to 4 and falls back to 1 for 0 or above 4; e.g. type 3
        // gives three columns and type 6 gives one.
        return new GridLayoutManager(getContext(), type == 0 || type > 4 ? 1 : type);
    }

    @Override
    protected GoodsAdapter initAdapter() {
        return GoodsAdapter.of(type, R.layout.item_goods_input);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        // Read before super.onViewCreated, so type is already set when it runs; getLayoutManager
        // and initAdapter both depend on it.
        type = getArguments().getInt("flag");
        typeId = getArguments().getInt("value");
        super.onViewCreated(view, savedInstanceState);
        listView.addItemDecoration(new SpacingItemDecoration(1f, 1f));
        initPage();
    }

    @Override
    protected void initPage() {
        // Restarts from page 0; once this succeeds, the next load-more asks for page 1.
        pageNo = 0;
        handleNet(Api.getApiService().listGoodsOften(typeId, pageNo), new NetCallBack<List<GoodsVo>>(loadLayout) {
            @Override
            public void doSuccess(List<GoodsVo> vo) {
                pageNo++;
                initData(vo);
            }
        });
    }

    @Override
    protected void loadMorePage() {
        handleNet(Api.getApiService().listGoodsOften(typeId, pageNo), new NetCallBack<List<GoodsVo>>() {
            @Override
            public void doSuccess(List<GoodsVo> vo) {
                pageNo++;
                addData(vo);
            }
        });
    }
}
