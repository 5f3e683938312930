/*
 * Groups the coupon types used in ordering. Item is a user's coupon. The abstract Line is the base
 * of ItemSelect, for coupons offered at checkout, and of ItemPush, for pushed coupons.
 * ItemSelectList and ItemPushList wrap those rows with group amounts. Line implements
 * MultiItemEntity, so a multi-type adapter picks each row's layout from getItemType. The
 * local-only fields maxOffset and offset, and those added by the subclasses, have setters so
 * screens can fill them after loading.
 */
package com.oblania.ordergoods.szx.module.order.vo;

import com.chad.library.adapter.base.entity.MultiItemEntity;

import java.util.List;

/**
 * 优惠券
 */
public class CouponVo {

    //我的优惠券
    public static class Item {
        private String FOwner;
        private String FValue;
        private String FCouponText;
        private String FLimitDate;
        private int FQty;
        /**
         * FInUse and FCheck are ints and read 0 when the source leaves them out.
         */
        private int FInUse;
        private int FCheck;

        public String getFOwner() {
            return FOwner;
        }

        public String getFValue() {
            return FValue;
        }

        public String getFCouponText() {
            return FCouponText;
        }

        public String getFLimitDate() {
            return FLimitDate;
        }

        public int getFQty() {
            return FQty;
        }

        public int getFInUse() {
            return FInUse;
        }

        public int getFCheck() {
            return FCheck;
        }
    }

    //列表中的一张优惠券; 本地生成的汇总行(maxOffset 有值)为 2, 优惠券为 1
    public abstract static class Line implements MultiItemEntity {
        /**
         * Private, so ItemSelect and ItemPush reach these values only through the getters.
         */
        private String FOwner;
        private String FValue;
        private String FCouponText;
        private String FLimitDate;
        /**
         * maxOffset alone decides the row type: any non-null value turns the row into type 2.
         */
        private String maxOffset;
        private String offset;

        public String getFOwner() {
            return FOwner;
        }

        public String getFValue() {
            return FValue;
        }

        public String getFCouponText() {
            return FCouponText;
        }

        public String getFLimitDate() {
            return FLimitDate;
        }

        public String getMaxOffset() {
            return maxOffset;
        }

        public void setMaxOffset(String maxOffset) {
            this.maxOffset = maxOffset;
        }

        public String getOffset() {
            return offset;
        }

        public void setOffset(String offset) {
            this.offset = offset;
        }

        @Override
        public int getItemType() {
            // Example: a loaded coupon with no maxOffset returns 1; after setMaxOffset("10") it
            // returns 2; setMaxOffset(null) makes it 1 again.
            return maxOffset == null ? 1 : 2;
        }
    }

    //下单时可选的优惠券; 本地生成的抵用汇总行(maxOffset 有值)为 2, 优惠券为 1
    public static class ItemSelect extends Line {
        /**
         * Adds an id, use value, int status and a mutable offsetBalance to the shared Line fields.
         */
        private String FCouponID;
        private String FUseValue;
        private int FStatus;
        private String offsetBalance;

        public String getFCouponID() {
            return FCouponID;
        }

        public String getFUseValue() {
            return FUseValue;
        }

        public int getFStatus() {
            return FStatus;
        }

        public String getOffsetBalance() {
            return offsetBalance;
        }

        /**
         * offsetBalance is only ever assigned from outside; nothing in this class computes it.
         */
        public void setOffsetBalance(String offsetBalance) {
            this.offsetBalance = offsetBalance;
        }
    }

    //按供应商/券组分组的可选优惠券
    public static class ItemSelectList {
        /**
         * Both amounts are strings; nothing here relates them to the coupons in FCouponList.
         */
        private String FCartAmount;
        private String FUsedAmount;
        /**
         * Null until assigned, since no default list is created, so readers must handle a missing
         * list.
         */
        private List<ItemSelect> FCouponList;

        public String getFCartAmount() {
            return FCartAmount;
        }

        public String getFUsedAmount() {
            return FUsedAmount;
        }

        public List<ItemSelect> getFCouponList() {
            return FCouponList;
        }
    }

    //推送领取的优惠券; 本地生成的限领汇总行(maxOffset 有值)为 2, 优惠券为 1
    public static class ItemPush extends Line {
        private String FRowKey;
        /**
         * Repeats Item's FQty and FCheck, but here FCheck has a setter, so a pushed coupon's check
         * state can be changed in place.
         */
        private int FQty;
        private int FCheck;

        public String getFRowKey() {
            return FRowKey;
        }

        public int getFQty() {
            return FQty;
        }

        public int getFCheck() {
            return FCheck;
        }

        public void setFCheck(int FCheck) {
            this.FCheck = FCheck;
        }
    }

    //推送优惠券分组: FValue1 优惠券, FValue2 限领额度
    public static class ItemPushList {
        private List<ItemPush> FValue1;
        /**
         * One string per group, shared by every coupon in FValue1 rather than stored on each
         * coupon.
         */
        private String FValue2;

        public List<ItemPush> getFValue1() {
            return FValue1;
        }

        public String getFValue2() {
            return FValue2;
        }
    }
}
