/*
 * Describes one area entry in a three-level city, district and township hierarchy, pairing each
 * level's numeric id with its display name next to the entry's own id and name. It is a plain bean
 * with no logic, and unlike the other delivery beans it does not implement Serializable.
 */
package com.oblania.ordergoods.szx.module.delivery.vo;

/**
 * 省市        区县       镇街道
 */
public class AreaVo {
    /**
     * FItemID and FName identify this entry itself; the level ids and names below are separate
     * fields, so nothing keeps an id in step with its name, and unset ids read as 0 and unset
     * names as null.
     */
    private int FItemID;
    private String FName;
    private int FCityID;
    private int FDistrictID;
    private int FTownshipID;
    private String FCityName;
    private String FDistrictName;// 地区名
    private String FTownshipName;

    public int getFItemID() {
        return FItemID;
    }

    public void setFItemID(int FItemID) {
        this.FItemID = FItemID;
    }

    public String getFName() {
        return FName;
    }

    public void setFName(String FName) {
        this.FName = FName;
    }

    public int getFCityID() {
        return FCityID;
    }

    public void setFCityID(int FCityID) {
        this.FCityID = FCityID;
    }

    public int getFDistrictID() {
        return FDistrictID;
    }

    public void setFDistrictID(int FDistrictID) {
        this.FDistrictID = FDistrictID;
    }

    public int getFTownshipID() {
        return FTownshipID;
    }

    public void setFTownshipID(int FTownshipID) {
        this.FTownshipID = FTownshipID;
    }

    public String getFCityName() {
        return FCityName;
    }

    public void setFCityName(String FCityName) {
        this.FCityName = FCityName;
    }

    public String getFDistrictName() {
        return FDistrictName;
    }

    public void setFDistrictName(String FDistrictName) {
        this.FDistrictName = FDistrictName;
    }

    public String getFTownshipName() {
        return FTownshipName;
    }

    public void setFTownshipName(String FTownshipName) {
        this.FTownshipName = FTownshipName;
    }
}
