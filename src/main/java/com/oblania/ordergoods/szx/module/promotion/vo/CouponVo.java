/*
 * Carries one coupon a promotion gives away. The value, minimum spend and validity days are kept
 * as received strings, and only the count FQty is an integer.
 */
package com.oblania.ordergoods.szx.module.promotion.vo;

/**
 * 活动赠送的优惠券
 */
public class CouponVo {
    private String FValue;
    private String FMinBuy;
    private String FLimitDays;
    private int FQty;

    public String getFValue() {
        return FValue;
    }

    public String getFMinBuy() {
        return FMinBuy;
    }

    public String getFLimitDays() {
        return FLimitDays;
    }

    public int getFQty() {
        return FQty;
    }
}
