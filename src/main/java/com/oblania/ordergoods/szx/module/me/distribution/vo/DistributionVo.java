/*
 * Summary figures for the distribution page: totals for income, points and cash balance, member
 * and distributor counts with their income and points, and open order and deal counts. The figures
 * are strings read only through getters; with no setters or constructor, values only get in
 * through reflection, as a JSON mapper does.
 */
package com.oblania.ordergoods.szx.module.me.distribution.vo;

public class DistributionVo {

    private String FInCome; // 累计收益
    private String FJf; // 积分
    private String FCashBal; // 可提现
    private String FMemberCount;
    private String FMemberInCome;
    private String FMemberJf;
    private String FDistributorCount;
    private String FDistributorInCome;
    private String FDistributorJf;
    private String FMemberOrderCount; // 成员未完成订单
    private String FOrderCount; // 分销未完成订单
    private String FDealCount; // 成员成交单数
    /**
     * Both flags are ints compared against 1; an absent value leaves the Java default 0.
     */
    private int FIsDistributor; // 1 分销商
    private int FCanCash; // 1 可提现

    public String getFInCome() {
        return FInCome;
    }

    public String getFJf() {
        return FJf;
    }

    public String getFCashBal() {
        return FCashBal;
    }

    public String getFMemberCount() {
        return FMemberCount;
    }

    public String getFMemberInCome() {
        return FMemberInCome;
    }

    public String getFMemberJf() {
        return FMemberJf;
    }

    public String getFDistributorCount() {
        return FDistributorCount;
    }

    public String getFDistributorInCome() {
        return FDistributorInCome;
    }

    public String getFDistributorJf() {
        return FDistributorJf;
    }

    public String getFMemberOrderCount() {
        return FMemberOrderCount;
    }

    public String getFOrderCount() {
        return FOrderCount;
    }

    public String getFDealCount() {
        return FDealCount;
    }

    public int getFIsDistributor() {
        return FIsDistributor;
    }

    public int getFCanCash() {
        return FCanCash;
    }
}
