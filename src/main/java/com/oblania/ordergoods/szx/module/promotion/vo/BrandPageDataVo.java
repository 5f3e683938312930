/*
 * Holds the brand page header: a head image URL and a tree of groups in which each BrandVo may
 * nest child BrandVo items. Fields are filled from the JSON response by name. Only select has a
 * setter, so it serves as local selection state rather than server data.
 */
package com.oblania.ordergoods.szx.module.promotion.vo;

import java.util.List;

/**
 * 品牌页头部: 头图与分类（一级分类下 FValue3 为二级分类）
 */
public class BrandPageDataVo {
    private String FImageUrl;
    private List<BrandVo> FGoodsGroup;

    public String getFImageUrl() {
        return FImageUrl;
    }

    public List<BrandVo> getFGoodsGroup() {
        return FGoodsGroup;
    }

    public static class BrandVo {
        private int FValue1;
        private String FValue2;
        private List<BrandVo> FValue3;
        private boolean select;

        public int getFValue1() {
            return FValue1;
        }

        public String getFValue2() {
            return FValue2;
        }

        public List<BrandVo> getFValue3() {
            return FValue3;
        }

        public boolean isSelect() {
            return select;
        }

        public void setSelect(boolean select) {
            this.select = select;
        }
    }
}
