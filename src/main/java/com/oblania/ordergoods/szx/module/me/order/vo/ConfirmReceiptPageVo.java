/*
 * Holds the data for a receipt confirmation page. It has a bill header of number, count, two
 * quantity totals and a remark, plus a list of goods lines in the nested Data type. Header values
 * are read-only Strings. Only each line's check memo and check flag can be changed, so a screen
 * can record a check result per line before reading it back.
 */
package com.oblania.ordergoods.szx.module.me.order.vo;

import java.util.List;

public class ConfirmReceiptPageVo {

    private String FBillNo;
    private String FCount;
    private String FSumQty;
    private String FSumAuxQty;
    private String FRemark;
    /**
     * Nothing here defaults this list, so it stays null when the source never fills it.
     */
    private List<Data> FGoodsList;

    public String getFBillNo() {
        return FBillNo;
    }

    public String getFCount() {
        return FCount;
    }

    public String getFSumQty() {
        return FSumQty;
    }

    public String getFSumAuxQty() {
        return FSumAuxQty;
    }

    public String getFRemark() {
        return FRemark;
    }

    public List<Data> getFGoodsList() {
        return FGoodsList;
    }

    public static class Data {

        private int FOrder; // 分录号
        private String FName;
        private String FBarcode;
        private String FImageUrl;
        private String FQty;
        private String FMemo;
        private String FCheckMemo;
        /**
         * An int rather than a boolean, and the shown code sets no limit on its values, so checks
         * should not assume only 0 and 1.
         */
        private int FCheckOk;
        private int FPreSend;

        public int getFOrder() {
            return FOrder;
        }

        public String getFName() {
            return FName;
        }

        public String getFBarcode() {
            return FBarcode;
        }

        public String getFImageUrl() {
            return FImageUrl;
        }

        public String getFQty() {
            return FQty;
        }

        public String getFMemo() {
            return FMemo;
        }

        public String getFCheckMemo() {
            return FCheckMemo;
        }

        public void setFCheckMemo(String FCheckMemo) {
            this.FCheckMemo = FCheckMemo;
        }

        public int getFCheckOk() {
            return FCheckOk;
        }

        public void setFCheckOk(int FCheckOk) {
            this.FCheckOk = FCheckOk;
        }

        public int getFPreSend() {
            return FPreSend;
        }
    }
}
