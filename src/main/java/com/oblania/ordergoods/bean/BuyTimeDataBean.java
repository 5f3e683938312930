/*
 * Holds the goods list for a time slot: a success string, a message and a list of BuyOnTimeData
 * entries with id, name, image, prices, unit, caption, enabled flag and memo. Only getters exist,
 * so the class never assigns its own values.
 */
package com.oblania.ordergoods.bean;

import java.util.List;

/**
 * 限时抢购商品（旧接口）
 */
public class BuyTimeDataBean {
    private String success;
    private String message;
    private List<BuyOnTimeData> result;

    public String getSuccess() {
        return success;
    }

    public String getMessage() {
        return message;
    }

    public List<BuyOnTimeData> getResult() {
        return result;
    }

    /**
     * Every field except FCplRate is a String, so prices must be parsed before any arithmetic.
     * FCplRate is a primitive double and reads 0.0 when nothing filled it, while the string fields
     * read null.
     */
    public static class BuyOnTimeData {
        private String FItemID;
        private String FName;
        private String FImageUrl;
        private String FPrice;
        private String FUnit;
        private String FBzkPrice;
        private String FCaption;
        private String FEnabled;
        private String FMemo;
        private double FCplRate;

        public String getFItemID() {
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

        public String getFUnit() {
            return FUnit;
        }

        public String getFBzkPrice() {
            return FBzkPrice;
        }

        public String getFCaption() {
            return FCaption;
        }

        public String getFEnabled() {
            return FEnabled;
        }

        public String getFMemo() {
            return FMemo;
        }

        public double getFCplRate() {
            return FCplRate;
        }
    }
}
