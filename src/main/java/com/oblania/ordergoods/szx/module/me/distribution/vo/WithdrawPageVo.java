/*
 * Data for the withdrawal page: cash balance text, memo text and the default card as a nested
 * BankCardVo.
 */
package com.oblania.ordergoods.szx.module.me.distribution.vo;

public class WithdrawPageVo {

    private String FCashBal; // 可提现金额
    private String FMemo; // 提现说明
    private BankCardVo FBank; // 默认银行卡

    public String getFCashBal() {
        return FCashBal;
    }

    public String getFMemo() {
        return FMemo;
    }

    public BankCardVo getFBank() {
        return FBank;
    }
}
