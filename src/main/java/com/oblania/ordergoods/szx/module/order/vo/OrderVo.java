/*
 * Read-only order detail: number, status, times, delivery data, a set of money fields, several int
 * flags and the goods list. All money values are strings, so callers must parse them before doing
 * arithmetic. The flags are plain ints that read 0 when absent, so screens test them as numbers
 * rather than booleans.
 */
package com.oblania.ordergoods.szx.module.order.vo;

import java.util.List;

/**
 * 订单详情
 */
public class OrderVo {
    private String FOrderNo;
    private String FStatus;
    private String FOrderTime;
    private String FDeliveryStyle;
    private String FDeliveryPhone;
    private String FDeliveryAddress;
    private String FDeliveryTime;
    private String FRemark;
    /**
     * The money fields are independent strings; nothing here checks that they add up to
     * FPayMentAmount.
     */
    private String FOrderAmount;
    private String FCoupon;
    private String FVRMoney;
    private String FBalPayMent;
    private String FYfBal;
    private String FOddMent;
    private String FDerate;
    private String FPayMentAmount;
    /**
     * FPaymentID and FDeleted are ints and read 0 when absent.
     */
    private int FPaymentID;
    private int FDeleted;
    /**
     * These three ints tell screens whether to offer cancel, edit and pay; each reads 0 when the
     * field is missing.
     */
    private int FCancelVisible;
    private int FEditVisible;
    private int FPayVisible;
    /**
     * Null unless filled, since no default list is created here.
     */
    private List<OrderGoodsVo> FGoodsList;

    public String getFOrderNo() {
        return FOrderNo;
    }

    public String getFStatus() {
        return FStatus;
    }

    public String getFOrderTime() {
        return FOrderTime;
    }

    public String getFDeliveryStyle() {
        return FDeliveryStyle;
    }

    public String getFDeliveryPhone() {
        return FDeliveryPhone;
    }

    public String getFDeliveryAddress() {
        return FDeliveryAddress;
    }

    public String getFDeliveryTime() {
        return FDeliveryTime;
    }

    public String getFRemark() {
        return FRemark;
    }

    public String getFOrderAmount() {
        return FOrderAmount;
    }

    public String getFCoupon() {
        return FCoupon;
    }

    public String getFVRMoney() {
        return FVRMoney;
    }

    public String getFBalPayMent() {
        return FBalPayMent;
    }

    public String getFYfBal() {
        return FYfBal;
    }

    public String getFOddMent() {
        return FOddMent;
    }

    public String getFDerate() {
        return FDerate;
    }

    public String getFPayMentAmount() {
        return FPayMentAmount;
    }

    public int getFPaymentID() {
        return FPaymentID;
    }

    public int getFDeleted() {
        return FDeleted;
    }

    public int getFCancelVisible() {
        return FCancelVisible;
    }

    public int getFEditVisible() {
        return FEditVisible;
    }

    public int getFPayVisible() {
        return FPayVisible;
    }

    public List<OrderGoodsVo> getFGoodsList() {
        return FGoodsList;
    }
}
