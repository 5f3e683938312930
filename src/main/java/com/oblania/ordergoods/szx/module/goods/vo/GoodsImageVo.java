/*
 * Holds the address of one image used in a product's description.
 */
package com.oblania.ordergoods.szx.module.goods.vo;

/**
 * 商品介绍图片
 */
public class GoodsImageVo {
    private String FImageUrl;

    public String getFImageUrl() {
        return FImageUrl;
    }

    public void setFImageUrl(String FImageUrl) {
        this.FImageUrl = FImageUrl;
    }
}
