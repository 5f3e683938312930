/*
 * Response behind MemberProfitAct's list: FValue1 holds a Total of count, buy amount, buy times
 * and income that fills the four footer lines, and FValue2 holds one page of Data rows. initPage
 * shows both, while loadMorePage appends only FValue2, so the footer keeps the totals from the
 * last initPage.
 */
package com.oblania.ordergoods.szx.module.me.distribution.vo;

import java.util.List;

public class MemberProfitVo {

    /**
     * doSuccess in initPage reads this without a null check, so that response needs to carry it.
     */
    private Total FValue1;
    private List<Data> FValue2;

    public Total getFValue1() {
        return FValue1;
    }

    public List<Data> getFValue2() {
        return FValue2;
    }

    // 合计
    public static class Total {

        /**
         * Totals are strings dropped into format text as is, e.g. FCount "12" shows as 共12笔.
         */
        private String FCount;
        private String FBuyAmount;
        private String FTimes;
        private String FInCome;

        public String getFCount() {
            return FCount;
        }

        public String getFBuyAmount() {
            return FBuyAmount;
        }

        public String getFTimes() {
            return FTimes;
        }

        public String getFInCome() {
            return FInCome;
        }
    }

    public static class Data {

        private String FItemID;
        /**
         * MemberProfitAct passes FInterID and FTrantype of a tapped row to
         * MemberProfitDetailsAct.action.
         */
        private int FInterID;
        private int FTrantype;
        private String FName;
        private String FPhone;
        private String FPhotoUrl;
        private String FDate;
        private String FInCome;
        private String FBuyAmount;
        private String FBuyTimes;
        private String FOrder;
        private String FMonth;
        private String FBuyRate;
        private String FBuyRateNew;
        private String FFromDate;
        private String FToDate;

        public String getFItemID() {
            return FItemID;
        }

        public int getFInterID() {
            return FInterID;
        }

        public int getFTrantype() {
            return FTrantype;
        }

        /**
         * showProfit fills a row from FName, FDate, FBuyAmount, FInCome and FPhotoUrl.
         */
        public String getFName() {
            return FName;
        }

        public String getFPhone() {
            return FPhone;
        }

        public String getFPhotoUrl() {
            return FPhotoUrl;
        }

        public String getFDate() {
            return FDate;
        }

        public String getFInCome() {
            return FInCome;
        }

        public String getFBuyAmount() {
            return FBuyAmount;
        }

        public String getFBuyTimes() {
            return FBuyTimes;
        }

        public String getFOrder() {
            return FOrder;
        }

        public String getFMonth() {
            return FMonth;
        }

        public String getFBuyRate() {
            return FBuyRate;
        }

        public String getFBuyRateNew() {
            return FBuyRateNew;
        }

        public String getFFromDate() {
            return FFromDate;
        }

        public String getFToDate() {
            return FToDate;
        }
    }
}
