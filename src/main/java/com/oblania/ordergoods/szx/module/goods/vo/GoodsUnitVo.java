/*
 * Describes one selectable unit for a product: an int id and a label whose text may include how
 * the unit converts.
 */
package com.oblania.ordergoods.szx.module.goods.vo;

/**
 * 商品单位
 */
public class GoodsUnitVo {
    private int FUnitEntryID;
    private String FText; //单位名称（含换算说明）

    public int getFUnitEntryID() {
        return FUnitEntryID;
    }

    public void setFUnitEntryID(int FUnitEntryID) {
        this.FUnitEntryID = FUnitEntryID;
    }

    public String getFText() {
        return FText;
    }

    public void setFText(String FText) {
        this.FText = FText;
    }
}
