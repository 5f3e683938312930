/*
 * Holds the values of an order submission as a plain bean: currency, payment option, delivery
 * lists and mode, coupon and balance values, and consignee name, phone and address. Each field has
 * a getter and setter and there is no other logic. The FUse* fields are int flags, and nothing
 * here limits them to 0 or 1 or ties them to the value fields they sit beside. List fields hold
 * ValueVo items and are stored and returned as the same references passed in, so a caller that
 * changes a returned list changes the bean's state.
 */
package com.oblania.ordergoods.szx.module.order.vo;

import com.oblania.ordergoods.szx.vo.ValueVo;

import java.util.List;

public class OrderSubmitVo {
    private String FCurrName;
    /**
     * FCurrID is an int id kept beside the FCurrName string; setting one does not update the
     * other.
     */
    private int FCurrID;
    /**
     * The payment option is a raw int; the class defines no allowed values for it.
     */
    private int FPayOption;
    /**
     * FDeliveryListNew and FDeliveryList are held separately, and neither setter touches the other
     * list.
     */
    private List<ValueVo> FDeliveryListNew;
    private List<ValueVo> FbuyGoodsList;
    private String FDeliveryTime;  //配送时间
    private int FUseAdd;  //是否需要地址
    private int FUseDelivery;  //是否需要配送方式
    private int FUseCoupon;
    private int FUseVRMoney;
    private int FUseBal;
    /**
     * FUseDeliveryTime is an int flag while FDeliveryTime is a String; the class does not require
     * a time to be set when the flag is set.
     */
    private int FUseDeliveryTime;  //配送时间
    /**
     * The rate is kept as a String, so callers must parse it before any arithmetic; null or empty
     * values pass through unchanged.
     */
    private String FDerateRate; //订单优惠百分比
    /**
     * FBal and FCouponBal are Strings while FVRMoneyBal is an int, so the three balances need
     * different handling when read.
     */
    private String FBal;
    private String FCouponBal;
    private int FVRMoneyBal;
    private List<ValueVo> FDeliveryList;
    private String FDeliveryMode;  //配送方式
    private String FDeliverAttacher; //签收人名称
    private String FDeliverPhone; //签收人电话
    private String FDeliverAddress; //签收人地址
    public String getFCurrName() {
        return FCurrName;
    }

    public void setFCurrName(String FCurrName) {
        this.FCurrName = FCurrName;
    }

    public int getFCurrID() {
        return FCurrID;
    }

    public void setFCurrID(int FCurrID) {
        this.FCurrID = FCurrID;
    }

    public int getFPayOption() {
        return FPayOption;
    }

    public void setFPayOption(int FPayOption) {
        this.FPayOption = FPayOption;
    }

    public List<ValueVo> getFDeliveryListNew() {
        return FDeliveryListNew;
    }

    /**
     * The list is stored by reference, not copied.
     */
    public void setFDeliveryListNew(List<ValueVo> FDeliveryListNew) {
        this.FDeliveryListNew = FDeliveryListNew;
    }

    public String getFDeliveryTime() {
        return FDeliveryTime;
    }

    public void setFDeliveryTime(String FDeliveryTime) {
        this.FDeliveryTime = FDeliveryTime;
    }

    public int getFUseAdd() {
        return FUseAdd;
    }

    public void setFUseAdd(int FUseAdd) {
        this.FUseAdd = FUseAdd;
    }

    public int getFUseDelivery() {
        return FUseDelivery;
    }

    public void setFUseDelivery(int FUseDelivery) {
        this.FUseDelivery = FUseDelivery;
    }

    public int getFUseCoupon() {
        return FUseCoupon;
    }

    public void setFUseCoupon(int FUseCoupon) {
        this.FUseCoupon = FUseCoupon;
    }

    public int getFUseVRMoney() {
        return FUseVRMoney;
    }

    public void setFUseVRMoney(int FUseVRMoney) {
        this.FUseVRMoney = FUseVRMoney;
    }

    public int getFUseBal() {
        return FUseBal;
    }

    public void setFUseBal(int FUseBal) {
        this.FUseBal = FUseBal;
    }

    public String getFDerateRate() {
        return FDerateRate;
    }

    public void setFDerateRate(String FDerateRate) {
        this.FDerateRate = FDerateRate;
    }

    public List<ValueVo> getFDeliveryList() {
        return FDeliveryList;
    }

    public void setFDeliveryList(List<ValueVo> FDeliveryList) {
        this.FDeliveryList = FDeliveryList;
    }

    public String getFDeliveryMode() {
        return FDeliveryMode;
    }

    public void setFDeliveryMode(String FDeliveryMode) {
        this.FDeliveryMode = FDeliveryMode;
    }

    public int getFUseDeliveryTime() {
        return FUseDeliveryTime;
    }

    public void setFUseDeliveryTime(int FUseDeliveryTime) {
        this.FUseDeliveryTime = FUseDeliveryTime;
    }

    public String getFBal() {
        return FBal;
    }

    public void setFBal(String FBal) {
        this.FBal = FBal;
    }

    public int getFVRMoneyBal() {
        return FVRMoneyBal;
    }

    public void setFVRMoneyBal(int FVRMoneyBal) {
        this.FVRMoneyBal = FVRMoneyBal;
    }

    public String getFCouponBal() {
        return FCouponBal;
    }

    public void setFCouponBal(String FCouponBal) {
        this.FCouponBal = FCouponBal;
    }

    public List<ValueVo> getFbuyGoodsList() {
        return FbuyGoodsList;
    }

    /**
     * The parameter starts lower-case, so the field is assigned without this.
     */
    public void setFbuyGoodsList(List<ValueVo> fbuyGoodsList) {
        FbuyGoodsList = fbuyGoodsList;
    }

    public String getFDeliverAttacher() {
        return FDeliverAttacher;
    }

    public void setFDeliverAttacher(String FDeliverAttacher) {
        this.FDeliverAttacher = FDeliverAttacher;
    }

    public String getFDeliverPhone() {
        return FDeliverPhone;
    }

    public void setFDeliverPhone(String FDeliverPhone) {
        this.FDeliverPhone = FDeliverPhone;
    }

    public String getFDeliverAddress() {
        return FDeliverAddress;
    }

    public void setFDeliverAddress(String FDeliverAddress) {
        this.FDeliverAddress = FDeliverAddress;
    }
}
