package com.oblania.ordergoods.szx.module.main;

import static org.junit.Assert.assertEquals;

import android.view.View;
import android.widget.TextView;

import com.oblania.ordergoods.R;
import com.oblania.ordergoods.szx.Screens;

import org.junit.Test;

public class ClassTest extends Screens {

    @Test
    public void classTreeGoodsOfAClassAndQuantitiesTypedInPlace() throws Exception {
        shop();
        click(R.id.two);
        until("饮料 休闲零食 粮油调味 矿泉水 碳酸饮料");
        until("农夫山泉矿泉水550ml 品牌：农夫山泉");
        View giv = visibleRow(0).findViewById(R.id.giv);
        giv.findViewById(R.id.iv_circular_add).performClick(); // the minimum, 1 bottle
        until(() -> mine("cart", 3001) != null);
        ((TextView) giv.findViewById(R.id.et_amount)).setText("3");
        until(() -> "3".equals(mine("cart", 3001).get("FQty").getAsString()));
        until("分类 " + mine("cart").size() + " 购物车");

        // a sub-class on top narrows the goods; a sold-out goods takes no quantity
        until(() -> shown().contains("矿泉水 碳酸饮料"));
        find(top().findViewById(R.id.rv_head), v -> v instanceof TextView && "碳酸饮料".contentEquals(((TextView) v).getText())).performClick();
        until(() -> !shown().contains("农夫山泉矿泉水550ml") && shown().contains("可口可乐330ml"));
        View sprite = visibleRow(1);
        assertEquals("雪碧330ml", ((TextView) sprite.findViewById(R.id.tv_name)).getText().toString());
        assertEquals(View.VISIBLE, sprite.findViewById(R.id.iv_goods_status).getVisibility()); // 售罄
        assertEquals(View.INVISIBLE, sprite.findViewById(R.id.iv_circular_add).getVisibility());
        assertEquals("1", mine("cart", 3001).get("FUnitEntryID").getAsString()); // bottles
    }
}
