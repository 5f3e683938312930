/*
 * Holds one coupon page: four count strings and the list of coupon items, read through getters.
 * There are no setters, so nothing in this class assigns the fields, and they stay null until
 * filled reflectively.
 */
package com.oblania.ordergoods.szx.module.me.vo;

import com.oblania.ordergoods.szx.module.order.vo.CouponVo;

import java.util.List;

public class CouponPageVo {

    private String FTotal;
    private String FInUseCount;
    private String FOvertimeCount;
    private String FUsedCount;
    /**
     * Reuses CouponVo.Item from the order module, so any change to that class also changes what
     * this page carries.
     */
    private List<CouponVo.Item> FData;

    public String getFTotal() {
        return FTotal;
    }

    public String getFInUseCount() {
        return FInUseCount;
    }

    public String getFOvertimeCount() {
        return FOvertimeCount;
    }

    public String getFUsedCount() {
        return FUsedCount;
    }

    public List<CouponVo.Item> getFData() {
        return FData;
    }
}
