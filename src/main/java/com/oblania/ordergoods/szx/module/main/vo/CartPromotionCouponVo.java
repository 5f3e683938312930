/*
 * Records which promotion grants which coupon and how many copies; all three fields are ints, so
 * an unset field reads 0.
 */
package com.oblania.ordergoods.szx.module.main.vo;

/**
 * 促销活动赠送的优惠券
 */
public class CartPromotionCouponVo {
    private int FGroupID; //促销活动id
    private int FCouponID; //优惠券id
    private int FQty; //赠送张数

    public int getFGroupID() {
        return FGroupID;
    }

    public void setFGroupID(int FGroupID) {
        this.FGroupID = FGroupID;
    }

    public int getFCouponID() {
        return FCouponID;
    }

    public void setFCouponID(int FCouponID) {
        this.FCouponID = FCouponID;
    }

    public int getFQty() {
        return FQty;
    }

    public void setFQty(int FQty) {
        this.FQty = FQty;
    }
}
