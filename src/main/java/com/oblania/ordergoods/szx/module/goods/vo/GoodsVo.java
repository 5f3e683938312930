/*
 * Holds one goods row (ids, unit, prices, quantities, memos and promotion fields), mostly through
 * plain getters and setters with no checks. It extends GoodsInputVo and implements
 * MultiItemEntity, so getItemType chooses which row layout a multi-type list adapter uses, based
 * on FPreSend and the shopping quantity. getFSaleInfo is the one getter that reshapes its value.
 * goodsSaveVo2Goods refreshes the price, unit and quantity fields from a GoodsSaveVo; because it
 * sets the shopping quantity, it can change the item type reported afterwards.
 */
package com.oblania.ordergoods.szx.module.goods.vo;

import android.text.TextUtils;

import com.chad.library.adapter.base.entity.MultiItemEntity;
import com.oblania.ordergoods.szx.vo.ValueStrVo;

import java.util.List;

public class GoodsVo extends GoodsInputVo implements MultiItemEntity {

    /**
     * The getter returns this same list reference, as does the FCxLabel getter, so a caller that
     * edits the list changes this object. Both stay null until their setters are called.
     */
    private List<ValueStrVo> FydhAttrib;

    private List<ValueStrVo> FCxLabel;

    private int FZpParentID;

    private int FRowIndex;

    private String FHotValue;

    private int FJdPay;

    public List<ValueStrVo> getFydhAttrib() {
        return FydhAttrib;
    }

    public void setFydhAttrib(List<ValueStrVo> fydhAttrib) {
        FydhAttrib = fydhAttrib;
    }

    public List<ValueStrVo> getFCxLabel() {
        return FCxLabel;
    }

    public void setFCxLabel(List<ValueStrVo> FCxLabel) {
        this.FCxLabel = FCxLabel;
    }

    public int getFZpParentID() {
        return FZpParentID;
    }

    public void setFZpParentID(int FZpParentID) {
        this.FZpParentID = FZpParentID;
    }

    public int getFRowIndex() {
        return FRowIndex;
    }

    public void setFRowIndex(int FRowIndex) {
        this.FRowIndex = FRowIndex;
    }

    public String getFHotValue() {
        return FHotValue;
    }

    public void setFHotValue(String FHotValue) {
        this.FHotValue = FHotValue;
    }

    public String getFJd() {
        return FJd;
    }

    public int getFJdPay() {
        return FJdPay;
    }

    public void setFJdPay(int FJdPay) {
        this.FJdPay = FJdPay;
    }

    public void setFJd(String FJd) {
        this.FJd = FJd;
    }

    private String FJd;

    private String FStockQty;

    public String getFStockQty() {
        return FStockQty;
    }

    public void setFStockQty(String FStockQty) {
        this.FStockQty = FStockQty;
    }

    private int FID;

    public int getFID() {
        return FID;
    }

    public void setFID(int FID) {
        this.FID = FID;
    }

    private String FNumber;

    public String getFNumber() {
        return FNumber;
    }

    public void setFNumber(String FNumber) {
        this.FNumber = FNumber;
    }


    /**
     * Kept apart from the int FSelected below. Neither setter touches the other field, so code
     * that reads one never sees changes made through the other.
     */
    private boolean isSelect;

    public boolean isSelect() {
        return isSelect;
    }

    public void setSelect(boolean select) {
        isSelect = select;
    }

    private int FUseHisprice;

    public int getFUseHisprice() {
        return FUseHisprice;
    }

    public void setFUseHisprice(int FUseHisprice) {
        this.FUseHisprice = FUseHisprice;
    }

    private String FUserMemo;

    public String getFUserMemo() {
        return FUserMemo;
    }

    public void setFUserMemo(String FUserMemo) {
        this.FUserMemo = FUserMemo;
    }

    private String FQtyMemo;

    public String getFQtyMemo() {
        return FQtyMemo;
    }

    public void setFQtyMemo(String FQtyMemo) {
        this.FQtyMemo = FQtyMemo;
    }

