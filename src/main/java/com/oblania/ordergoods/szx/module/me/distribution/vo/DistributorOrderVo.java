/*
 * One distributor order record: buyer and parent names, photo URL, order number, amount, date,
 * status text and income, plus the int ids FInterID, FTrantype and FPaymentID. FInterID and
 * FTrantype mirror the int pair that MemberProfitAct forwards from MemberProfitVo.Data to open
 * details.
 */
package com.oblania.ordergoods.szx.module.me.distribution.vo;

public class DistributorOrderVo {

    private int FInterID;
    private int FTrantype;
    private String FName;
    private String FParentName;
    private String FPhotoUrl;
    private String FOrderNo;
    /**
     * Amount, date, status and income are strings shown as received; any arithmetic needs parsing
     * first.
     */
    private String FOrderAmount;
    private String FDate;
    private String FStatus;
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

    public String getFParentName() {
        return FParentName;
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

    public String getFInCome() {
        return FInCome;
    }

    public int getFPaymentID() {
        return FPaymentID;
    }
}
