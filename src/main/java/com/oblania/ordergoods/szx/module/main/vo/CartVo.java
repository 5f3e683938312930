/*
 * Groups three data holders as static nested classes: PromotionPageData for the cart's promotion
 * header, PageData for totals across all cart goods, and SaveOrderCheck for four generic value
 * slots. CartVo itself has no fields. Being static, each nested class can be created without a
 * CartVo instance, which reflective JSON mappers need.
 */
package com.oblania.ordergoods.szx.module.main.vo;

import com.oblania.ordergoods.szx.vo.ValueStrVo;

import java.util.List;

public class CartVo {

    /**
     * Its FZpList holds CartPromotionVo entries, one level above the same-named goods list that
     * each CartPromotionVo carries.
     */
    public static class PromotionPageData {
        /*购物车顶部显示标签*/
        private String FCxLabel;
        /*促销满减达到的订单最低金额*/
        private String FOddMent;
        /*购物车商品的促销信息*/
        private List<CartPromotionVo> FZpList;
        /*限时的时间*/
        private int FLimitBuySeconds;

        public String getFCxLabel() {
            return FCxLabel;
        }

        public void setFCxLabel(String FCxLabel) {
            this.FCxLabel = FCxLabel;
        }

        public String getFOddMent() {
            return FOddMent;
        }

        public void setFOddMent(String FOddMent) {
            this.FOddMent = FOddMent;
        }

        public List<CartPromotionVo> getFZpList() {
            return FZpList;
        }

        public void setFZpList(List<CartPromotionVo> FZpList) {
            this.FZpList = FZpList;
        }

        public int getFLimitBuySeconds() {
            return FLimitBuySeconds;
        }

        public void setFLimitBuySeconds(int FLimitBuySeconds) {
            this.FLimitBuySeconds = FLimitBuySeconds;
        }
    }

    /*购物车所有商品汇总信息*/
    public static class PageData {
        /**
         * Every total is a String except FCount and FItemsCount, so callers must parse a value
         * before doing arithmetic with it.
         */
        private String FSumQtyStr;
        private int FCount;
        private String FSumQty;
        private String FSumAuxQty;
        private String FOrderAmount;
        private String FOrderAmountV;
        /*满减为基本单位时赠送放到辅助当总金额*/
        private String FSumBzkAmountdbl;
        private String FSumAmountdbl;
        private String FSumAmount;
        private String FSumYh;
        private int FItemsCount;

        public String getFSumQtyStr() {
            return FSumQtyStr;
        }

        public void setFSumQtyStr(String FSumQtyStr) {
            this.FSumQtyStr = FSumQtyStr;
        }

        public int getFCount() {
            return FCount;
        }

        public void setFCount(int FCount) {
            this.FCount = FCount;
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

        public String getFOrderAmount() {
            return FOrderAmount;
        }

        public void setFOrderAmount(String FOrderAmount) {
            this.FOrderAmount = FOrderAmount;
        }

        public String getFOrderAmountV() {
            return FOrderAmountV;
        }

        public void setFOrderAmountV(String FOrderAmountV) {
            this.FOrderAmountV = FOrderAmountV;
        }

        public String getFSumBzkAmountdbl() {
            return FSumBzkAmountdbl;
        }

        public void setFSumBzkAmountdbl(String FSumBzkAmountdbl) {
            this.FSumBzkAmountdbl = FSumBzkAmountdbl;
        }

        public String getFSumAmountdbl() {
            return FSumAmountdbl;
        }

        public void setFSumAmountdbl(String FSumAmountdbl) {
            this.FSumAmountdbl = FSumAmountdbl;
        }

        public String getFSumAmount() {
            return FSumAmount;
        }

        public void setFSumAmount(String FSumAmount) {
            this.FSumAmount = FSumAmount;
        }

        public String getFSumYh() {
            return FSumYh;
        }

        public void setFSumYh(String FSumYh) {
            this.FSumYh = FSumYh;
        }

        public int getFItemsCount() {
            return FItemsCount;
        }

        public void setFItemsCount(int FItemsCount) {
            this.FItemsCount = FItemsCount;
        }
    }

    /**
     * None of the slots has an initializer, so any slot not filled reads as null, and FValue4 is
     * null rather than an empty list.
     */
    public static class SaveOrderCheck {
        private String FValue1;//"headpage:0" 提交订单的领取优惠页面
        private String FValue2;//促销信息
        /**
         * Being a String, it is compared as text, for example against "1", and not as a number.
         */
        private String FValue3;//0或者1
        private List<ValueStrVo> FValue4;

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

        public String getFValue3() {
            return FValue3;
        }

        public void setFValue3(String FValue3) {
            this.FValue3 = FValue3;
        }

        public List<ValueStrVo> getFValue4() {
            return FValue4;
        }

        public void setFValue4(List<ValueStrVo> FValue4) {
            this.FValue4 = FValue4;
        }
    }
}
