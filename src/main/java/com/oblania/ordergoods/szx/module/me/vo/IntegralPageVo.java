/*
 * Holds an integral page: the total income, total spending and available value as strings, plus a
 * list of records. Each nested record carries its own type, value, date, memo, source and end
 * value. Getters only, so the values stay as loaded.
 */
package com.oblania.ordergoods.szx.module.me.vo;

import java.util.List;

public class IntegralPageVo {

    private String FInVal; // 总收入
    private String FOutVal; // 总支出
    private String FEndVal; // 可用
    /**
     * Null until assigned, because no default list is created here, so readers must allow for a
     * missing list.
     */
    private List<IntegralRecordVo> FData;

    public String getFInVal() {
        return FInVal;
    }

    public String getFOutVal() {
        return FOutVal;
    }

    public String getFEndVal() {
        return FEndVal;
    }

    public List<IntegralRecordVo> getFData() {
        return FData;
    }

    /**
     * Static, so a record can be created without an enclosing IntegralPageVo instance.
     */
    public static class IntegralRecordVo {

        private String FType; // 收入/支出
        private String FValue;
        private String FDate;
        private String FMemo;
        private String FSource;
        /**
         * Belongs to this single record and is separate from the page-level FEndVal above.
         */
        private String FEndVal;

        public String getFType() {
            return FType;
        }

        public String getFValue() {
            return FValue;
        }

        public String getFDate() {
            return FDate;
        }

        public String getFMemo() {
            return FMemo;
        }

        public String getFSource() {
            return FSource;
        }

        public String getFEndVal() {
            return FEndVal;
        }
    }
}
