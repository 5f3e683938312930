/*
 * Carries the server's reply after an item is put in the cart. The reply gives the cart line's id,
 * the item's price and unit as they now stand, and running totals for the whole cart. Some values
 * arrive twice, as text and as a number: price as FPrice and FPriceV, and the other price as
 * FBzkPrice and FBzkPriceV. Nothing in this class keeps each pair in step. The totals FCount,
 * FSumAmount, FSumQty and FSumAuxQty are all held as text.
 */
package com.oblania.ordergoods.szx.module.goods.vo;

/**
 * 加入购物车后的商品价格和购物车合计
 */
public class GoodsSaveVo {
    /**
     * Identifies the cart line that was created or updated, so later edits to the same line can
     * refer to it.
     */
    private int FID; //购物车行id
    /**
     * Only the value 1 has a stated meaning. A caller that checks for 1 treats every other value
     * as "unchanged".
     */
    private int FUpdatePrice; //1 价格有变化
    private String FPrice;
    private String FBzkPrice;
    /**
     * Numeric twins of the two price strings above, for when a number is needed without parsing.
     * They are not derived from the strings here.
     */
    private double FPriceV;
    private double FBzkPriceV;
    private String FUnit;
    private String FBuyUnit;
    /**
     * Has the same name as the id in GoodsUnitVo, so the unit chosen for this line can be matched
     * against the list of selectable units.
     */
    private int FUnitEntryID;
    private double FExchange;
    private String FShoppingQtyV;
    private String FCount;
    private String FSumAmount;
    /**
     * Despite its suffix, this twin of FSumAmount is still a String, unlike FPriceV and
     * FBzkPriceV.
     */
    private String FSumAmountV;
    private String FSumQty;
    private String FSumAuxQty;

    public int getFID() {
        return FID;
    }

    public void setFID(int FID) {
        this.FID = FID;
    }

    public int getFUpdatePrice() {
        return FUpdatePrice;
    }

    public void setFUpdatePrice(int FUpdatePrice) {
        this.FUpdatePrice = FUpdatePrice;
    }

    public String getFPrice() {
        return FPrice;
    }

    public void setFPrice(String FPrice) {
        this.FPrice = FPrice;
    }

    public String getFBzkPrice() {
        return FBzkPrice;
    }

    public void setFBzkPrice(String FBzkPrice) {
        this.FBzkPrice = FBzkPrice;
    }

    public double getFPriceV() {
        return FPriceV;
    }

    public void setFPriceV(double FPriceV) {
        this.FPriceV = FPriceV;
    }

    public double getFBzkPriceV() {
        return FBzkPriceV;
    }

    public void setFBzkPriceV(double FBzkPriceV) {
        this.FBzkPriceV = FBzkPriceV;
    }

    public String getFUnit() {
        return FUnit;
    }

    public void setFUnit(String FUnit) {
        this.FUnit = FUnit;
    }

    public String getFBuyUnit() {
        return FBuyUnit;
    }

    public void setFBuyUnit(String FBuyUnit) {
        this.FBuyUnit = FBuyUnit;
    }

    public int getFUnitEntryID() {
        return FUnitEntryID;
    }

    public void setFUnitEntryID(int FUnitEntryID) {
        this.FUnitEntryID = FUnitEntryID;
    }

    public double getFExchange() {
        return FExchange;
    }

    public void setFExchange(double FExchange) {
        this.FExchange = FExchange;
    }

    public String getFShoppingQtyV() {
        return FShoppingQtyV;
    }

    public void setFShoppingQtyV(String FShoppingQtyV) {
        this.FShoppingQtyV = FShoppingQtyV;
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
