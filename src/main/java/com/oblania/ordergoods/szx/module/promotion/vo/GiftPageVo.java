/*
 * Holds the new-user gift page data. FValue3 is a plain int flag, while the two list fields stay
 * null if the response omits them.
 */
package com.oblania.ordergoods.szx.module.promotion.vo;

import com.oblania.ordergoods.szx.vo.ValueVo;

import java.util.List;

/**
 * 新人有礼: FValue1 轮播图, FValue2 优惠券, FValue3 是否已参与(1)
 */
public class GiftPageVo {
    private List<ValueVo> FValue1;
    private List<CouponVo> FValue2;
    private int FValue3;

    public List<ValueVo> getFValue1() {
        return FValue1;
    }

    public List<CouponVo> getFValue2() {
        return FValue2;
    }

    public int getFValue3() {
        return FValue3;
    }
}
