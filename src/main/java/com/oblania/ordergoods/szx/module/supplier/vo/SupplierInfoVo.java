/*
 * Holds supplier profile data: one string whose meaning depends on the request type, and a list of
 * InfoVo rows that each pair a name with a value, both read as strings from the response.
 */
package com.oblania.ordergoods.szx.module.supplier.vo;

import java.util.List;

/**
 * 供应商资料：FValue1 为简介（gettype=1）或坐标“经度,纬度”（gettype=2），FValue2 为各项资料
 */
public class SupplierInfoVo {
    private String FValue1;
    private List<InfoVo> FValue2;

    public String getFValue1() {
        return FValue1;
    }

    public List<InfoVo> getFValue2() {
        return FValue2;
    }

    public static class InfoVo {
        private String FValue1; // 名称
        private String FValue2; // 值

        public String getFValue1() {
            return FValue1;
        }

        public String getFValue2() {
            return FValue2;
        }
    }
}
