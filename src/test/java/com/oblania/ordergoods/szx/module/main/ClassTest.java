/*
 * Robolectric tests of the class tab on the main screen, each starting from shop() and switching
 * to the tab behind R.id.two before waiting for the class names and goods text. The first test
 * changes a quantity in place and checks the fake server's cart. It then narrows the goods by a
 * sub-class and probes a sold-out row and a lone-point quantity. The second test feeds a scanned
 * code back through ScanAct's result, and the third empties a supplier's classes and checks that
 * no network error is shown.
 */
package com.oblania.ordergoods.szx.module.main;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import com.google.gson.JsonElement;
import com.oblania.ordergoods.R;
import com.oblania.ordergoods.szx.Screens;
import com.oblania.ordergoods.szx.module.ScanAct;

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
        // The typed quantity is only set once the server holds the cart row that the add created.
        until(() -> mine("cart", 3001) != null);
        ((TextView) giv.findViewById(R.id.et_amount)).setText("3");
        // The typed 3 reaches the server's cart with no confirm step, so the test polls until FQty
        // reads 3.
        until(() -> "3".equals(mine("cart", 3001).get("FQty").getAsString()));
        // The cart tab's label is built from the server's cart size, so the expected text follows
        // however many rows the cart holds.
        until("分类 " + mine("cart").size() + " 购物车");

        // a sub-class on top narrows the goods; a sold-out goods takes no quantity
        until(() -> shown().contains("矿泉水 碳酸饮料"));
        // The sub-class is found by its label inside rv_head of the top screen, not by its
        // position.
        find(top().findViewById(R.id.rv_head), v -> v instanceof TextView && "碳酸饮料".contentEquals(((TextView) v).getText())).performClick();
        until(() -> !shown().contains("农夫山泉矿泉水550ml") && shown().contains("可口可乐330ml"));
        View sprite = visibleRow(1);
        assertEquals("雪碧330ml", ((TextView) sprite.findViewById(R.id.tv_name)).getText().toString());
        assertEquals(View.VISIBLE, sprite.findViewById(R.id.iv_goods_status).getVisibility()); // 售罄
        assertEquals(View.INVISIBLE, sprite.findViewById(R.id.iv_circular_add).getVisibility());
        // Narrowing by a sub-class leaves the unit of the earlier cart row as it was.
        assertEquals("1", mine("cart", 3001).get("FUnitEntryID").getAsString()); // bottles

        // a lone point left in the quantity counts as none: the add button comes back
        View cola = visibleRow(0).findViewById(R.id.giv);
        cola.findViewById(R.id.iv_circular_add).performClick();
        TextView amount = cola.findViewById(R.id.et_amount);
        // Focus is taken and then dropped, so the quantity edit ends the way it does when a user
        // leaves the field.
        amount.requestFocus();
        amount.setText(".");
        amount.clearFocus();
        assertEquals(View.VISIBLE, cola.findViewById(R.id.iv_circular_add).getVisibility());
    }

    @Test
    public void aCodeScannedOnTheClassPageFindsItsGoods() throws Exception {
        shop();
        click(R.id.two);
        until("饮料 休闲零食 粮油调味 矿泉水 碳酸饮料");
        until("农夫山泉矿泉水550ml 品牌：农夫山泉"); // the class's goods have come
        tap(visible(top().getWindow().getDecorView(), R.id.iv_scan));
        until(ScanAct.class);
        top().setResult(Activity.RESULT_OK, new Intent().putExtra("value", "6948195800019")); // the camera read 金龙鱼's bar code
        top().finish();
        // The list is expected to hold only the goods of the scanned code, with the class's goods
        // gone.
        until(() -> names().equals("金龙鱼调和油5L"));
    }

    @Test
    public void aSupplierWithoutClassesShowsAnEmptyClassBar() throws Exception {
        server.find("accounts", "userName", "shop1").addProperty("FGroupType", 6); // the classes in a bar on top
        // Every class row of supplier 1001 is removed, so the level-one class request answers with
        // an empty list.
        for (JsonElement c : server.where("goodsClasses", "supplierId", "1001")) server.table("goodsClasses").remove(c);
        shop();
        click(R.id.two);
        until(() -> server.requests.contains("/ydhgoodsgroup/getgoodsgrouplevel1"));
        // Twenty idles of the main looper, 15 ms apart, give the empty answer time to arrive and
        // be drawn before the check.
        for (int i = 0; i < 20; i++, Thread.sleep(15)) shadowOf(Looper.getMainLooper()).idle(); // the empty list is answered
        assertFalse(shown().contains("网络异常"));
    }
}
