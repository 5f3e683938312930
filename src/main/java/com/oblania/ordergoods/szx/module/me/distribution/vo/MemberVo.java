/*
 * Member list response: FValue1 is a ValueStrVo of totals and FValue2 one page of Data rows, each
 * with id, name, phone, photo URL, age, the FInComeMonth and FBuyAmountMonth pair, buy times, last
 * buy date and the FInComeSum and FBuyAmountSum pair. Every Data value is a string, so figures are
 * shown as sent and need parsing before any math.
 */
package com.oblania.ordergoods.szx.module.me.distribution.vo;

import com.oblania.ordergoods.szx.vo.ValueStrVo;

import java.util.List;

public class MemberVo {

    private ValueStrVo FValue1; // 合计：人数、收益、累计购买
    /**
     * Stays null if the response has no FValue2, like any field left unset.
     */
    private List<Data> FValue2;

    public ValueStrVo getFValue1() {
        return FValue1;
    }

    public List<Data> getFValue2() {
        return FValue2;
    }

    public static class Data {

        /**
         * A String id, the same type MemberProfitAct.action takes as its member id.
         */
        private String FItemID;
        private String FName;
        private String FPhone;
        private String FPhotoUrl;
        private String FAge;
        private String FInComeMonth;
        private String FBuyAmountMonth;
        private String FBuyTimes;
        private String FLastBuyDate;
        private String FInComeSum;
        private String FBuyAmountSum;

        public String getFItemID() {
            return FItemID;
        }

        public String getFName() {
            return FName;
        }

        public String getFPhone() {
            return FPhone;
        }

        public String getFPhotoUrl() {
            return FPhotoUrl;
        }

        public String getFAge() {
            return FAge;
        }

        public String getFInComeMonth() {
            return FInComeMonth;
        }

        public String getFBuyAmountMonth() {
            return FBuyAmountMonth;
        }

        public String getFBuyTimes() {
            return FBuyTimes;
        }

        public String getFLastBuyDate() {
            return FLastBuyDate;
        }

        public String getFInComeSum() {
            return FInComeSum;
        }

        public String getFBuyAmountSum() {
            return FBuyAmountSum;
        }
    }
}
