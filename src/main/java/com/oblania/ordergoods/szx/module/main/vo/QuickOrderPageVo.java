/*
 * Carries the quick-order page data: the goods list plus the order count and the summed amount and
 * quantity figures. Every total is a String, so any arithmetic on them needs parsing first, and
 * the F-prefixed field names fix accessor names such as getFGoodsList.
 */
package com.oblania.ordergoods.szx.module.main.vo;

import com.oblania.ordergoods.szx.module.goods.vo.GoodsVo;
import java.util.List;

/**
 * 快捷下单页面数据
 */
public class QuickOrderPageVo {
    private List<GoodsVo> FGoodsList;
    private String FCount;
    private String FSumAmount;
    /**
     * FSumAmountV is a separate string from FSumAmount; nothing here derives one from the other,
     * so each must be filled on its own.
     */
    private String FSumAmountV;
    private String FSumQty;
    private String FSumAuxQty;

    public List<GoodsVo> getFGoodsList() {
        return FGoodsList;
    }

    public void setFGoodsList(List<GoodsVo> FGoodsList) {
        this.FGoodsList = FGoodsList;
    }

    public String getFCount() {
        return FCount;
    }

    public void setFCount(String FCount) {
        this.FCount = FCount;
    }

    public String getFSumAmount() {
        return FSumAmount;
    }

    public void setFSumAmount(String FSumAmount) {
        this.FSumAmount = FSumAmount;
    }

    public String getFSumAmountV() {
        return FSumAmountV;
    }

    public void setFSumAmountV(String FSumAmountV) {
        this.FSumAmountV = FSumAmountV;
    }

    public String getFSumQty() {
        return FSumQty;
    }

    public void setFSumQty(String FSumQty) {
        this.FSumQty = FSumQty;
    }

    public String getFSumAuxQty() {
        return FSumAuxQty;
    }

    public void setFSumAuxQty(String FSumAuxQty) {
        this.FSumAuxQty = FSumAuxQty;
    }
}
