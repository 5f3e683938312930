/*
 * Tests favourites and the viewed-goods history. Two goods pages are opened and one is favourited
 * and later unfavourited, with the favourites and history lists checked in between against the
 * server's collects table.
 */
package com.oblania.ordergoods.szx.module.me.service;

import static org.junit.Assert.assertEquals;

import com.oblania.ordergoods.R;
import com.oblania.ordergoods.szx.Screens;
import com.oblania.ordergoods.szx.module.goods.GoodsDetailsAct;
import com.oblania.ordergoods.szx.module.goods.vo.GoodsVo;
import com.oblania.ordergoods.szx.module.main.MainAct;

import org.junit.Test;

import java.util.List;

public class CollectTest extends Screens {

    @Test
    public void aFavouriteFromTheGoodsDetailsAndTheViewedGoodsAreListed() throws Exception {
        me();
        details(3002);
        details(3001);
        click(R.id.ll_collect);
        until("已收藏");
        assertEquals(1, server.where("collects", "orgaid", "2001").size());
        close();
        click("收藏夹");
        until(CollectAct.class);
        until("收藏夹 农夫山泉矿泉水550ml");
        close();
        click("历史足迹");
        until(HistoryAct.class);
        until("历史足迹 农夫山泉矿泉水550ml");
        List<?> viewed = list(top().getWindow().getDecorView()).getData(); // the last viewed first
        // Goods 3002 was viewed before 3001, so it comes second.
        assertEquals("可口可乐330ml", ((GoodsVo) viewed.get(1)).getFName());
        close();
        details(3001);
        click(R.id.ll_collect);
        until("已取消收藏");
        assertEquals(0, server.where("collects", "orgaid", "2001").size());
    }

    /**
     * Opens the details page for itemId and waits until the goods name stored in the server's
     * goods table is shown.
     */
    private void details(int itemId) throws Exception {
        GoodsDetailsAct.action(itemId, top());
        until(GoodsDetailsAct.class);
        until(server.find("goods", "FItemID", String.valueOf(itemId)).get("FName").getAsString());
    }

    /**
     * Finishes whatever is on top until the main screen is reached, so the next click lands on the
     * 我 page's entries.
     */
    private void close() throws Exception {
        while (!(top() instanceof MainAct)) top().finish();
        until(MainAct.class);
    }
}