    /**
     * 辅助数，计量金的最后一次单位的数量
     */
    private String FAuxQty;

    public String getFAuxQty() {
        return FAuxQty;
    }

    public void setFAuxQty(String FAuxQty) {
        this.FAuxQty = FAuxQty;
    }

    private int FSelected;


    public int getFSelected() {
        return FSelected;
    }

    public void setFSelected(int FSelected) {
        this.FSelected = FSelected;
    }

    /**
     * Quantities and amounts such as FQty, FAmount and FYhAmount are stored as the raw strings
     * given. Null, empty or non-numeric text is kept unchanged, and parsing is left to whoever
     * reads them.
     */
    private String FQty;

    public String getFQty() {
        return FQty;
    }

    public void setFQty(String FQty) {
        this.FQty = FQty;
    }

    private String FAmount;

    public String getFAmount() {
        return FAmount;
    }

    public void setFAmount(String FAmount) {
        this.FAmount = FAmount;
    }

    private String FYhAmount;

    public String getFYhAmount() {
        return FYhAmount;
    }

    public void setFYhAmount(String FYhAmount) {
        this.FYhAmount = FYhAmount;
    }

    private int FPreSend;

    public int getFPreSend() {
        return FPreSend;
    }

    public void setFPreSend(int FPreSend) {
        this.FPreSend = FPreSend;
    }

    private int FDisDel;

    public int getFDisDel() {
        return FDisDel;
    }

    public void setFDisDel(int FDisDel) {
        this.FDisDel = FDisDel;
    }

    private String FSaleInfo;

    /**
     * Returns a new string with every newline character turned into a space, so "a" newline "b"
     * becomes "a b". Carriage returns and the stored field are left as they were, and a null field
     * gives null rather than an empty string.
     */
    public String getFSaleInfo() {
        return FSaleInfo == null ? null : FSaleInfo.replace("\n", " ");
    }

    public void setFSaleInfo(String FSaleInfo) {
        this.FSaleInfo = FSaleInfo;
    }

    private String FBuyUnit;

    public String getFBuyUnit() {
        return FBuyUnit;
    }

    public void setFBuyUnit(String FBuyUnit) {
        this.FBuyUnit = FBuyUnit;
    }

    private String FBuyUnitDesc;

    public String getFBuyUnitDesc() {
        return FBuyUnitDesc;
    }

    public void setFBuyUnitDesc(String FBuyUnitDesc) {
        this.FBuyUnitDesc = FBuyUnitDesc;
    }

    /**
     * 规格是否允许修改
     */
    private int FEditUnit;

    public int getFEditUnit() {
        return FEditUnit;
    }

    public void setFEditUnit(int FEditUnit) {
        this.FEditUnit = FEditUnit;
    }

    /**
     * 商品的零售价
     */
    private double FPriceV;

    public double getFPriceV() {
        return FPriceV;
    }

    public void setFPriceV(double FPriceV) {
        this.FPriceV = FPriceV;
    }

    /**
     * 商品的批发价,批价
     */
    private double FBzkPriceV;

    public double getFBzkPriceV() {
        return FBzkPriceV;
    }

    public void setFBzkPriceV(double FBzkPriceV) {
        this.FBzkPriceV = FBzkPriceV;
    }

    /**
     * 当前使用的单位子id
     */
    private int FUnitEntryID;

    public int getFUnitEntryID() {
        return FUnitEntryID;
    }

    public void setFUnitEntryID(int FUnitEntryID) {
        this.FUnitEntryID = FUnitEntryID;
    }

    /**
     * 选中的优惠信息ID
     */
    private int FSdyhBillID;

    public int getFSdyhBillID() {
        return FSdyhBillID;
    }

    public void setFSdyhBillID(int FSdyhBillID) {
        this.FSdyhBillID = FSdyhBillID;
    }

    /**
     * 商品下其他的规格数量，大于等于1，表示有多规格，0表示只有一个规格
     */
    private int FMuliAttrib;

