/*
 * Page reply for member goods records, with three summary Strings (FInCome, FJf, FCount) and a
 * list of MemberGoodsRecordVo rows. Each row carries int FTrantype and FInterID, text values for
 * the order and its amounts, and its own ValueVo goods list. All values are read-only, and lists
 * left out of the source stay null.
 */
package com.oblania.ordergoods.szx.module.me.team.vo;

import com.oblania.ordergoods.szx.vo.ValueVo;

import java.util.List;

public class MemberGoodsRecordPageVo {

    private String FInCome;
    private String FJf;
    private String FCount;
    private List<MemberGoodsRecordVo> FData;

    public String getFInCome() {
        return FInCome;
    }

    public String getFJf() {
        return FJf;
    }

    public String getFCount() {
        return FCount;
    }

    public List<MemberGoodsRecordVo> getFData() {
        return FData;
    }

    public static class MemberGoodsRecordVo {

        private int FTrantype;
        private int FInterID;
        /**
         * Spelled FOrderNO, ending in a capital O, unlike FOrderNo in the order value objects, so
         * a name-based mapper treats them as different keys.
         */
        private String FOrderNO;
        private String FName;
        private String FSettleAmount;
        private String FDate;
        private String FAddress;
        private String FJf;
        /**
         * Written with a lower-case c, unlike FInCome in the page summary above, so the two are
         * separate field names.
         */
        private String FIncome;
        private List<ValueVo> FGoodsList;

        public int getFTrantype() {
            return FTrantype;
        }

        public int getFInterID() {
            return FInterID;
        }

        public String getFOrderNO() {
            return FOrderNO;
        }

        public String getFName() {
            return FName;
        }

        public String getFSettleAmount() {
            return FSettleAmount;
        }

        public String getFDate() {
            return FDate;
        }

        public String getFAddress() {
            return FAddress;
        }

        public String getFJf() {
            return FJf;
        }

        public String getFIncome() {
            return FIncome;
        }

        public List<ValueVo> getFGoodsList() {
            return FGoodsList;
        }
    }
}
