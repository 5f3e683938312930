/*
 * Shows a two-tab pager of GoodsOftenFra pages that share one type, opening on a chosen tab.
 * action is the entry point that packs the type and the starting tab into the intent.
 */
package com.oblania.ordergoods.szx.module.goods;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import com.oblania.ordergoods.szx.base.TabAct;

public class GoodsOftenAct extends TabAct {
    private int type;

    @Override
    public String[] initTabTitles() {
        return new String[]{"我最近购买的", "我经常购买的"};
    }

    @Override
    public void initTabFragment() {
        // Tab 0 gets fragment argument 1 and tab 1 gets argument 2, in the same order as the
        // titles.
        fragments.add(GoodsOftenFra.newInstance(type, 1));
        fragments.add(GoodsOftenFra.newInstance(type, 2));
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Both extras default to 0. type is read before super.onCreate so it is already set if the
        // base builds the fragments during that call.
        type = getIntent().getIntExtra("flag", 0);
        int position = getIntent().getIntExtra("value", 0);
        super.onCreate(savedInstanceState);
        setTitle("常买补缺");
        vpContent.setCurrentItem(position);
    }

    public static void action(int position, int type, Context context) {
        Intent intent = new Intent(context, GoodsOftenAct.class);
        intent.putExtra("flag", type);
        intent.putExtra("value", position);
        context.startActivity(intent);
    }
}
