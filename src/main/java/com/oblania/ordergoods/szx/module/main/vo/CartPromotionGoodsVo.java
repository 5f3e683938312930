/*
 * Holds one goods line inside a cart promotion: group, item, name, price, unit, quantity, an extra
 * gift quantity, unit conversion and stock. Under a Gson instance that honors @Expose, every field
 * is read from JSON, but FUnit, FZsQty, FImageUrl and FStockQty are left out when the object is
 * written back. Quantity is kept as the received text and parsed only when asked for.
 */
package com.oblania.ordergoods.szx.module.main.vo;

import com.google.gson.annotations.Expose;
import com.jalrovex.common.utils.BigDecimalUtils;

import java.io.Serializable;
import java.math.BigDecimal;

public class CartPromotionGoodsVo implements Serializable {
    @Expose
    private int FGroupID;
    @Expose
    private int FItemID;
    @Expose
    private String FName;
    @Expose
    private double FPrice;
    @Expose(serialize = false)
    private String FUnit;
    @Expose
    private String FQty;
    @Expose(serialize = false)
    private String FZsQty;//赠送数 商品上加入的赠品赠送数
    @Expose
    private int FUseAuxUnitCacu;//辅助单位是否启用

    @Expose(serialize = false)
    private String FImageUrl;//商品图片
    @Expose
    private int FUnitEntryID;//单位编码
    @Expose
    private double FExchange;//单位换算率

    @Expose(serialize = false)
    private String FStockQty;//库存数量

    public String getFStockQty() {
        return FStockQty;
    }

    public void setFStockQty(String FStockQty) {
        this.FStockQty = FStockQty;
    }

    public double getFExchange() {
        return FExchange;
    }

    public void setFExchange(double FExchange) {
        this.FExchange = FExchange;
    }

    public int getFUnitEntryID() {
        return FUnitEntryID;
    }

    public void setFUnitEntryID(int FUnitEntryID) {
        this.FUnitEntryID = FUnitEntryID;
    }

    public String getFImageUrl() {
        return FImageUrl;
    }

    public void setFImageUrl(String FImageUrl) {
        this.FImageUrl = FImageUrl;
    }

    public int getFGroupID() {
        return FGroupID;
    }

    public void setFGroupID(int FGroupID) {
        this.FGroupID = FGroupID;
    }

    public int getFItemID() {
        return FItemID;
    }

    public void setFItemID(int FItemID) {
        this.FItemID = FItemID;
    }

    public String getFName() {
        return FName;
    }

    public void setFName(String FName) {
        this.FName = FName;
    }

    public double getFPrice() {
        return FPrice;
    }

    public void setFPrice(double FPrice) {
        this.FPrice = FPrice;
    }

    public String getFUnit() {
        return FUnit;
    }

    public void setFUnit(String FUnit) {
        this.FUnit = FUnit;
    }

    /**
     * Returns the raw quantity text exactly as received or set, which may be null or non-numeric.
     */
    public String getFQtyStr() {
        return FQty;
    }

    /**
     * Parses through BigDecimalUtils.string2BigDecimal0 on every call, so nothing is cached and a
     * value set through setFQty shows up at once. What comes back for null or unparsable text is
     * decided by that helper.
     */
    public BigDecimal getFQty() {
        return BigDecimalUtils.string2BigDecimal0(FQty);
    }

    /**
     * Stores the text unchanged; no check happens until getFQty parses it.
     */
    public void setFQty(String FQty) {
        this.FQty = FQty;
    }

    public String getFZsQty() {
        return FZsQty;
    }

    public void setFZsQty(String FZsQty) {
        this.FZsQty = FZsQty;
    }

    public int getFUseAuxUnitCacu() {
        return FUseAuxUnitCacu;
    }

    public void setFUseAuxUnitCacu(int FUseAuxUnitCacu) {
        this.FUseAuxUnitCacu = FUseAuxUnitCacu;
    }
}
