/*
 * Bank card record holding FID, FOwner, FBank and FAccounting; Serializable, so it can travel in
 * an Intent or Bundle, and WithdrawPageVo nests it.
 */
package com.oblania.ordergoods.szx.module.me.distribution.vo;

import java.io.Serializable;

public class BankCardVo implements Serializable {

    private int FID;
    private String FOwner;
    private String FBank;
    private String FAccounting;

    public int getFID() {
        return FID;
    }

    public String getFOwner() {
        return FOwner;
    }

    public String getFBank() {
        return FBank;
    }

    public String getFAccounting() {
        return FAccounting;
    }
}
