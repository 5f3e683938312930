/*
 * Tests the quick order table. Goods bought before are listed, and a quantity typed on the key pad
 * goes into the server cart with the keystrokes kept as a memo. The cart filter then shows only
 * that line, and settling opens checkout. The second test makes the class-list request fail once
 * and checks that the tabs still load goods.
 */
package com.oblania.ordergoods.szx.module.order;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;

import com.google.gson.JsonObject;
import com.oblania.ordergoods.R;
import com.oblania.ordergoods.szx.Screens;
import com.oblania.ordergoods.szx.module.main.MainAct;

import org.junit.Test;

public class QuickOrderTest extends Screens {

    @Test
    public void fillTheTableFromGoodsBoughtBeforeAndSettle() throws Exception {
        machine("1001", "shop1", "123456");
        launch();
        click("同意");
        until(MainAct.class);
        open(new Intent(top(), QuickOrderAct.class), top());
        until("乐事原味薯片70g"); // bought before
        row(0).performClick();
        until("农夫山泉矿泉水550ml ¥2.00/瓶");
        for (String key : new String[]{"2", "+", "3", "完成"}) {
            click(key);
            // Runs the main looper after each key so its handling finishes before the next key is
            // pressed.
            shadowOf(Looper.getMainLooper()).idle();
        }
        // 5 bottles at ¥2.00 each.
        until("¥10.00");
        JsonObject line = server.find("cart", "FItemID", "3001");
        // 2 + 3 is stored as quantity 5, with the typed expression as the memo.
        assertEquals("5 2+3", line.get("FQty").getAsString() + " " + line.get("FQtyMemo").getAsString());
        click(R.id.tv_cart); // only what is in the cart
        until(() -> list(top().getWindow().getDecorView()).getData().size() == 1);
        click(R.id.tv_settle);
        until(OrderSubmitAct.class);
        until("实付： ¥10.00");
    }

    @Test
    public void theTabsWorkWithoutTheClassList() throws Exception {
        machine("1001", "shop1", "123456");
        launch();
        click("同意");
        until(MainAct.class);
        // Only the next call to this path fails.
        server.failNext.put("/ydhgoodsgroup/getmaxgrouplevel", 1); // the class popup cannot be made
        open(new Intent(top(), QuickOrderAct.class), top());
        until("网络异常，请稍后重试");
        click(R.id.fl_collect);
        click(R.id.fl_often);
        until("乐事原味薯片70g");
    }
}
