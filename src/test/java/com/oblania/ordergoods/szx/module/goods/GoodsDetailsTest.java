/*
 * Opens goods details from the home banner or by item id. It checks units, prices, limits and the
 * cart, favourite and sold-out records that mine() reads from the server's tables. The first test
 * switches to the 24-bottle box, where one box costs 48.00 and 2 boxes make ¥96.00, then adds to
 * the cart and favourites and opens the second of two images. The second test checks that 6 packs
 * are refused under a limit of 5, and that a sold-out item can be registered only once.
 */
package com.oblania.ordergoods.szx.module.goods;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;

import android.support.v7.widget.RecyclerView;
import android.view.ViewGroup;

import com.google.gson.JsonObject;
import com.jalrovex.ui.banner.Banner;
import com.oblania.ordergoods.R;
import com.oblania.ordergoods.szx.Screens;
import com.oblania.ordergoods.szx.old.PreViewActivity;

import org.junit.Test;

public class GoodsDetailsTest extends Screens {

    @Test
    public void unitsPricesAddToCartFavouriteAndImages() throws Exception {
        shop();
        until("乐事原味薯片70g");
        // The banner's first child holds its pages, and that child's first page is the item
        // clicked.
        Banner banner = (Banner) find(top().getWindow().getDecorView(), v -> v instanceof Banner);
        ((ViewGroup) banner.getChildAt(0)).getChildAt(0).performClick(); // 农夫山泉
        until(GoodsDetailsAct.class);
        until("农夫山泉矿泉水550ml");
        until("瓶 箱(24瓶) 库存500瓶");
        click("箱(24瓶)");
        until("库存20箱");
        until("48.00");
        type(R.id.et_amount, "2");
        // 2 × 48.00 = 96.00 for two boxes.
        until("¥96.00");
        click(R.id.ll_add_cart);
        until("toast: 已加入购物车");
        JsonObject row = mine("cart", 3001);
        // FUnitEntryID is printed raw rather than as a string; unit entry 2 is the box chosen
        // above.
        assertEquals("2 2", row.get("FUnitEntryID") + " " + row.get("FQty").getAsString()); // 2 boxes
        click(R.id.ll_collect);
        until("toast: 已收藏");
        assertNotNull(mine("collects", 3001));

        ((RecyclerView) top().findViewById(R.id.rv_img)).getChildAt(1).performClick();
        until(PreViewActivity.class);
        until("2/2");
    }

    @Test
    public void overTheLimitIsRefusedAndSoldOutGoodsAreRegistered() throws Exception {
        shop();
        GoodsDetailsAct.action(3004, top());
        until("奥利奥夹心饼干116g");
        until("限购 每单限购5包");
        type(R.id.et_amount, "6");
        until("限购5包");
        click(R.id.ll_add_cart);
        until("toast: 限购5");
        // The refused amount leaves no cart row for item 3004.
        assertNull(mine("cart", 3004));

        GoodsDetailsAct.action(3003, top());
        until("雪碧330ml");
        until("缺货登记");
        click(R.id.ll_add_cart);
        until("toast: 已登记，到货后可在订货本中查看");
        assertNotNull(mine("noStockBook", 3003));
        // A second tap on the same button is refused.
        click(R.id.ll_add_cart);
        until("toast: 已登记过该商品");
    }
}
