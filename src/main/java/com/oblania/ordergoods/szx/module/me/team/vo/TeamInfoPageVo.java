/*
 * Team summary reply with totals FInCome, FJf and FPersons, the caller's MyLevel, and a FData list
 * of TeamInfoVo rows. Each row holds an FLevel with its persons, buy amount, buy times, FJf and
 * FIncome. All values are read-only Strings.
 */
package com.oblania.ordergoods.szx.module.me.team.vo;

import java.util.List;

public class TeamInfoPageVo {

    private String FInCome;
    private String FJf;
    private String FPersons;
    private String MyLevel;
    /**
     * Null when absent, and the getter hands back the same list instance it holds.
     */
    private List<TeamInfoVo> FData;

    public String getFInCome() {
        return FInCome;
    }

    public String getFJf() {
        return FJf;
    }

    public String getFPersons() {
        return FPersons;
    }

    public String getMyLevel() {
        return MyLevel;
    }

    public List<TeamInfoVo> getFData() {
        return FData;
    }

    public static class TeamInfoVo {

        private String FLevel;
        private String FPersons;
        private String FBuyAmount;
        private String FBuyTimes;
        private String FJf;
        private String FIncome;

        public String getFLevel() {
            return FLevel;
        }

        public String getFPersons() {
            return FPersons;
        }

        public String getFBuyAmount() {
            return FBuyAmount;
        }

        public String getFBuyTimes() {
            return FBuyTimes;
        }

        public String getFJf() {
            return FJf;
        }

        public String getFIncome() {
            return FIncome;
        }
    }
}
