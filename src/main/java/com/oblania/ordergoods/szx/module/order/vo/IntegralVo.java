/*
 * Holds FExAmount as a string and FVRMoney as an int that reads 0 when never set.
 */
package com.oblania.ordergoods.szx.module.order.vo;

/**
 * 金豆抵现
 */
public class IntegralVo {
    private String FExAmount;
    private int FVRMoney;

    public String getFExAmount() {
        return FExAmount;
    }

    public int getFVRMoney() {
        return FVRMoney;
    }
}
