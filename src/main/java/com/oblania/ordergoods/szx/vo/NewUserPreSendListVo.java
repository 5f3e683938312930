/*
 * Holds one item given to a newly registered user: its name, quantity and amount, all kept as
 * strings, so callers parse quantity and amount themselves before any arithmetic.
 */
package com.oblania.ordergoods.szx.vo;

/**
 * 注册新人赠送的商品
 */
public class NewUserPreSendListVo {
    private String FName;
    private String FQty;
    private String FAmount;

    public String getFName() {
        return FName;
    }

    public void setFName(String FName) {
        this.FName = FName;
    }

    public String getFQty() {
        return FQty;
    }

    public void setFQty(String FQty) {
        this.FQty = FQty;
    }

    public String getFAmount() {
        return FAmount;
    }

    public void setFAmount(String FAmount) {
        this.FAmount = FAmount;
    }
}
