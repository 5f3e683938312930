/*
 * Holds the two keyword lists shown on the search screen, one for the user's own past searches and
 * one for popular searches. Either list is null until its setter is called.
 */
package com.oblania.ordergoods.szx.module.goods.vo;

import com.oblania.ordergoods.szx.vo.ValueVo;
import java.util.List;

/**
 * 搜索关键词：历史搜索和热门搜索
 */
public class SearchKeyWordsVo {
    private List<ValueVo> FValue1; //历史搜索
    private List<ValueVo> FValue2; //热门搜索

    public List<ValueVo> getFValue1() {
        return FValue1;
    }

    public void setFValue1(List<ValueVo> FValue1) {
        this.FValue1 = FValue1;
    }

    public List<ValueVo> getFValue2() {
        return FValue2;
    }

    public void setFValue2(List<ValueVo> FValue2) {
        this.FValue2 = FValue2;
    }
}
