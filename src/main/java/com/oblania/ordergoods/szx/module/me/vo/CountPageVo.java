/*
 * Team points summary reply, with totals FJf and FInCome plus a FData list shown as table rows.
 */
package com.oblania.ordergoods.szx.module.me.vo;

import java.util.List;

/**
 * 团队积分统计
 */
public class CountPageVo {

    private String FJf;
    private String FInCome;
    private List<Data> FData;

    public String getFJf() {
        return FJf;
    }

    public String getFInCome() {
        return FInCome;
    }

    public List<Data> getFData() {
        return FData;
    }

    // 统计表的一行，各字段为一列
    public static class Data {

        /**
         * These four are private with no getters or setters, so only reflection-based code can
         * read or fill them.
         */
        private String FName;
        private String FBuyAmount;
        private String FJf;
        private String FInCome;
    }
}
