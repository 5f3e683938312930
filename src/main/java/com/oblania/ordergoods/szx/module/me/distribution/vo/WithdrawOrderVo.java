/*
 * Withdrawal history response: FValue1 is one string total and FValue2 the list of withdrawal
 * records, each with an int status, amount, date, bank text, status memo, bill number and request
 * time.
 */
package com.oblania.ordergoods.szx.module.me.distribution.vo;

import java.util.List;

public class WithdrawOrderVo {

    private String FValue1; // 累计提现
    private List<Data> FValue2;

    public String getFValue1() {
        return FValue1;
    }

    public List<Data> getFValue2() {
        return FValue2;
    }

    public static class Data {

        /**
         * A plain int with no range check; 0 when absent, which has no listed meaning.
         */
        private int FStatus; // 1 申请 2 处理中 3 完成
        private String FAmount;
        private String FDate;
        private String FBank;
        private String FStatusMemo;
        private String FBillNO;
        private String FAskTime;

        public int getFStatus() {
            return FStatus;
        }

        public String getFAmount() {
            return FAmount;
        }

        public String getFDate() {
            return FDate;
        }

        public String getFBank() {
            return FBank;
        }

        public String getFStatusMemo() {
            return FStatusMemo;
        }

        public String getFBillNO() {
            return FBillNO;
        }

        public String getFAskTime() {
            return FAskTime;
        }
    }
}
