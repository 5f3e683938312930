package com.oblania.ordergoods.szx.module.me.bill.vo;

import java.util.List;

/**
 * Holds a bill record page: a summary with memo, counts, sums and a from/to date range, and the
 * list of BillRecordVo rows. Nothing here has a setter, and amounts and dates are strings while
 * FEditDate is an int.
 */
public class BillRecordPageVo {

    /**
     * FQkEndDate is a string like the other dates here, so any date comparison needs parsing
     * first.
     */
    private String FQkEndDate;
    private String FMemo;
    private String FJhCount;
    private String FFkCount;
    private String FSumJh;
    private String FSumFk;
    private String FSumOddMent;
    private int FEditDate;
    private String FFromDate;
    private String FToDate;
    private List<BillRecordVo> FData;

    public String getFQkEndDate() {
        return FQkEndDate;
    }

    public String getFMemo() {
        return FMemo;
    }

    public String getFJhCount() {
        return FJhCount;
    }

    public String getFFkCount() {
        return FFkCount;
    }

    public String getFSumJh() {
        return FSumJh;
    }

    public String getFSumFk() {
        return FSumFk;
    }

    public String getFSumOddMent() {
        return FSumOddMent;
    }

    public int getFEditDate() {
        return FEditDate;
    }

    public String getFFromDate() {
        return FFromDate;
    }

    public String getFToDate() {
        return FToDate;
    }

    public List<BillRecordVo> getFData() {
        return FData;
    }

    /**
     * One bill row; its int FTrantype and FBillID have the same types as the two ids
     * BillDetailsAct.action takes to open a bill's lines.
     */
    public static class BillRecordVo {

        private int FTrantype;
        private int FBillID;
        private String FBillNo;
        private String FType;
        private String FDate;
        private String FAmount;
        private String FOddMent;
        private String FRemark;
        private int FLinkMxb; // 1 可查看明细

        public int getFTrantype() {
            return FTrantype;
        }

        public int getFBillID() {
            return FBillID;
        }

        public String getFBillNo() {
            return FBillNo;
        }

        public String getFType() {
            return FType;
        }

        public String getFDate() {
            return FDate;
        }

        public String getFAmount() {
            return FAmount;
        }

        public String getFOddMent() {
            return FOddMent;
        }

        public String getFRemark() {
            return FRemark;
        }

        public int getFLinkMxb() {
            return FLinkMxb;
        }
    }
}
