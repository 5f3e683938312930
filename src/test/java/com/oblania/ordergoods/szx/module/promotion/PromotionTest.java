/*
 * Tests promotions. The policy list leads to a sale page and to a mixed offer that puts the same
 * quantity of each goods in the cart, and the new-shop gift adds coupons. A brand page shows a
 * class's own goods when the class has no sub-classes. Results are checked in the server's cart,
 * coupon and goods tables.
 */
package com.oblania.ordergoods.szx.module.promotion;

import static org.junit.Assert.assertEquals;

import android.content.Intent;
import android.widget.TextView;

import com.google.gson.JsonObject;
import com.oblania.ordergoods.R;
import com.oblania.ordergoods.szx.Screens;
import com.oblania.ordergoods.szx.module.main.MainAct;

import org.junit.Test;

public class PromotionTest extends Screens {

    @Test
    public void policiesLeadToTheirGoodsAndTheMixedOfferFillsTheCart() throws Exception {
        machine("1001", "shop1", "123456");
        launch();
        click("同意");
        until(MainAct.class);
        open(new Intent(top(), PolicyAct.class), top()); // the home page's 政策 link
        until("饮料特价周 2条 2024-05-01至2099-12-31 矿泉水、可乐特价 买饼干送薯片");
        row(0).performClick();
        until(SaleAct.class);
        until("农夫山泉矿泉水550ml");
        // The policy listed 2 items, and the sale page shows both.
        assertEquals(2, list(top().getWindow().getDecorView()).getData().size());
        top().onBackPressed();
        row(2).performClick();
        until(MultiBuyGiftAct.class);
        until("奥利奥夹心饼干116g");
        until("一键全购");
        click(R.id.tv_go);
        until("每样购买数量");
        ((TextView) dialog().findViewById(R.id.et_amount)).setText("5"); // 5 of each goods
        dialog().findViewById(R.id.btn_confirm).performClick();
        until("提交成功");
        // Both goods of the offer get 5.
        for (String id : new String[]{"3004", "3005"}) assertEquals("5", server.find("cart", "FItemID", id).get("FQty").getAsString());
        click(R.id.tv_go);
        until("每样购买数量");
        ((TextView) dialog().findViewById(R.id.et_amount)).setText("2.5"); // a quantity with a decimal point
        dialog().findViewById(R.id.btn_confirm).performClick();
        // The decimal is kept as typed; the wait is on 3005, then 3004 is checked as well.
        until(() -> "2.5".equals(server.find("cart", "FItemID", "3005").get("FQty").getAsString()));
        assertEquals("2.5", server.find("cart", "FItemID", "3004").get("FQty").getAsString());
        open(new Intent(top(), GiftAct.class), top()); // the home page's new-shop gift link
        until("20 满200元可用");
        click(R.id.btn_get);
        until("领取成功，已放入我的优惠券");
        // The gift leaves two coupons whose from is newShop.
        assertEquals(2, server.where("coupons", "from", "newShop").size());
    }

    @Test
    public void aBrandsClassWithoutSubClassesShowsItsOwnGoods() throws Exception {
        // deepCopy leaves goods 3001 unchanged while the copy gets its own id, name and class 103.
        JsonObject vinegar = server.find("goods", "FItemID", "3001").deepCopy(); // a goods kept in the top class 粮油调味 itself
        vinegar.addProperty("FItemID", 3007);
        vinegar.addProperty("FName", "农夫山泉苹果醋500ml");
        vinegar.addProperty("FClassID", 103);
        server.table("goods").add(vinegar);
        shop();
        BrandAreaAct.action("农夫山泉", 0, top()); // the home page's brand link
        until("饮料 粮油调味 更多 矿泉水 农夫山泉矿泉水550ml");
        tap("粮油调味");
        // The wait only ends when the vinegar is shown and the water is gone.
        until(() -> shown().contains("农夫山泉苹果醋500ml") && !shown().contains("农夫山泉矿泉水550ml"));
    }
}