    public int getFMuliAttrib() {
        return FMuliAttrib;
    }

    public void setFMuliAttrib(int FMuliAttrib) {
        this.FMuliAttrib = FMuliAttrib;
    }

    /**
     * 商品主图
     */
    private String FImageUrl;

    public String getFImageUrl() {
        return FImageUrl;
    }

    public void setFImageUrl(String FImageUrl) {
        this.FImageUrl = FImageUrl;
    }

    /**
     * String counterpart of the double FBzkPriceV. The two are stored separately and neither
     * setter updates the other, so keeping them in step is up to the caller; goodsSaveVo2Goods
     * does this by copying both.
     */
    private String FBzkPrice;

    public String getFBzkPrice() {
        return FBzkPrice;
    }

    /**
     * Checks run in order and the first match wins. FPreSend == 1 gives 2 even when a shopping
     * quantity is set; otherwise a non-empty getFShoppingQtyV() gives 4; anything else gives 1.
     * Example: FPreSend 0 with quantity "2" gives 4, FPreSend 0 with null gives 1, and FPreSend 2
     * falls through to the quantity check.
     */
    @Override
    public int getItemType() {
        if (getFPreSend() == 1) {
            return 2;
        }
        // TextUtils.isEmpty treats both null and "" as empty, but "0" counts as set and still
        // gives 4.
        if (!TextUtils.isEmpty(getFShoppingQtyV())) {
            return 4;
        }
        return 1;
    }

    public void setFBzkPrice(String FBzkPrice) {
        this.FBzkPrice = FBzkPrice;
    }

    private String FPrice;

    public String getFPrice() {
        return FPrice;
    }

    public void setFPrice(String FPrice) {
        this.FPrice = FPrice;
    }

    private int FStartChar;

    public int getFStartChar() {
        return FStartChar;
    }

    public void setFStartChar(int FStartChar) {
        this.FStartChar = FStartChar;
    }


    private String FUnit;

    public String getFUnit() {
        return FUnit;
    }

    public void setFUnit(String FUnit) {
        this.FUnit = FUnit;
    }

    private String Fmemo;

    public String getFmemo() {
        return Fmemo;
    }

    public void setFmemo(String fmemo) {
        Fmemo = fmemo;
    }

    private String FShoppingQty;

    public String getFShoppingQty() {
        return FShoppingQty;
    }

    public void setFShoppingQty(String FShoppingQty) {
        this.FShoppingQty = FShoppingQty;
    }

    /**
     * 下单能赚多少元
     */
    private String FProfit;

    public String getFProfit() {
        return FProfit;
    }

    public void setFProfit(String FProfit) {
        this.FProfit = FProfit;
    }

    private String FValue1;

    public String getFValue1() {
        return FValue1;
    }

    public void setFValue1(String FValue1) {
        this.FValue1 = FValue1;
    }

    private String FValue2;

    public String getFValue2() {
        return FValue2;
    }

    public void setFValue2(String FValue2) {
        this.FValue2 = FValue2;
    }

    /**
     * Overwrites nine fields with the values from vo, including both the string and double form of
     * each price. Fields not listed here, such as FQty, FAmount and FID, keep their values. A null
     * from vo replaces the current value for the setters defined in this class.
     */
    public void goodsSaveVo2Goods(GoodsSaveVo vo) {
        setFPrice(vo.getFPrice());
        setFBzkPrice(vo.getFBzkPrice());
        setFPriceV(vo.getFPriceV());
        setFBzkPriceV(vo.getFBzkPriceV());
        setFUnit(vo.getFUnit());
        setFBuyUnit(vo.getFBuyUnit());
        setFUnitEntryID(vo.getFUnitEntryID());
        setFExchange(vo.getFExchange());
        // A non-empty value copied here makes getItemType return 4 from now on, unless FPreSend is
        // 1.
        setFShoppingQtyV(vo.getFShoppingQtyV());
    }
}
