package com.oblania.ordergoods.szx.module.me.bill.vo;

import java.util.List;

/**
 * Holds the settlement page: remark, count, amount totals, balance and two int flags, plus the
 * SettlementVo rows. SettlementVo is read-only except for FSelected, so row selection lives on the
 * row objects themselves. SettlementVo1 is the slimmer record of trantype, interID and amount
 * built for submitting the chosen bills.
 */
public class SettlementPageVo {

    private String FRemark;
    private String FCount;
    private String FFkAmount;
    private String FBal;
    private String FJhAmount;
    private int FShowBal;
    private int FUsePayMent;
    private List<SettlementVo> FData;

    public String getFRemark() {
        return FRemark;
    }

    public String getFCount() {
        return FCount;
    }

    public String getFFkAmount() {
        return FFkAmount;
    }

    public String getFBal() {
        return FBal;
    }

    public String getFJhAmount() {
        return FJhAmount;
    }

    public int getFShowBal() {
        return FShowBal;
    }

    public int getFUsePayMent() {
        return FUsePayMent;
    }

    public List<SettlementVo> getFData() {
        return FData;
    }

    public static class SettlementVo {

        private int FTrantype;
        private int FInterID;
        private String FBillNo;
        private String FType;
        private String FDate;
        private String FAmount;
        private String FAmountUnCpl;
        private String FAmountUnCplV; // 未结金额数值
        private String FRemark;
        /**
         * An int rather than a boolean; the setter below is the one member that changes a row
         * after loading, so code that toggles selection writes it here.
         */
        private int FSelected;

        public int getFTrantype() {
            return FTrantype;
        }

        public int getFInterID() {
            return FInterID;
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

        public String getFAmountUnCpl() {
            return FAmountUnCpl;
        }

        public String getFAmountUnCplV() {
            return FAmountUnCplV;
        }

        public String getFRemark() {
            return FRemark;
        }

        public int getFSelected() {
            return FSelected;
        }

        public void setFSelected(int FSelected) {
            this.FSelected = FSelected;
        }
    }

    // 提交结算的单据
    public static class SettlementVo1 {

        private int FTrantype;
        private int FInterID;
        private String FAmount;

        /**
         * FTrantype and FInterID match SettlementVo's int fields, and FAmount is a string, so the
         * amount is passed in already formatted.
         */
        public SettlementVo1(int FTrantype, int FInterID, String FAmount) {
            this.FTrantype = FTrantype;
            this.FInterID = FInterID;
            this.FAmount = FAmount;
        }
    }
}
