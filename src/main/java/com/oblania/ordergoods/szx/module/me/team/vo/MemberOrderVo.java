/*
 * One row of a member order list, holding ids, buyer details, status, FHy, FHyNo, date, amount,
 * FJf and FIncome as read-only values. FRead alone has a setter, so a list can mark a row locally
 * without refetching it.
 */
package com.oblania.ordergoods.szx.module.me.team.vo;

public class MemberOrderVo {

    private int FInterID;
    private String FBillNo;
    private String FName;
    private String FPhone;
    private String FStatus;
    private String FHy;
    private String FHyNo;
    private String FDate;
    private String FOrderAmount;
    private String FJf;
    private String FIncome;
    /**
     * Spelled FPayMentID with a capital M, which differs from the FPaymentID used in
     * MemberOrderDetailsVo.
     */
    private int FPayMentID;
    private int FRead;

    public int getFInterID() {
        return FInterID;
    }

    public String getFBillNo() {
        return FBillNo;
    }

    public String getFName() {
        return FName;
    }

    public String getFPhone() {
        return FPhone;
    }

    public String getFStatus() {
        return FStatus;
    }

    public String getFHy() {
        return FHy;
    }

    public String getFHyNo() {
        return FHyNo;
    }

    public String getFDate() {
        return FDate;
    }

    public String getFOrderAmount() {
        return FOrderAmount;
    }

    public String getFJf() {
        return FJf;
    }

    public String getFIncome() {
        return FIncome;
    }

    public int getFPayMentID() {
        return FPayMentID;
    }

    public int getFRead() {
        return FRead;
    }

    public void setFRead(int FRead) {
        this.FRead = FRead;
    }
}
