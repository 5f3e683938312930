/*
 * Detail reply for one member order. It holds header Strings for the buyer, status, dates,
 * amounts, FJf and FInCome, an int FPaymentID, and a list of Details lines, each with its own item
 * name, image, quantity, amount, FJf and FInCome. Nothing has a setter, so the object is read as
 * delivered and amounts stay text.
 */
package com.oblania.ordergoods.szx.module.me.team.vo;

import java.util.List;

public class MemberOrderDetailsVo {

    private String FName;
    private String FPhone;
    private String FStatus;
    private String FHy;
    private String FHyNo;
    private String FDate;
    private String FOrderNo;
    private String FOrderAmount;
    private String FJf;
    private String FInCome;
    private String FRemark;
    private String FAddress;
    /**
     * Spelled FPaymentID here but FPayMentID in MemberOrderVo, so a name-based mapper treats them
     * as different keys.
     */
    private int FPaymentID;
    /**
     * Null when the source sends no lines, and the getter returns the held list itself.
     */
    private List<Details> FDetail;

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

    public String getFOrderNo() {
        return FOrderNo;
    }

    public String getFOrderAmount() {
        return FOrderAmount;
    }

    public String getFJf() {
        return FJf;
    }

    public String getFInCome() {
        return FInCome;
    }

    public String getFRemark() {
        return FRemark;
    }

    public String getFAddress() {
        return FAddress;
    }

    public int getFPaymentID() {
        return FPaymentID;
    }

    public List<Details> getFDetail() {
        return FDetail;
    }

    /**
     * Line amounts stay Strings, so they must be parsed before they can be summed.
     */
    public static class Details {

        private String FItemName;
        private String FImageUrl;
        private String FQty;
        private String FAmount;
        private String FJf;
        private String FInCome;

        public String getFItemName() {
            return FItemName;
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

        public String getFJf() {
            return FJf;
        }

        public String getFInCome() {
            return FInCome;
        }
    }
}
