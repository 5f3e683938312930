/*
 * Carries the points-exchange page data. Unlike the other holders here, the total and used-point
 * strings have setters, so callers can overwrite those two values on the same object, while the
 * category list stays read-only.
 */
package com.oblania.ordergoods.szx.module.promotion.vo;

import com.oblania.ordergoods.szx.vo.ValueStrVo;

import java.util.List;

/**
 * 积分兑换: FValue1 总积分, FValue2 本次使用, FValue3 分类(FValue1 id, FValue2 名称)
 */
public class IntegralPageVo {
    private String FValue1;
    private String FValue2;
    private List<ValueStrVo> FValue3;

    public String getFValue1() {
        return FValue1;
    }

    public void setFValue1(String FValue1) {
        this.FValue1 = FValue1;
    }

    public String getFValue2() {
        return FValue2;
    }

    public void setFValue2(String FValue2) {
        this.FValue2 = FValue2;
    }

    public List<ValueStrVo> getFValue3() {
        return FValue3;
    }
}
