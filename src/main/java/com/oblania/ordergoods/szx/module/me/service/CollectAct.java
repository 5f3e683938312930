/*
 * Shows a paged goods list fetched by listCollectGoods and reuses the list screen of GoodsAct.
 * getTypeId picks which list the server returns and getTitleStr sets the title, so subclasses
 * change only these two. initPage resets pageNo to 0 and replaces the data. loadMorePage requests
 * the current pageNo and appends the result. Both increment pageNo only after a successful reply.
 */
package com.oblania.ordergoods.szx.module.me.service;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import com.oblania.ordergoods.szx.module.goods.GoodsAct;
import com.oblania.ordergoods.szx.module.goods.vo.GoodsVo;
import com.oblania.ordergoods.szx.net.Api;
import com.oblania.ordergoods.szx.net.NetCallBack;

import java.util.List;

/**
 * 收藏夹
 */
public class CollectAct extends GoodsAct {

    /**
     * @param type 商品列表样式
     */
    public static void action(int type, Context context) {
        Intent intent = new Intent(context, CollectAct.class);
        intent.putExtra("flag", type);
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setTitle(getTitleStr());
        initPage();
    }

    // 1 浏览历史 2 收藏
    protected int getTypeId() {
        return 2;
    }

    protected String getTitleStr() {
        return "收藏夹";
    }

    @Override
    protected void initPage() {
        // The reset comes before the request, so the first page asked for is 0. The increment in
        // doSuccess then makes the next loadMorePage ask for page 1.
        pageNo = 0;
        handleNet(Api.getApiService().listCollectGoods(getTypeId(), pageNo), new NetCallBack<List<GoodsVo>>(loadLayout) {
            @Override
            public void doSuccess(List<GoodsVo> vo) {
                pageNo++;
                initData(vo);
            }
        });
    }

    @Override
    protected void loadMorePage() {
        // Uses the no-argument NetCallBack, unlike initPage, which passes loadLayout. On failure
        // pageNo is not incremented, so the next call asks for the same page again.
        handleNet(Api.getApiService().listCollectGoods(getTypeId(), pageNo), new NetCallBack<List<GoodsVo>>() {
            @Override
            public void doSuccess(List<GoodsVo> vo) {
                pageNo++;
                addData(vo);
            }
        });
    }
}
