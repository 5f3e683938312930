/*
 * Holds one custom product attribute, such as colour or size, for display and selection. It
 * carries the attribute's caption, the field name it maps to, the value currently chosen and the
 * list of values the user may pick from.
 */
package com.oblania.ordergoods.szx.module.goods.vo;

import com.oblania.ordergoods.szx.vo.ValueVo;
import java.util.List;

/**
 * 商品自定义属性（如颜色、尺码）
 */
public class GoodsAttrVo {
    private String FName; //属性名称
    private String FFieldName; //属性字段名
    private String FValue; //当前选中值
    /**
     * There may be no value in this list equal to FValue, because the setters are independent and
     * nothing here checks one against the other.
     */
    private List<ValueVo> FList; //可选值

    public String getFName() {
        return FName;
    }

    public void setFName(String FName) {
        this.FName = FName;
    }

    public String getFFieldName() {
        return FFieldName;
    }

    public void setFFieldName(String FFieldName) {
        this.FFieldName = FFieldName;
    }

    public String getFValue() {
        return FValue;
    }

    public void setFValue(String FValue) {
        this.FValue = FValue;
    }

    public List<ValueVo> getFList() {
        return FList;
    }

    public void setFList(List<ValueVo> FList) {
        this.FList = FList;
    }
}
