/*
 * Plain data holder for a push action: an id, a type code and a promotion id, each an int that
 * reads 0 when unset.
 */
package com.oblania.ordergoods.szx.module.main.vo;

/**
 * 推送动作：类型、促销类型、目标id
 */
public class PushActionVo {
    private int id;
    private int typeId; //1 订单 2 运营中心 3 促销
    private int promotionId;

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public int getTypeId() {
        return typeId;
    }

    public void setTypeId(int typeId) {
        this.typeId = typeId;
    }

    public int getPromotionId() {
        return promotionId;
    }

    public void setPromotionId(int promotionId) {
        this.promotionId = promotionId;
    }
}
