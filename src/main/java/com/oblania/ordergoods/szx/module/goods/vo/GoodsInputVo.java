/*
 * Holds the entry state of one goods item as plain fields with accessors: quantity text, stock
 * check value, FOrderMinQty with its description, limit texts, and the submit and edit flags. Only
 * two members do more than store a value: the constructor turns isSubmit on, and getFOrderMinQty
 * reports the magnitude of a possibly negative stored value.
 */
package com.oblania.ordergoods.szx.module.goods.vo;

public class GoodsInputVo extends GoodsBaseVo {
    private String FShoppingQtyV;
    private boolean isSubmit; //是否需要提交
    private boolean isEditStatus; //是否是订单编辑状态
    /**
     * Starts as the text of Double.MAX_VALUE, "1.7976931348623157E308", so parsing it before any
     * setter runs gives the largest double rather than failing on null.
     */
    private String FStockQtyCheck = Double.MAX_VALUE + "";
    private int FNoQtyImageID;
    private String FOrderMinQtyDesc;
    private double FOrderMinQty;
    private String FCxLimitQtyText; //限量提示
    private String FCxLimitQty; //限量数量
    private double FExchange;
    private String FOverQtyActionText;
    /**
     * Defaults to false, unlike isSubmit, because the constructor sets only isSubmit.
     */
    private boolean isSubmitCxLimitQtyText;

    /**
     * New objects start ready to submit; isSubmit stays true until setSubmit(false) is called.
     */
    public GoodsInputVo() {
        this.isSubmit = true;
    }

    public boolean isSubmitCxLimitQtyText() {
        return isSubmitCxLimitQtyText;
    }

    public void setSubmitCxLimitQtyText(boolean submitCxLimitQtyText) {
        isSubmitCxLimitQtyText = submitCxLimitQtyText;
    }

    public double getFExchange() {
        return FExchange;
    }

    public void setFExchange(double FExchange) {
        this.FExchange = FExchange;
    }

    public String getFCxLimitQty() {
        return FCxLimitQty;
    }

    public void setFCxLimitQty(String FCxLimitQty) {
        this.FCxLimitQty = FCxLimitQty;
    }

    public String getFCxLimitQtyText() {
        return FCxLimitQtyText;
    }

    public void setFCxLimitQtyText(String FCxLimitQtyText) {
        this.FCxLimitQtyText = FCxLimitQtyText;
    }

    /**
     * For example, a stored -5.0 is returned as 5.0 and a stored 3.0 as 3.0; the sign is visible
     * only through getFOrderMinQtyReal.
     */
    public double getFOrderMinQty() {
        return Math.abs(FOrderMinQty); //负数自动变正数
    }

    /**
     * Returns the value exactly as set, keeping a negative sign that getFOrderMinQty strips.
     */
    public double getFOrderMinQtyReal() {
        return FOrderMinQty;
    }

    public void setFOrderMinQty(double FOrderMinQty) {
        this.FOrderMinQty = FOrderMinQty;
    }

    public String getFOrderMinQtyDesc() {
        return FOrderMinQtyDesc;
    }

    public void setFOrderMinQtyDesc(String FOrderMinQtyDesc) {
        this.FOrderMinQtyDesc = FOrderMinQtyDesc;
    }

    public int getFNoQtyImageID() {
        return FNoQtyImageID;
    }

    public void setFNoQtyImageID(int FNoQtyImageID) {
        this.FNoQtyImageID = FNoQtyImageID;
    }

    public boolean isSubmit() {
        return isSubmit;
    }

    public void setSubmit(boolean submit) {
        isSubmit = submit;
    }

    public String getFShoppingQtyV() {
        return FShoppingQtyV;
    }

    public void setFShoppingQtyV(String FShoppingQtyV) {
        this.FShoppingQtyV = FShoppingQtyV;
    }

    public String getFStockQtyCheck() {
        return FStockQtyCheck;
    }

    public void setFStockQtyCheck(String FStockQtyCheck) {
        this.FStockQtyCheck = FStockQtyCheck;
    }

    public boolean isEditStatus() {
        return isEditStatus;
    }

    public void setEditStatus(boolean editStatus) {
        isEditStatus = editStatus;
    }

    public String getFOverQtyActionText() {
        return FOverQtyActionText;
    }

    public void setFOverQtyActionText(String FOverQtyActionText) {
        this.FOverQtyActionText = FOverQtyActionText;
    }
}
