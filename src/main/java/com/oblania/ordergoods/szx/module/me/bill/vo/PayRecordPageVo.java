package com.oblania.ordergoods.szx.module.me.bill.vo;

import java.util.List;

/**
 * Holds a payment record page: memo, count, summed amount and odd-ment, an int FEditDate, a
 * from/to date range, and the PayRecordVo rows. All fields are read-only, with amounts and dates
 * kept as display strings.
 */
public class PayRecordPageVo {

    private String FMemo;
    private String FCount;
    private String FSumAmount;
    private String FSumOddMent;
    private int FEditDate;
    private String FFromDate;
    private String FToDate;
    private List<PayRecordVo> FData;

    public String getFMemo() {
        return FMemo;
    }

    public String getFCount() {
        return FCount;
    }

    public String getFSumAmount() {
        return FSumAmount;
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

    public List<PayRecordVo> getFData() {
        return FData;
    }

    /**
     * Each payment row carries its bill number, date, amount, odd-ment and FAcctDesc as strings,
     * and FNew as an int.
     */
    public static class PayRecordVo {

        private int FNew;
        private String FBillNo;
        private String FDate;
        private String FAmount;
        private String FOddMent;
        private String FAcctDesc;

        public int getFNew() {
            return FNew;
        }

        public String getFBillNo() {
            return FBillNo;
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

        public String getFAcctDesc() {
            return FAcctDesc;
        }
    }
}
