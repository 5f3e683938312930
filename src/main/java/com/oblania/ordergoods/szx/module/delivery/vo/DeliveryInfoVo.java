/*
 * Serializable bean with the delivery details shown for one entry: name, phone, address, online
 * time, distance and range text, a range status, GPS coordinates, freight amounts and a memo. All
 * fields are plain values behind getters and setters, with no checks or conversion between them.
 */
package com.oblania.ordergoods.szx.module.delivery.vo;

import java.io.Serializable;

public class DeliveryInfoVo implements Serializable{
    private int FItemID;
    private String FName;
    private String FPhone;
    private String FAddress;
    private String FOnlineTime;
    /**
     * Kept as text, so any comparison or sorting by distance must parse it first.
     */
    private String FDistance;
    private String FRange;// 取送货范围
    /**
     * Because an int field starts at 0, a freshly built object reads as out of range rather than
     * -1 (not set) until a caller sets this field explicitly.
     */
    private int FOutRange;// 1代表在配送范围内,0代表不在范围内,-1表示没有设置
    /**
     * Held as doubles here, while DeliveryVo stores the same coordinates as Strings, so copying
     * between the two needs a conversion in each direction; unset values read as 0.0.
     */
    private double FGpsX;// 经度
    private double FGpsY;// 纬度
    /**
     * Both money fields are Strings, so totals or comparisons need parsing, and an unset value is
     * null rather than zero.
     */
    private String FFreightUnAmount;// 未到账款
    private String FFreight;// 运费
    private String FMemo;// 订单备注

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

    public String getFPhone() {
        return FPhone;
    }

    public void setFPhone(String FPhone) {
        this.FPhone = FPhone;
    }

    public String getFAddress() {
        return FAddress;
    }

    public void setFAddress(String FAddress) {
        this.FAddress = FAddress;
    }

    public String getFOnlineTime() {
        return FOnlineTime;
    }

    public void setFOnlineTime(String FOnlineTime) {
        this.FOnlineTime = FOnlineTime;
    }

    public String getFDistance() {
        return FDistance;
    }

    public void setFDistance(String FDistance) {
        this.FDistance = FDistance;
    }

    public String getFRange() {
        return FRange;
    }

    public void setFRange(String FRange) {
        this.FRange = FRange;
    }

    public int getFOutRange() {
        return FOutRange;
    }

    public void setFOutRange(int FOutRange) {
        this.FOutRange = FOutRange;
    }

    public double getFGpsX() {
        return FGpsX;
    }

    public void setFGpsX(double FGpsX) {
        this.FGpsX = FGpsX;
    }

    public double getFGpsY() {
        return FGpsY;
    }

    public void setFGpsY(double FGpsY) {
        this.FGpsY = FGpsY;
    }

    public String getFFreightUnAmount() {
        return FFreightUnAmount;
    }

    public void setFFreightUnAmount(String FFreightUnAmount) {
        this.FFreightUnAmount = FFreightUnAmount;
    }

    public String getFFreight() {
        return FFreight;
    }

    public void setFFreight(String FFreight) {
        this.FFreight = FFreight;
    }

    public String getFMemo() {
        return FMemo;
    }

    public void setFMemo(String FMemo) {
        this.FMemo = FMemo;
    }

}
