/*
 * Groups the data types used by the launch and sign-up screens. The only one here is Register: one
 * field of the apply-to-join form, described by its field name, caption, hint, current value, a
 * required flag and how many photos it takes. Register tells a multi-type list adapter which of
 * four row layouts to use.
 */
package com.oblania.ordergoods.szx.module.launch;

import com.chad.library.adapter.base.entity.MultiItemEntity;

/**
 * 启动/注册相关数据
 */
public class LauchVo {

    /**
     * 注册（申请加入）表单的一项
     */
    public static class Register implements MultiItemEntity {
        private String FFieldName;
        private String FCaption;
        private String FTip;
        private String FValue;
        /**
         * FValue is the only field with a setter; it is where the user's input is stored. All the
         * other fields are read-only here and are expected to be filled from the server's data.
         */
        private int FMust;
        private int FPhotoQty;

        public String getFFieldName() {
            return FFieldName;
        }

        public String getFCaption() {
            return FCaption;
        }

        public String getFTip() {
            return FTip;
        }

        public String getFValue() {
            return FValue;
        }

        public void setFValue(String FValue) {
            this.FValue = FValue;
        }

        public int getFMust() {
            return FMust;
        }

        public int getFPhotoQty() {
            return FPhotoQty;
        }

        /**
         * 0 文本 1 地址 2 密码（再次输入） 3 图片
         */
        @Override
        public int getItemType() {
            // The order of the checks decides the type. A photo count above zero wins over any
            // field name, so a field named "FAddress" with FPhotoQty 2 becomes type 3, not 1. The
            // name checks use the constant's equals, so a null FFieldName falls through to type 0
            // without throwing.
            if (FPhotoQty > 0) return 3;
            if ("FAddress".equals(FFieldName)) return 1;
            if ("FMailLoginPwd".equals(FFieldName)) return 2;
            return 0;
        }
    }
}
