/*
 * Runs the same paged goods screen as CollectAct, but getTypeId returns 1 and the title differs,
 * so initPage and loadMorePage request the other list.
 */
package com.oblania.ordergoods.szx.module.me.service;

import android.content.Context;
import android.content.Intent;

/**
 * 历史足迹
 */
public class HistoryAct extends CollectAct {

    /**
     * @param type 商品列表样式
     */
    public static void action(int type, Context context) {
        Intent intent = new Intent(context, HistoryAct.class);
        intent.putExtra("flag", type);
        context.startActivity(intent);
    }

    @Override
    protected int getTypeId() {
        return 1;
    }

    @Override
    protected String getTitleStr() {
        return "历史足迹";
    }
}
