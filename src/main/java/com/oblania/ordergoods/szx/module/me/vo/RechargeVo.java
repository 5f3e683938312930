/*
 * One top-up record with a pay id, creation time and two amount strings, read through getters
 * only. FPayID reads 0 when absent, which is outside the listed codes.
 */
package com.oblania.ordergoods.szx.module.me.vo;

public class RechargeVo {

    private int FPayID; // 1微信 2支付宝 3银联
    private String FCreateTime;
    private String FCzAmount;
    private String FSumAmount;

    public int getFPayID() {
        return FPayID;
    }

    public String getFCreateTime() {
        return FCreateTime;
    }

    public String getFCzAmount() {
        return FCzAmount;
    }

    public String getFSumAmount() {
        return FSumAmount;
    }
}
