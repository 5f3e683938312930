/*
 * Holds a time-slot list reply: a success string, a message and a list of BuyTimeData entries,
 * each giving one slot's id, title, memo, status and start and end times. Values are only read
 * through getters; the class never assigns them itself.
 */
package com.oblania.ordergoods.bean;

import java.util.List;

/**
 * 限时抢购时间段（旧接口）
 */
public class BuyTimeBean {
    private String success;
    private String message;
    private List<BuyTimeData> result;

    public String getSuccess() {
        return success;
    }

    public String getMessage() {
        return message;
    }

    public List<BuyTimeData> getResult() {
        return result;
    }

    /**
     * One slot. All seven fields are strings, so status and times arrive unparsed and callers must
     * parse them before comparing.
     */
    public static class BuyTimeData {
        private String FInterID;
        private String FCxTitle;
        private String FMemo;
        private String FStatus;
        private String FBegTime;
        private String FEndTime;
        private String FBegTimeShort;

        public String getFInterID() {
            return FInterID;
        }

        public String getFCxTitle() {
            return FCxTitle;
        }

        public String getFMemo() {
            return FMemo;
        }

        public String getFStatus() {
            return FStatus;
        }

        public String getFBegTime() {
            return FBegTime;
        }

        public String getFEndTime() {
            return FEndTime;
        }

        public String getFBegTimeShort() {
            return FBegTimeShort;
        }
    }
}
