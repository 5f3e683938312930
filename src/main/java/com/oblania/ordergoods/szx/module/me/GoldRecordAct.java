/*
 * Shows the IntegralRecordAct record list for type 2 under the title 金豆.
 */
package com.oblania.ordergoods.szx.module.me;

/**
 * @Description 金豆明细
 */
public class GoldRecordAct extends IntegralRecordAct {

    @Override
    protected int getType() {
        return 2;
    }

    @Override
    protected String getTitleStr() {
        return "金豆";
    }
}
