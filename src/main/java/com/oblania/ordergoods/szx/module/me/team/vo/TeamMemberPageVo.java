/*
 * Team member page reply with totals FInCome, FJf and FPersons, then a FData list of TeamMemberVo
 * rows. Each row has an int FItemID, contact and join data, and two numbered groups of figures:
 * FBuyAmount1, FJf1 and FInCome1, then FBuyAmount2, FPersons, FJf2 and FInCome2. The last trade
 * date follows. Everything is read-only, and the figures are Strings.
 */
package com.oblania.ordergoods.szx.module.me.team.vo;

import java.util.List;

public class TeamMemberPageVo {

    private String FInCome;
    private String FJf;
    private String FPersons;
    private List<TeamMemberVo> FData;

    public String getFInCome() {
        return FInCome;
    }

    public String getFJf() {
        return FJf;
    }

    public String getFPersons() {
        return FPersons;
    }

    public List<TeamMemberVo> getFData() {
        return FData;
    }

    public static class TeamMemberVo {

        /**
         * The only int in the row. The rest, including counts like FTradeTimes, are Strings that
         * need parsing for arithmetic.
         */
        private int FItemID;
        private String FName;
        private String FPhone;
        private String FJoinTime;
        private String FAddress;
        private String FTradeTimes;
        private String FBuyAmount1;
        private String FJf1;
        private String FInCome1;
        private String FBuyAmount2;
        /**
         * This row-level FPersons is separate from the page-level FPersons above, though both
         * share one name.
         */
        private String FPersons;
        private String FJf2;
        private String FInCome2;
        private String FLastTradeDate;

        public int getFItemID() {
            return FItemID;
        }

        public String getFName() {
            return FName;
        }

        public String getFPhone() {
            return FPhone;
        }

        public String getFJoinTime() {
            return FJoinTime;
        }

        public String getFAddress() {
            return FAddress;
        }

        public String getFTradeTimes() {
            return FTradeTimes;
        }

        public String getFBuyAmount1() {
            return FBuyAmount1;
        }

        public String getFJf1() {
            return FJf1;
        }

        public String getFInCome1() {
            return FInCome1;
        }

        public String getFBuyAmount2() {
            return FBuyAmount2;
        }

        public String getFPersons() {
            return FPersons;
        }

        public String getFJf2() {
            return FJf2;
        }

        public String getFInCome2() {
            return FInCome2;
        }

        public String getFLastTradeDate() {
            return FLastTradeDate;
        }
    }
}
