/*
 * Read-only data for a payment screen: payee, balance, rule text, fixed, minimum and maximum
 * values, preset amount items and a list of rate ranges. Only the nested Data class has setters,
 * and only for its two amount fields.
 */
package com.oblania.ordergoods.szx.module.me.vo;

import com.oblania.ordergoods.szx.vo.ValueStrVo;

import java.util.List;

public class PayPageVo {

    private String FSkr; // 收款方
    /**
     * Balance, rule and the three limit values are plain strings, so a caller must parse them
     * before any comparison; nothing here checks that the minimum is below the maximum.
     */
    private String FBal;
    private String FRule;
    private String FFixedValue;
    private String FMinValue;
    private String FMaxValue;
    private List<Data> FAmountList;
    /**
     * Each range's start, end and rate arrive as strings inside ValueStrVo, so matching an amount
     * to a range needs parsing first.
     */
    private List<ValueStrVo> FFreeCzRate; // 赠送比例：FValue1起 FValue2止 FValue3比例

    public String getFSkr() {
        return FSkr;
    }

    public String getFBal() {
        return FBal;
    }

    public String getFRule() {
        return FRule;
    }

    public String getFFixedValue() {
        return FFixedValue;
    }

    public String getFMinValue() {
        return FMinValue;
    }

    public String getFMaxValue() {
        return FMaxValue;
    }

    public List<Data> getFAmountList() {
        return FAmountList;
    }

    public List<ValueStrVo> getFFreeCzRate() {
        return FFreeCzRate;
    }

    // 充值金额项
    public static class Data {

        /**
         * One preset amount option; the two text strings are display-only, while the sum and extra
         * amounts can be overwritten after loading.
         */
        private String FMainText;
        private String FSlaveText;
        private String FSumAmount;
        private String FZsAmount;

        public String getFMainText() {
            return FMainText;
        }

        public String getFSlaveText() {
            return FSlaveText;
        }

        public String getFSumAmount() {
            return FSumAmount;
        }

        /**
         * Unlike the outer class, this item is mutable, so callers can replace FSumAmount and
         * FZsAmount on the same object that a list already holds.
         */
        public void setFSumAmount(String FSumAmount) {
            this.FSumAmount = FSumAmount;
        }

        public String getFZsAmount() {
            return FZsAmount;
        }

        public void setFZsAmount(String FZsAmount) {
            this.FZsAmount = FZsAmount;
        }
    }
}
