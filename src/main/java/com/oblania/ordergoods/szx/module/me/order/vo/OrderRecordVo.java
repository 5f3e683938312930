/*
 * Read-only snapshot of one order record. It holds identifiers, times and amounts as Strings,
 * integer ids and flags, two ValueVo lists for goods and confirmation photos, and a nested
 * OutStock with shipping details. No field has a setter or a default, so each value is whatever
 * the filling code wrote, and absent lists or OutStock stay null. Every time field is a plain
 * String, so any date parsing or comparing happens in the caller.
 */
package com.oblania.ordergoods.szx.module.me.order.vo;

import com.oblania.ordergoods.szx.vo.ValueVo;

import java.util.List;

public class OrderRecordVo {

    private int FInterID;
    private String FOrderNo;
    private String FOrderTime;
    private String FOrderDate;
    private String FOrderAmount;
    private String FSettleAmount;
    private String FDeliveryStyle;
    private int FPaymentID;
    private String FGoodsCount;
    private List<ValueVo> FGoodsList;
    /**
     * An int, not a boolean, and the shown code does not limit its values, so checks against it
     * should not assume only 0 and 1.
     */
    private int FShowConfirmButton;
    private String FCheckTime;
    private String FOutTime;
    private String FConfirmTime;
    private String FconfirmMemo;
    private List<ValueVo> FConfirmPhoto;
    /**
     * Null until filled, so getFOutStock().getFBillNo() without a check throws when an order
     * carries no OutStock value.
     */
    private OutStock FOutStock;

    public int getFInterID() {
        return FInterID;
    }

    public String getFOrderNo() {
        return FOrderNo;
    }

    public String getFOrderTime() {
        return FOrderTime;
    }

    public String getFOrderDate() {
        return FOrderDate;
    }

    public String getFOrderAmount() {
        return FOrderAmount;
    }

    public String getFSettleAmount() {
        return FSettleAmount;
    }

    public String getFDeliveryStyle() {
        return FDeliveryStyle;
    }

    public int getFPaymentID() {
        return FPaymentID;
    }

    public String getFGoodsCount() {
        return FGoodsCount;
    }

    public List<ValueVo> getFGoodsList() {
        return FGoodsList;
    }

    public int getFShowConfirmButton() {
        return FShowConfirmButton;
    }

    public String getFCheckTime() {
        return FCheckTime;
    }

    public String getFOutTime() {
        return FOutTime;
    }

    public String getFConfirmTime() {
        return FConfirmTime;
    }

    public String getFconfirmMemo() {
        return FconfirmMemo;
    }

    public List<ValueVo> getFConfirmPhoto() {
        return FConfirmPhoto;
    }

    public OutStock getFOutStock() {
        return FOutStock;
    }

    // 发货信息
    public static class OutStock {

        private String FTime;
        private String FName;
        private String FPhone;
        private String FPackages;
        private String FBillNo;

        public String getFTime() {
            return FTime;
        }

        public String getFName() {
            return FName;
        }

        public String getFPhone() {
            return FPhone;
        }

        public String getFPackages() {
            return FPackages;
        }

        public String getFBillNo() {
            return FBillNo;
        }
    }
}
