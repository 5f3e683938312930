/*
 * Holds two integer counts read from the response, each defaulting to 0 when the response omits
 * it.
 */
package com.oblania.ordergoods.szx.module.promotion.vo;

/**
 * 混搭满送一键全购: 库存与已设置的每样购买数量
 */
public class MultiBuyGiftVo {
    private int FStockQty;
    private int FBuyQty;

    public int getFStockQty() {
        return FStockQty;
    }

    public int getFBuyQty() {
        return FBuyQty;
    }
}
