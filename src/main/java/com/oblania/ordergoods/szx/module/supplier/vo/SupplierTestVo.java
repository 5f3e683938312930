/*
 * Describes one trial account offered per industry: ids, server address, name, phone, images,
 * organisation, and the integer flags FTempUser and FGroupType. Every field is filled from the
 * JSON response by name and is exposed only through getters, so an instance is read-only once
 * parsed.
 */
package com.oblania.ordergoods.szx.module.supplier.vo;

/**
 * 体验账号（按行业）
 */
public class SupplierTestVo {
    private String FYdhID;
    private String FServerUrl;
    private String FName;
    private String FPhone;
    private String FImageUrl;
    private String FOrgaID;
    private String FOrgaName;
    private int FTempUser;
    private int FGroupType;
    private String FLogoImageUrl;
    private String FXcxProgID;

    public String getFYdhID() {
        return FYdhID;
    }

    public String getFServerUrl() {
        return FServerUrl;
    }

    public String getFName() {
        return FName;
    }

    public String getFPhone() {
        return FPhone;
    }

    public String getFImageUrl() {
        return FImageUrl;
    }

    public String getFOrgaID() {
        return FOrgaID;
    }

    public String getFOrgaName() {
        return FOrgaName;
    }

    public int getFTempUser() {
        return FTempUser;
    }

    public int getFGroupType() {
        return FGroupType;
    }

    public String getFLogoImageUrl() {
        return FLogoImageUrl;
    }

    public String getFXcxProgID() {
        return FXcxProgID;
    }
}
