/*
 * Carries the goods rows returned after a cart operation, exposed through a plain getter and
 * setter pair.
 */
package com.oblania.ordergoods.szx.module.main.vo;

import com.oblania.ordergoods.szx.module.goods.vo.GoodsVo;
import java.util.List;

public class CartHandleVo {
    private List<GoodsVo> FAddRowList; //处理后需刷新的商品行（含赠品行）

    public List<GoodsVo> getFAddRowList() {
        return FAddRowList;
    }

    public void setFAddRowList(List<GoodsVo> FAddRowList) {
        this.FAddRowList = FAddRowList;
    }
}
