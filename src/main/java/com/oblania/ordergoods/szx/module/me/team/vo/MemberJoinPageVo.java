/*
 * Page reply for a member list. FValue1 holds a single ValueStrVo and FValue2 holds the list of
 * MemberVo entries. MemberVo is read-only apart from FRead, which has a setter, so code holding
 * the list can change it locally.
 */
package com.oblania.ordergoods.szx.module.me.team.vo;

import com.oblania.ordergoods.szx.vo.ValueStrVo;

import java.util.List;

public class MemberJoinPageVo {

    private ValueStrVo FValue1; // 全部、直接推广、间接推广人数
    /**
     * Null when absent from the source, and nothing here replaces it with an empty list.
     */
    private List<MemberVo> FValue2;

    public ValueStrVo getFValue1() {
        return FValue1;
    }

    public List<MemberVo> getFValue2() {
        return FValue2;
    }

    public static class MemberVo {

        private int FOrgaID;
        private String FName;
        private String FPhone;
        private String FPhotoUrl;
        private String FAddress;
        private String FWxNo;
        private String FFirstTime;
        private String FLastTime;
        /**
         * Counts such as FLoginTimes and FBuyTimes are Strings, so arithmetic needs parsing first.
         */
        private String FLoginTimes;
        private String FBuyTimes;
        /**
         * An int flag rather than a boolean, and the only MemberVo field that can change after
         * filling.
         */
        private int FRead;

        public int getFOrgaID() {
            return FOrgaID;
        }

        public String getFName() {
            return FName;
        }

        public String getFPhone() {
            return FPhone;
        }

        public String getFPhotoUrl() {
            return FPhotoUrl;
        }

        public String getFAddress() {
            return FAddress;
        }

        public String getFWxNo() {
            return FWxNo;
        }

        public String getFFirstTime() {
            return FFirstTime;
        }

        public String getFLastTime() {
            return FLastTime;
        }

        public String getFLoginTimes() {
            return FLoginTimes;
        }

        public String getFBuyTimes() {
            return FBuyTimes;
        }

        public int getFRead() {
            return FRead;
        }

        public void setFRead(int FRead) {
            this.FRead = FRead;
        }
    }
}
