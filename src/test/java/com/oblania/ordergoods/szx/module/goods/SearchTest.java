/*
 * Walks a search from the hot terms through a result list sorted by price and filtered by brand.
 * It then checks the search history the server keeps and clears it. Next it replaces the orders
 * that mine("orders") returns with three orders made by order() and opens the often-bought screen.
 * That screen's first page lists the last order's goods, and its second the goods counted over
 * every order that was not cancelled.
 */
package com.oblania.ordergoods.szx.module.goods;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.oblania.ordergoods.R;
import com.oblania.ordergoods.szx.Screens;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

import java.time.Duration;

public class SearchTest extends Screens {

    @Test
    public void searchSortFilterHistoryAndOftenBought() throws Exception {
        shop();
        click(R.id.tv_search);
        until(GoodsSearchAct.class);
        until("热门搜索 可乐 薯片 矿泉水");
        type(R.id.et_search, "零食");
        click(R.id.tv_search);
        until(GoodsSearchListAct.class);
        // The results start with 奥利奥 first; rb_price puts the cheaper 乐事 first.
        until(() -> names().equals("奥利奥夹心饼干116g 乐事原味薯片70g"));
        click(R.id.rb_price); // cheapest first
        until(() -> names().equals("乐事原味薯片70g 奥利奥夹心饼干116g"));
        click(R.id.rb_1); // 品牌
        until(() -> find(popup(), v -> v instanceof TextView && "乐事".contentEquals(((TextView) v).getText())) != null);
        // Picking 奥利奥 and then 确定 applies the brand filter, leaving one result.
        tap(popup(), "奥利奥");
        tap(popup(), "确定");
        until(() -> names().equals("奥利奥夹心饼干116g"));
        // The term typed is stored in the server's searchHistory table.
        assertEquals("零食", mine("searchHistory").get(0).getAsJsonObject().get("FValue").getAsString());

        click(R.id.tv_search); // search again: the history is there, and clears
        until(GoodsSearchAct.class);
        until("历史搜索 零食 热门搜索");
        click(R.id.iv_del);
        until(() -> mine("searchHistory").size() == 0 && !shown().contains("零食"));
        // Two finishes close the result list and the search screen, leaving MainAct on top.
        top().finish();
        top().finish();
        until(com.oblania.ordergoods.szx.module.main.MainAct.class);

        // often bought: the last order's goods, then the goods ordered most often (cancelled orders do not count)
        for (JsonElement e : mine("orders")) server.table("orders").remove(e);
        // The last order (05-08) holds 3005 and 3002, the first page's list. Over completed orders
        // 3002 counts twice and 3001 and 3005 once each, while 3006 appears only in the cancelled
        // order and is left out. This gives the second page's list.
        order("2024-05-01 10:00:00", "已完成", 3002, 3001);
        order("2024-05-08 10:00:00", "已完成", 3005, 3002);
        order("2024-05-09 10:00:00", "已取消", 3006);
        ((RecyclerView) visibleRow(2).findViewById(R.id.recyclerView)).getChildAt(0).performClick();
        until(GoodsOftenAct.class);
        until("我最近购买的 我经常购买的");
        until(() -> names().equals("乐事原味薯片70g 可口可乐330ml"));
        tap("我经常购买的");
        ViewPager pager = (ViewPager) find(top().getWindow().getDecorView(), v -> v instanceof ViewPager);
        for (int frame = 0; frame < 50; frame++) { // the page slides in: frames are not drawn here, so step them
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20));
            pager.computeScroll();
        }
        until(() -> names().equals("可口可乐330ml 农夫山泉矿泉水550ml 乐事原味薯片70g"));
    }

    /** The filter bar's showing popup. */
    private static View popup() {
        // Robolectric's shadow of the application keeps the popup window shown last.
        return shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView();
    }

    /**
     * Builds an order for supplier 1001 and organisation 2001, with one goods entry holding only
     * FItemID for each id given, and adds it straight to the server's orders table.
     */
    private void order(String time, String status, int... items) {
        JsonArray goods = new JsonArray();
        for (int id : items) goods.add(JsonParser.parseString("{\"FItemID\":" + id + "}"));
        JsonObject o = new JsonObject();
        o.addProperty("supplierId", "1001");
        o.addProperty("orgaid", "2001");
        o.addProperty("status", status);
        o.addProperty("FOrderTime", time);
        o.add("goods", goods);
        server.table("orders").add(o);
    }
}
