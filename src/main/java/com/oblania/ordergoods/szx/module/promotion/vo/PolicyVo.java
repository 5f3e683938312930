/*
 * Describes one promotion policy: an id string, an integer type code FTypeID, a caption, a date
 * range, a count and a memo. Apart from the type, every value is kept as the received string.
 */
package com.oblania.ordergoods.szx.module.promotion.vo;

/**
 * 促销政策（活动）
 */
public class PolicyVo {
    private String FInterID;
    private int FTypeID;
    private String FCaption;
    private String FDateRange;
    private String FCount;
    private String FMemo;

    public String getFInterID() {
        return FInterID;
    }

    public int getFTypeID() {
        return FTypeID;
    }

    public String getFCaption() {
        return FCaption;
    }

    public String getFDateRange() {
        return FDateRange;
    }

    public String getFCount() {
        return FCount;
    }

    public String getFMemo() {
        return FMemo;
    }
}
