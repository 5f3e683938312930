/*
 * Holds one saved delivery address as a serializable bean: an id, a default flag, region text,
 * street detail, a phone and a contact name. Each field is read and written only through plain
 * getters and setters, which do no checking or conversion.
 */
package com.oblania.ordergoods.szx.module.delivery.vo;

import java.io.Serializable;

/**
 * 送货 地址信息
 */
public class AddressVo implements Serializable {
    private int FID;
    /**
     * Stored as an int, not a boolean; a new object starts at 0 (non-default), and values other
     * than 1 or 0 are accepted unchanged.
     */
    private int FDefault;// 默认:1  非默认:0
    private String FRegion;// 省市区
    private String FAddress;// 详细地址
    private String FPhone;
    private String FAttacher;

    public int getFID() {
        return FID;
    }

    public void setFID(int FID) {
        this.FID = FID;
    }

    public int getFDefault() {
        return FDefault;
    }

    public void setFDefault(int FDefault) {
        this.FDefault = FDefault;
    }

    public String getFRegion() {
        return FRegion;
    }

    public void setFRegion(String FRegion) {
        this.FRegion = FRegion;
    }

    public String getFAddress() {
        return FAddress;
    }

    public void setFAddress(String FAddress) {
        this.FAddress = FAddress;
    }

    public String getFPhone() {
        return FPhone;
    }

    public void setFPhone(String FPhone) {
        this.FPhone = FPhone;
    }

    public String getFAttacher() {
        return FAttacher;
    }

    public void setFAttacher(String FAttacher) {
        this.FAttacher = FAttacher;
    }
}
