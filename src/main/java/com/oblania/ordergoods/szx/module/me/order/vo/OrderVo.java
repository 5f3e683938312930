/*
 * Plain data holders for order screens, with no logic beyond getters and setters. Item describes
 * one order: its ids, date, total and remarks, one set of goods fields, and three int display
 * flags. Trace holds driver details, a loading time, a list of TraceItem route points and a list
 * of ValueStrVo status entries. TraceItem holds one coordinate pair and a status. Every field
 * keeps its Java default (0, 0.0 or null) until its setter runs.
 */
package com.oblania.ordergoods.szx.module.me.order.vo;

import com.oblania.ordergoods.szx.vo.ValueStrVo;

import java.util.List;

/**
 * OrderVo has no fields of its own; the nested classes are static, so each can be created without
 * an outer instance.
 */
public class OrderVo {

    //商品项
    public static class Item {

        /**
         * FInterID is an int that reads 0 until set, while FOrderNo is a separate text identifier.
         */
        private int FInterID;
        private String FOrderNo;
        /**
         * Date, amounts and quantity are kept as raw strings, so nothing here parses, formats or
         * adds them. A caller doing arithmetic must parse them first and handle null or
         * non-numeric text.
         */
        private String FDate;
        private String FOrderAmount;
        private String FDes;
        private int FPaymentID;//支付方式

        private String FGoodsName;
        private String FGoodsImageUrl;
        private String FGoodsQty;
        private String FGoodsAmount;

        /**
         * These flags are ints rather than booleans, and this class gives their values no meaning.
         * An unset flag reads 0.
         */
        private int FPayVisible;//付款
        private int FCancelVisible;//取消
        private int FEditVisible;//编辑

        public int getFEditVisible() {
            return FEditVisible;
        }

        public void setFEditVisible(int FEditVisible) {
            this.FEditVisible = FEditVisible;
        }

        public int getFCancelVisible() {
            return FCancelVisible;
        }

        public void setFCancelVisible(int FCancelVisible) {
            this.FCancelVisible = FCancelVisible;
        }

        public int getFPayVisible() {
            return FPayVisible;
        }

        public void setFPayVisible(int FPayVisible) {
            this.FPayVisible = FPayVisible;
        }

        public int getFInterID() {
            return FInterID;
        }

        public void setFInterID(int FInterID) {
            this.FInterID = FInterID;
        }

        public String getFOrderNo() {
            return FOrderNo;
        }

        public void setFOrderNo(String FOrderNo) {
            this.FOrderNo = FOrderNo;
        }

        public String getFDate() {
            return FDate;
        }

        public void setFDate(String FDate) {
            this.FDate = FDate;
        }

        public String getFOrderAmount() {
            return FOrderAmount;
        }

        public void setFOrderAmount(String FOrderAmount) {
            this.FOrderAmount = FOrderAmount;
        }

        public String getFDes() {
            return FDes;
        }

        public void setFDes(String FDes) {
            this.FDes = FDes;
        }

        public int getFPaymentID() {
            return FPaymentID;
        }

        public void setFPaymentID(int FPaymentID) {
            this.FPaymentID = FPaymentID;
        }

        public String getFGoodsName() {
            return FGoodsName;
        }

        public void setFGoodsName(String FGoodsName) {
            this.FGoodsName = FGoodsName;
        }

        public String getFGoodsImageUrl() {
            return FGoodsImageUrl;
        }

        public void setFGoodsImageUrl(String FGoodsImageUrl) {
            this.FGoodsImageUrl = FGoodsImageUrl;
        }

        public String getFGoodsQty() {
            return FGoodsQty;
        }

        public void setFGoodsQty(String FGoodsQty) {
            this.FGoodsQty = FGoodsQty;
        }

        public String getFGoodsAmount() {
            return FGoodsAmount;
        }

        public void setFGoodsAmount(String FGoodsAmount) {
            this.FGoodsAmount = FGoodsAmount;
        }
    }

    /**
     * Trace combines driver contact data with two lists that describe the route and the order's
     * progress.
     */
    public static class Trace {

        private String FDriverName;
        private String FDriverIcon;
        /**
         * FLoadingUseTime is an int with no unit stated here, and it reads 0 until set.
         */
        private int FLoadingUseTime;
        private String FDriverPhone;
        /**
         * Both lists are stored and returned as the same reference, and they stay null until set,
         * so callers should check for null before iterating.
         */
        private List<TraceItem> FLogisticsInfoList;//行车情况
        private List<ValueStrVo> FOrderStatusList;

        public int getFLoadingUseTime() {
            return FLoadingUseTime;
        }

        public void setFLoadingUseTime(int FLoadingUseTime) {
            this.FLoadingUseTime = FLoadingUseTime;
        }

        public String getFDriverName() {
            return FDriverName;
        }

        public void setFDriverName(String FDriverName) {
            this.FDriverName = FDriverName;
        }

        public String getFDriverIcon() {
            return FDriverIcon;
        }

        public void setFDriverIcon(String FDriverIcon) {
            this.FDriverIcon = FDriverIcon;
        }

        public String getFDriverPhone() {
            return FDriverPhone;
        }

        public void setFDriverPhone(String FDriverPhone) {
            this.FDriverPhone = FDriverPhone;
        }

        public List<TraceItem> getFLogisticsInfoList() {
            return FLogisticsInfoList;
        }

        public void setFLogisticsInfoList(List<TraceItem> FLogisticsInfoList) {
            this.FLogisticsInfoList = FLogisticsInfoList;
        }

        public List<ValueStrVo> getFOrderStatusList() {
            return FOrderStatusList;
        }

        public void setFOrderStatusList(List<ValueStrVo> FOrderStatusList) {
            this.FOrderStatusList = FOrderStatusList;
        }
    }

    /**
     * One point of a route, as held in Trace's FLogisticsInfoList.
     */
    public static class TraceItem {

        /**
         * Unset coordinates read 0.0, so a point that was never filled looks like a real position
         * at 0,0 rather than a missing one.
         */
        private double FGpsX;//经度
        private double FGpsY;//纬度
        private int FStatus;

        public double getFGpsX() {
            return FGpsX;
        }

        public void setFGpsX(double FGpsX) {
            this.FGpsX = FGpsX;
        }

        public double getFGpsY() {
            return FGpsY;
        }

        public void setFGpsY(double FGpsY) {
            this.FGpsY = FGpsY;
        }

        public int getFStatus() {
            return FStatus;
        }

        public void setFStatus(int FStatus) {
            this.FStatus = FStatus;
        }
    }

}
