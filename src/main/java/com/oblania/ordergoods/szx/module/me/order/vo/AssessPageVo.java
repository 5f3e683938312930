/*
 * Holds an order's number, amount and time, plus FJf, as read-only Strings; no setter or
 * constructor in the class sets them.
 */
package com.oblania.ordergoods.szx.module.me.order.vo;

public class AssessPageVo {

    private String FOrderNo;
    private String FOrderAmount;
    private String FOrderTime;
    private String FJf; // 评价可得积分

    public String getFOrderNo() {
        return FOrderNo;
    }

    public String getFOrderAmount() {
        return FOrderAmount;
    }

    public String getFOrderTime() {
        return FOrderTime;
    }

    public String getFJf() {
        return FJf;
    }
}
