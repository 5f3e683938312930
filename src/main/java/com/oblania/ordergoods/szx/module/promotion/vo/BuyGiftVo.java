/*
 * Describes goods that earn gifts: the name, image and price of the bought item, the quantity and
 * unit that must be bought, and the list of gifts. Prices and quantities stay as the received
 * strings, so callers format or parse them. Each GiftVo carries the gift's integer item id, its
 * name, image and price, and the gift quantity and unit.
 */
package com.oblania.ordergoods.szx.module.promotion.vo;

import java.util.List;

/**
 * 满就赠商品及其赠品
 */
public class BuyGiftVo {
    private String FName;
    private String FImageUrl;
    private String FPrice;
    private String FBuyQty;
    private String FBuyUnit;
    /**
     * Stays null if the response has no FZsgoods key, so check before iterating.
     */
    private List<GiftVo> FZsgoods;

    public String getFName() {
        return FName;
    }

    public String getFImageUrl() {
        return FImageUrl;
    }

    public String getFPrice() {
        return FPrice;
    }

    public String getFBuyQty() {
        return FBuyQty;
    }

    public String getFBuyUnit() {
        return FBuyUnit;
    }

    public List<GiftVo> getFZsgoods() {
        return FZsgoods;
    }

    //赠品
    public static class GiftVo {
        private int FItemID;
        private String FName;
        private String FImageUrl;
        private String FPrice;
        private String FZsQty;
        private String FZsUnit;

        public int getFItemID() {
            return FItemID;
        }

        public String getFName() {
            return FName;
        }

        public String getFImageUrl() {
            return FImageUrl;
        }

        public String getFPrice() {
            return FPrice;
        }

        public String getFZsQty() {
            return FZsQty;
        }

        public String getFZsUnit() {
            return FZsUnit;
        }
    }
}
