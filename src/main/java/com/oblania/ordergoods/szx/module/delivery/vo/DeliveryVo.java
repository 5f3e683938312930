/*
 * Gathers the details for one delivery assignment: the delivery method and the courier's id, name,
 * phone and address, plus an organisation id, FWxID and recipient-side contact, region, address,
 * online time, coordinates and freight fields, together with a MapModel. It is a mutable bean with
 * no logic and, unlike AddressVo and DeliveryInfoVo, it does not implement Serializable.
 */
package com.oblania.ordergoods.szx.module.delivery.vo;

import com.oblania.ordergoods.bean.MapModel;

/**
 *  送货人员信息
 */
public class DeliveryVo {
    /**
     * The delivery method is free text; nothing here limits it to a fixed set of values.
     */
    private String FDeliveryStyle;// 配送方式
    /**
     * Unset numeric ids such as this one and FOrgaID read as 0, so 0 cannot be told apart from a
     * missing id by this class alone.
     */
    private int FDeliveryID;// 配送人员编号
    private String FDeliverName;// 配送人员姓名
    private String FDeliveryPhone;// 配送人员电话
    private String FDeliverAddress;// 配送人员地址
    private int FOrgaID;
    private String FWxID;
    /**
     * These recipient-side fields share names with AddressVo (FAttacher, FPhone, FRegion,
     * FAddress) but are separate copies, so changing an AddressVo does not update them.
     */
    private String FAttacher;
    private String FPhone;
    private String FRegion;
    private String FAddress;
    private String FOnlineTime;
    /**
     * Coordinates are stored as Strings here but as doubles in DeliveryInfoVo, so any arithmetic
     * or transfer between the two must parse or format them.
     */
    private String FGpsX;
    private String FGpsY;
    private String FFreight;// 运费
    private String FFreightUnAmount;
    /**
     * Stays null until setMapModel is called; getters return it as is.
     */
    private MapModel mapModel;

    public MapModel getMapModel() {
        return mapModel;
    }

    public void setMapModel(MapModel mapModel) {
        this.mapModel = mapModel;
    }

    public int getFOrgaID() {
        return FOrgaID;
    }

    public void setFOrgaID(int FOrgaID) {
        this.FOrgaID = FOrgaID;
    }

    public String getFWxID() {
        return FWxID;
    }

    public void setFWxID(String FWxID) {
        this.FWxID = FWxID;
    }

    public String getFDeliveryStyle() {
        return FDeliveryStyle;
    }

    public void setFDeliveryStyle(String FDeliveryStyle) {
        this.FDeliveryStyle = FDeliveryStyle;
    }

    public int getFDeliveryID() {
        return FDeliveryID;
    }

    public void setFDeliveryID(int FDeliveryID) {
        this.FDeliveryID = FDeliveryID;
    }

    public String getFDeliverName() {
        return FDeliverName;
    }

    public void setFDeliverName(String FDeliverName) {
        this.FDeliverName = FDeliverName;
    }

    public String getFDeliveryPhone() {
        return FDeliveryPhone;
    }

    public void setFDeliveryPhone(String FDeliveryPhone) {
        this.FDeliveryPhone = FDeliveryPhone;
    }

    public String getFDeliverAddress() {
        return FDeliverAddress;
    }

    public void setFDeliverAddress(String FDeliverAddress) {
        this.FDeliverAddress = FDeliverAddress;
    }

    public String getFAttacher() {
        return FAttacher;
    }

    public void setFAttacher(String FAttacher) {
        this.FAttacher = FAttacher;
    }

    public String getFPhone() {
        return FPhone;
    }

    public void setFPhone(String FPhone) {
        this.FPhone = FPhone;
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

    public String getFOnlineTime() {
        return FOnlineTime;
    }

    public void setFOnlineTime(String FOnlineTime) {
        this.FOnlineTime = FOnlineTime;
    }

    public String getFGpsX() {
        return FGpsX;
    }

    public void setFGpsX(String FGpsX) {
        this.FGpsX = FGpsX;
    }

    public String getFGpsY() {
        return FGpsY;
    }

    public void setFGpsY(String FGpsY) {
        this.FGpsY = FGpsY;
    }

    public String getFFreight() {
        return FFreight;
    }

    public void setFFreight(String FFreight) {
        this.FFreight = FFreight;
    }

    public String getFFreightUnAmount() {
        return FFreightUnAmount;
    }

    public void setFFreightUnAmount(String FFreightUnAmount) {
        this.FFreightUnAmount = FFreightUnAmount;
    }
}
