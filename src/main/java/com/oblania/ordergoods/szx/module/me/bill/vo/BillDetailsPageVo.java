package com.oblania.ordergoods.szx.module.me.bill.vo;

import java.util.List;

/**
 * Holds a bill's header (number, type, date, total amount and remark) plus its goods lines as Data
 * items. There are no setters or constructor arguments, so values arrive only through reflective
 * filling such as JSON parsing, and BillDetailsAct reads them to fill its header and list.
 */
public class BillDetailsPageVo {

    private String FBillNo;
    private String FType;
    private String FDate;
    private String FAmount;
    private String FRemark;
    private List<Data> FData;

    public String getFBillNo() {
        return FBillNo;
    }

    public String getFType() {
        return FType;
    }

    public String getFDate() {
        return FDate;
    }

    public String getFAmount() {
        return FAmount;
    }

    public String getFRemark() {
        return FRemark;
    }

    public List<Data> getFData() {
        return FData;
    }

    // 单据商品行
    public static class Data {

        /**
         * Quantity, price and amount are display strings and are shown as given, with no
         * arithmetic.
         */
        private String FName;
        private String FImageUrl;
        private String FQty;
        private String FPrice;
        private String FAmount;

        public String getFName() {
            return FName;
        }

        public String getFImageUrl() {
            return FImageUrl;
        }

        public String getFQty() {
            return FQty;
        }

        public String getFPrice() {
            return FPrice;
        }

        public String getFAmount() {
            return FAmount;
        }
    }
}
