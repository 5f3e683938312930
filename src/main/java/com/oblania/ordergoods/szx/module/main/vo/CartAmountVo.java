/*
 * Holds the cart's order amount as a String, with a plain getter and setter.
 */
package com.oblania.ordergoods.szx.module.main.vo;

/**
 * 购物车订单金额
 */
public class CartAmountVo {
    private String FValue1; //订单金额

    public String getFValue1() {
        return FValue1;
    }

    public void setFValue1(String FValue1) {
        this.FValue1 = FValue1;
    }
}
