/*
 * Lists the goods of one home-page section, paged, with the page title taken from the response.
 * initPage resets pageNo to 0 and replaces the list, and loadMorePage appends the page at the
 * current pageNo; both advance pageNo only on success.
 */
package com.oblania.ordergoods.szx.module.goods;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import com.oblania.ordergoods.szx.module.goods.vo.GoodsVo;
import com.oblania.ordergoods.szx.net.Api;
import com.oblania.ordergoods.szx.net.NetCallBack;

import java.util.List;

/**
 * 首页版块的更多商品
 */
public class GoodsMoreAct extends GoodsAct {
    private int detailId;

    /**
     * @param detailId      首页版块或分类id
     * @param goodsListMode 商品展示方式
     */
    public static void action(int detailId, int goodsListMode, Context context) {
        Intent intent = new Intent(context, GoodsMoreAct.class);
        // The caller picks the display mode here, instead of the stored mode that the other lists
        // pass.
        intent.putExtra("flag", goodsListMode);
        intent.putExtra("value", detailId);
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Read before super.onCreate, so detailId is already set while the base setup runs.
        detailId = getIntent().getIntExtra("value", 0);
        super.onCreate(savedInstanceState);
        // The first page is requested as soon as the activity is created.
        initPage();
    }

    @Override
    protected void initPage() {
        pageNo = 0;
        handleNet(Api.getApiService().getGoodsMorePageData(detailId, pageNo), new NetCallBack<PageDataVo>(loadLayout) {
            @Override
            public void doSuccess(PageDataVo vo) {
                pageNo++;
                // The title is refreshed on each first-page load, not on later pages.
                setTitle(vo.getFTitle());
                initData(vo.getFGoodsList());
            }
        });
    }

    @Override
    protected void loadMorePage() {
        handleNet(Api.getApiService().getGoodsMorePageData(detailId, pageNo), new NetCallBack<PageDataVo>() {
            @Override
            public void doSuccess(PageDataVo vo) {
                pageNo++;
                addData(vo.getFGoodsList());
            }
        });
    }

    public static class PageDataVo {
        private String FTitle;//页面标题
        private List<GoodsVo> FGoodsList;

        public String getFTitle() {
            return FTitle;
        }

        public void setFTitle(String FTitle) {
            this.FTitle = FTitle;
        }

        public List<GoodsVo> getFGoodsList() {
            return FGoodsList;
        }

        public void setFGoodsList(List<GoodsVo> FGoodsList) {
            this.FGoodsList = FGoodsList;
        }
    }
}
