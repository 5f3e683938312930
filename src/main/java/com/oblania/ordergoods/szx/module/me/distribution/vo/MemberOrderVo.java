/*
 * One member order record: member name, phone and photo URL, order number, amount, date and status
 * text, shipping fields, income, and the int ids FInterID, FTrantype and FPaymentID.
 */
package com.oblania.ordergoods.szx.module.me.distribution.vo;

public class MemberOrderVo {

    /**
     * Int fields stay 0 when a response leaves them out; string fields stay null.
     */
    private int FInterID;
    private int FTrantype;
    private String FName;
    private String FPhone;
    private String FPhotoUrl;
    private String FOrderNo;
    private String FOrderAmount;
    private String FDate;
    private String FStatus;
    private String FHydw; // 货运单位
    private String FHyBillno; // 货运单号
    private String FInCome;
    private int FPaymentID;

    public int getFInterID() {
        return FInterID;
    }

    public int getFTrantype() {
        return FTrantype;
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

    public String getFOrderNo() {
        return FOrderNo;
    }

    public String getFOrderAmount() {
        return FOrderAmount;
    }

    public String getFDate() {
        return FDate;
    }

    public String getFStatus() {
        return FStatus;
    }

    public String getFHydw() {
        return FHydw;
    }

    public String getFHyBillno() {
        return FHyBillno;
    }

    public String getFInCome() {
        return FInCome;
    }

    public int getFPaymentID() {
        return FPaymentID;
    }
}
