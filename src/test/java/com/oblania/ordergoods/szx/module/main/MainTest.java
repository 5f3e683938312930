/*
 * Walks the main screen: a cart row seeded on the fake server drives the cart-tab badge, and the
 * class tab becomes selected. The new-user gift dialog is then shown and dismissed, and back must
 * be pressed twice to leave.
 */
package com.oblania.ordergoods.szx.module.main;

import static org.junit.Assert.assertTrue;

import com.google.gson.JsonObject;
import com.oblania.ordergoods.R;
import com.oblania.ordergoods.szx.Screens;

import org.junit.Test;

public class MainTest extends Screens {

    @Test
    public void tabsCartBadgeGiftsAndBackTwiceToLeave() throws Exception {
        // A selected cart row for goods 3001 with quantity 3, added before shop() so that the
        // first cart load counts it.
        JsonObject row = new JsonObject();
        row.addProperty("supplierId", "1001");
        row.addProperty("orgaid", "2001");
        row.addProperty("FID", 1);
        row.addProperty("FItemID", 3001);
        row.addProperty("FUnitEntryID", 1);
        row.addProperty("FQty", "3");
        row.addProperty("FSelected", 1);
        server.table("cart").add(row);
        shop();
        until("分类 " + mine("cart").size() + " 购物车 我"); // the badge on the cart tab counts the server's cart
        click(R.id.two); // 分类: the account's class page (FGroupType 1)
        until("饮料 休闲零食 粮油调味");
        assertTrue(top().findViewById(R.id.two).isSelected());

        MainAct.showNewUserPreSend();
        until("dialog: 2箱农夫山泉矿泉水价值48元");
        dialog().findViewById(R.id.tv_iknow).performClick();
        assertTrue(dialog() == null);

        // The first back only warns with a toast, and the second finishes the last screen in the
        // stack.
        top().onBackPressed();
        until("toast: 再次点击返回退出");
        assertTrue(!top().isFinishing());
        top().onBackPressed();
        assertTrue(screens.get(screens.size() - 1).isFinishing());
    }
}
