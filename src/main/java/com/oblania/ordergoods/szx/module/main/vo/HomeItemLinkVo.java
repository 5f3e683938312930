/*
 * Describes one link entry inside a home page row: an image, a page title, a memo, a link type
 * code and its payload, a display mode for goods lists, and a list of time-limited goods.
 * FLinkType picks how the entry's link is read, following the code table below, and FGoodsListMode
 * picks big or small images when the entry belongs to a goods category list.
 */
package com.oblania.ordergoods.szx.module.main.vo;

import com.oblania.ordergoods.szx.module.goods.vo.GoodsLimitBuyVo;
import com.oblania.ordergoods.szx.module.goods.vo.GoodsVo;

import java.util.List;

public class HomeItemLinkVo {
    private int FDetailID;
    private String FImageUrl;
    /**
     * For type 3 the payload is a list of ID and quantity pairs: in 66|1.00,65|1.00 the pairs are
     * split at the commas, and each pair at | into goods 66 with quantity 1.00 and goods 65 with
     * quantity 1.00.
     */
    private int FLinkType;
    //    0	不跳转
//    链接为url地址。
//    1	网页跳转
//    链接为网页地址。
//    2	小程序跳转
//    链接为小程序页面地址。
//    3	开单跳转
//    链接为商品ID及数量数据格式 66|1.00,65|1.00,64|1.00,63|1.00
//    4	视频播放
//    链接为视频地址
//    5	优惠券领取
//    链接为优惠ID
//    6	活动链接
//    链接为活动ID
    private String FPageTitle;
    /**
     * Shares its name with HomeItemVo.FLinkContext but holds goods entries here, while there it
     * holds link entries of this class.
     */
    private List<GoodsVo> FLinkContext;

    private int FGoodsListMode;//属于商品分类列表时的展示模式 1 大图,2 小图
    private String FMemo;
    private List<GoodsLimitBuyVo> FLimitBuyGoodsList;//限时购商品信息

    public String getFMemo() {
        return FMemo;
    }

    public void setFMemo(String FMemo) {
        this.FMemo = FMemo;
    }

    public int getFGoodsListMode() {
        return FGoodsListMode;
    }

    public void setFGoodsListMode(int FGoodsListMode) {
        this.FGoodsListMode = FGoodsListMode;
    }

    public List<GoodsLimitBuyVo> getFLimitBuyGoodsList() {
        return FLimitBuyGoodsList;
    }

    public void setFLimitBuyGoodsList(List<GoodsLimitBuyVo> FLimitBuyGoodsList) {
        this.FLimitBuyGoodsList = FLimitBuyGoodsList;
    }

    public int getFDetailID() {
        return FDetailID;
    }

    public void setFDetailID(int FDetailID) {
        this.FDetailID = FDetailID;
    }

    public String getFImageUrl() {
        return FImageUrl;
    }

    public void setFImageUrl(String FImageUrl) {
        this.FImageUrl = FImageUrl;
    }

    public int getFLinkType() {
        return FLinkType;
    }

    public void setFLinkType(int FLinkType) {
        this.FLinkType = FLinkType;
    }

    public String getFPageTitle() {
        return FPageTitle;
    }

    public void setFPageTitle(String FPageTitle) {
        this.FPageTitle = FPageTitle;
    }

    public List<GoodsVo> getFLinkContext() {
        return FLinkContext;
    }

    public void setFLinkContext(List<GoodsVo> FLinkContext) {
        this.FLinkContext = FLinkContext;
    }

}
