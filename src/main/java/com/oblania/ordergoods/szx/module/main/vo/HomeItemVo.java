/*
 * Models one row of the home page list for a multi-type adapter of the
 * BaseRecyclerViewAdapterHelper library. FRowType names the kind of row, and getItemType hands
 * that code to the adapter, folding every code above 15 into 0. Each row also carries layout hints
 * (background image, image ratio text, a show-more flag and four margins) and a list of
 * HomeItemLinkVo entries.
 */
package com.oblania.ordergoods.szx.module.main.vo;

import com.chad.library.adapter.base.entity.MultiItemEntity;

import java.util.List;

/**
 * FRowType类型说明有几个就定义几种返回值
 * 1 条幅
 * 2 单图
 * 3 三图
 * 4 垂直组合
 * 5 水平组合
 * 6 滚动组合
 * 9 商品组合 商品图组合,链接商品GoodsList,返回格式[{"商品ID":1,"规格ID":1,"是否默认规格":true,"主图":"uploads/201803281552042532123.png","主价":79.80,"促图":"uploads/201803281552043388035.png","促价":19.80},                   {"商品ID":65,"规格ID":0,"是否默认规格":false,"主图":"uploads/201803281552045353857.png","主价":29.80,"促图":"uploads/201803281552046196958.png","促价":25.80}]
 * 15 热门推荐 推荐商品列表,链接商品GoodsList,返回两行three个
 * 16 优惠券
 * 17 分割线
 * 18 分类列表
 * 19 商品活动Banner
 * 20 自定义Package
 * 21 限时特卖
 * 超过15的物品全部返回为普通商品
 */

public class HomeItemVo implements MultiItemEntity {
    private int FGetNextPage;
    private int FRowID;

    private String FBackGroundImageUrl;
    private String FImageRadio;
    private int FShowMore;
    private int FMarginLeft; //0
    private int FMarginTop; //0
    private int FMarginRight; //0
    private int FMarginMiddle; //0

    private int FRowType;
    /**
     * Null until set, since the field has no initializer.
     */
    private List<HomeItemLinkVo> FLinkContext;


    public int getFGetNextPage() {
        return FGetNextPage;
    }

    public void setFGetNextPage(int FGetNextPage) {
        this.FGetNextPage = FGetNextPage;
    }

    public int getFRowID() {
        return FRowID;
    }

    public void setFRowID(int FRowID) {
        this.FRowID = FRowID;
    }

    public String getFBackGroundImageUrl() {
        return FBackGroundImageUrl;
    }

    public void setFBackGroundImageUrl(String FBackGroundImageUrl) {
        this.FBackGroundImageUrl = FBackGroundImageUrl;
    }

    public String getFImageRadio() {
        return FImageRadio;
    }

    public void setFImageRadio(String FImageRadio) {
        this.FImageRadio = FImageRadio;
    }

    public int getFShowMore() {
        return FShowMore;
    }

    public void setFShowMore(int FShowMore) {
        this.FShowMore = FShowMore;
    }

    public int getFMarginLeft() {
        return FMarginLeft;
    }

    public void setFMarginLeft(int FMarginLeft) {
        this.FMarginLeft = FMarginLeft;
    }

    public int getFMarginTop() {
        return FMarginTop;
    }

    public void setFMarginTop(int FMarginTop) {
        this.FMarginTop = FMarginTop;
    }

    public int getFMarginRight() {
        return FMarginRight;
    }

    public void setFMarginRight(int FMarginRight) {
        this.FMarginRight = FMarginRight;
    }

    public int getFMarginMiddle() {
        return FMarginMiddle;
    }

    public void setFMarginMiddle(int FMarginMiddle) {
        this.FMarginMiddle = FMarginMiddle;
    }

    public int getFRowType() {
        return FRowType;
    }

    public void setFRowType(int FRowType) {
        this.FRowType = FRowType;
    }

    public List<HomeItemLinkVo> getFLinkContext() {
        return FLinkContext;
    }

    public void setFLinkContext(List<HomeItemLinkVo> FLinkContext) {
        this.FLinkContext = FLinkContext;
    }

    /**
     * Codes 1 to 15 pass through unchanged, so a goods group row of type 9 stays 9 and hot
     * recommendations stay 15. Codes 16 to 21 in the table above (coupon through flash sale) and
     * any higher code all return 0. A code of 0 or below is returned as is, so 0 comes both from
     * an unset type and from a folded one.
     */
    @Override
    public int getItemType() {
        //超过15的物品全部返回为普通商品
        if (getFRowType() > 15) {
            return 0;
        } else {
            return getFRowType();
        }
    }
}
