/*
 * One page of goods records: summary totals for the whole query (amount, main and auxiliary
 * quantity, record count, memo, date range) plus the list of per-record rows in FData. It is a
 * plain getter/setter holder with no logic or checks, so every field stays null or 0 until a
 * setter runs. Amounts, quantities, counts and dates are kept as Strings, so callers must parse
 * them before doing arithmetic or comparing.
 */
package com.oblania.ordergoods.szx.module.me.bill.vo;

import java.util.List;

public class GoodsRecordPageVo {

    /**
     * Total amount over the records, held as text like the other sums, so it is shown as given
     * rather than recomputed from FData.
     */
    private String FSumAmount;

    /**
     * 主数量合计
     */
    private String FSumQty;

    /**
     * Auxiliary-unit quantity total, the page-level counterpart of each row's FAuxQty.
     */
    private String FSumAuxQty;

    /**
     * 记录数
     */
    private String FCount;

    /**
     * 备注
     */
    private String FMemo;

    /**
     * 结束日期
     */
    private String FToDate;

    /**
     * 开始日期
     */
    private String FFromDate;

    /**
     * Unlike the String dates FFromDate and FToDate, this one is an int.
     */
    private int FEditDate;

    /**
     * 列表
     */
    private List<GoodsRecordVo> FData;

    /**
     * One row of FData; like the outer class it only stores values and checks nothing.
     */
    public static class GoodsRecordVo {
        /**
         * Text value kept as given; nothing in this class reads or derives it.
         */
        private String FJd;

        /**
         * Stored as an int, so it reads as 0 when never set.
         */
        private int FNew;

        /**
         * 单据类型
         */
        private int FTrantype;

        /**
         * 单据ID
         */
        private int FInterID;

        /**
         * 单据号
         */
        private String FBillNo;

        /**
         * 日期
         */
        private String FDate;

        /**
         * Per-row amount as text; nothing here ties it to the page's FSumAmount, so the two can
         * disagree.
         */
        private String FAmount;

        /**
         * 物料数量
         */
        private String FQty;

        /**
         * 辅单位数量
         */
        private String FAuxQty;

        /**
         * 类型
         */
        private String FType;

        /**
         * Text value with no logic attached here.
         */
        private String FJf;

        /**
         * Stored as an int, so it defaults to 0 when never set.
         */
        private int FLinkMxb;

        public String getFJd() {
            return FJd;
        }

        public void setFJd(String FJd) {
            this.FJd = FJd;
        }

        public int getFNew() {
            return FNew;
        }

        public void setFNew(int FNew) {
            this.FNew = FNew;
        }

        public int getFTrantype() {
            return FTrantype;
        }

        public void setFTrantype(int FTrantype) {
            this.FTrantype = FTrantype;
        }

        public int getFInterID() {
            return FInterID;
        }

        public void setFInterID(int FInterID) {
            this.FInterID = FInterID;
        }

        public String getFBillNo() {
            return FBillNo;
        }

        public void setFBillNo(String FBillNo) {
            this.FBillNo = FBillNo;
        }

        public String getFDate() {
            return FDate;
        }

        public void setFDate(String FDate) {
            this.FDate = FDate;
        }

        public String getFAmount() {
            return FAmount;
        }

        public void setFAmount(String FAmount) {
            this.FAmount = FAmount;
        }

        public String getFQty() {
            return FQty;
        }

        public void setFQty(String FQty) {
            this.FQty = FQty;
        }

        public String getFAuxQty() {
            return FAuxQty;
        }

        public void setFAuxQty(String FAuxQty) {
            this.FAuxQty = FAuxQty;
        }

        public String getFType() {
            return FType;
        }

        public void setFType(String FType) {
            this.FType = FType;
        }

        public String getFJf() {
            return FJf;
        }

        public void setFJf(String FJf) {
            this.FJf = FJf;
        }

        public int getFLinkMxb() {
            return FLinkMxb;
        }

        public void setFLinkMxb(int FLinkMxb) {
            this.FLinkMxb = FLinkMxb;
        }
    }

    public int getFEditDate() {
        return FEditDate;
    }

    public void setFEditDate(int FEditDate) {
        this.FEditDate = FEditDate;
    }

    public String getFFromDate() {
        return FFromDate;
    }

    public void setFFromDate(String FFromDate) {
        this.FFromDate = FFromDate;
    }

    public String getFToDate() {
        return FToDate;
    }

    public void setFToDate(String FToDate) {
        this.FToDate = FToDate;
    }

    public String getFMemo() {
        return FMemo;
    }

    public void setFMemo(String FMemo) {
        this.FMemo = FMemo;
    }

    public String getFCount() {
        return FCount;
    }

    public void setFCount(String FCount) {
        this.FCount = FCount;
    }

    public String getFSumAuxQty() {
        return FSumAuxQty;
    }

    public void setFSumAuxQty(String FSumAuxQty) {
        this.FSumAuxQty = FSumAuxQty;
    }

    public String getFSumQty() {
        return FSumQty;
    }

    public void setFSumQty(String FSumQty) {
        this.FSumQty = FSumQty;
    }

    public String getFSumAmount() {
        return FSumAmount;
    }

    public void setFSumAmount(String FSumAmount) {
        this.FSumAmount = FSumAmount;
    }

    /**
     * Returns the stored list itself, or null if setFData was never called, so a caller that edits
     * it changes this object's data.
     */
    public List<GoodsRecordVo> getFData() {
        return FData;
    }

    /**
     * Keeps the caller's list reference rather than a copy, so later changes to that list show up
     * here.
     */
    public void setFData(List<GoodsRecordVo> FData) {
        this.FData = FData;
    }
}
