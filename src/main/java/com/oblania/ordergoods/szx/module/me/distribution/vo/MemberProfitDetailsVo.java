/*
 * Detail of one purchase: date, buy amount, income and remark, plus FData listing each product
 * line with name, image URL, quantity, amount, income and an int gift flag.
 */
package com.oblania.ordergoods.szx.module.me.distribution.vo;

import java.util.List;

public class MemberProfitDetailsVo {

    private String FDate;
    private String FBuyAmount;
    private String FInCome;
    private String FRemark;
    /**
     * Stays null when the response has no FData, so check before iterating.
     */
    private List<Data> FData;

    public String getFDate() {
        return FDate;
    }

    public String getFBuyAmount() {
        return FBuyAmount;
    }

    public String getFInCome() {
        return FInCome;
    }

    public String getFRemark() {
        return FRemark;
    }

    public List<Data> getFData() {
        return FData;
    }

    public static class Data {

        private String FName;
        private String FImageUrl;
        private String FQty;
        private String FAmount;
        private String FInCome;
        /**
         * Compared as an int; an absent value leaves 0, which is not the gift value 1.
         */
        private int FPresend; // 1 赠品

        public String getFName() {
            return FName;
        }

        public String getFImageUrl() {
            return FImageUrl;
        }

        public String getFQty() {
            return FQty;
        }

        public String getFAmount() {
            return FAmount;
        }

        public String getFInCome() {
            return FInCome;
        }

        public int getFPresend() {
            return FPresend;
        }
    }
}
