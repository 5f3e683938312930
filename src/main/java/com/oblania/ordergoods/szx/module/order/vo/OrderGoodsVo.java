/*
 * One goods line of an order. Quantity, price and amount are kept as strings, so any arithmetic
 * needs parsing. FIsPresend is an int that reads 0 when absent.
 */
package com.oblania.ordergoods.szx.module.order.vo;

/**
 * 订单商品
 */
public class OrderGoodsVo {
    private String FName;
    private String FImageUrl;
    private String FQty;
    private String FPrice;
    private String FAmount;
    private String FMemo;
    private String FCheckMemo;
    private int FIsPresend;

    public String getFName() {
        return FName;
    }

    public String getFImageUrl() {
        return FImageUrl;
    }

    public String getFQty() {
        return FQty;
    }

    public String getFPrice() {
        return FPrice;
    }

    public String getFAmount() {
        return FAmount;
    }

    public String getFMemo() {
        return FMemo;
    }

    public String getFCheckMemo() {
        return FCheckMemo;
    }

    public int getFIsPresend() {
        return FIsPresend;
    }
}
