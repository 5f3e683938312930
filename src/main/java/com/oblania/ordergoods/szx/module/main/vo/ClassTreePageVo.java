/*
 * Wraps the sub-category list for one category; Class3Fra feeds FValue2 into its right-hand list.
 */
package com.oblania.ordergoods.szx.module.main.vo;

import java.util.List;

public class ClassTreePageVo {
    private List<ClassTreeVo> FValue2; //下级分类

    public List<ClassTreeVo> getFValue2() {
        return FValue2;
    }

    public void setFValue2(List<ClassTreeVo> FValue2) {
        this.FValue2 = FValue2;
    }
}
