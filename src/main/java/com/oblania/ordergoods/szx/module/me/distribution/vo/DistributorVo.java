/*
 * Distributor list response: FValue1 is a ValueStrVo of totals and FValue2 one page of Data rows,
 * each with id, name, photo URL, persons, buy amount and income, all as strings.
 */
package com.oblania.ordergoods.szx.module.me.distribution.vo;

import com.oblania.ordergoods.szx.vo.ValueStrVo;

import java.util.List;

public class DistributorVo {

    private ValueStrVo FValue1; // 合计：分销商数、收益
    /**
     * Same FValue1/FValue2 split as MemberProfitVo, which MemberProfitAct reads as footer totals
     * and list rows.
     */
    private List<Data> FValue2;

    public ValueStrVo getFValue1() {
        return FValue1;
    }

    public List<Data> getFValue2() {
        return FValue2;
    }

    public static class Data {

        private String FItemID;
        private String FName;
        private String FPhotoUrl;
        private String FPersons;
        private String FBuyAmount;
        private String FInCome;

        public String getFItemID() {
            return FItemID;
        }

        public String getFName() {
            return FName;
        }

        public String getFPhotoUrl() {
            return FPhotoUrl;
        }

        public String getFPersons() {
            return FPersons;
        }

        public String getFBuyAmount() {
            return FBuyAmount;
        }

        public String getFInCome() {
            return FInCome;
        }
    }
}
