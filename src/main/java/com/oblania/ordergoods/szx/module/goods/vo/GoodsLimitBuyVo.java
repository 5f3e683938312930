/*
 * Holds one product in a limited-time sale, adding an image address, two price strings and a start
 * flag to the fields inherited from GoodsBaseVo.
 */
package com.oblania.ordergoods.szx.module.goods.vo;

/**
 * 限时抢购商品
 */
public class GoodsLimitBuyVo extends GoodsBaseVo {
    private String FImageUrl;
    /**
     * Both prices are stored as ready-to-show text, so any arithmetic on them needs parsing first.
     */
    private String FPrice;
    private String FBzkPrice;
    /**
     * The setter accepts any int, and only the value 1 has a stated meaning.
     */
    private int FStart; //1 已开始

    public String getFImageUrl() {
        return FImageUrl;
    }

    public void setFImageUrl(String FImageUrl) {
        this.FImageUrl = FImageUrl;
    }

    public String getFPrice() {
        return FPrice;
    }

    public void setFPrice(String FPrice) {
        this.FPrice = FPrice;
    }

    public String getFBzkPrice() {
        return FBzkPrice;
    }

    public void setFBzkPrice(String FBzkPrice) {
        this.FBzkPrice = FBzkPrice;
    }

    public int getFStart() {
        return FStart;
    }

    public void setFStart(int FStart) {
        this.FStart = FStart;
    }
}
