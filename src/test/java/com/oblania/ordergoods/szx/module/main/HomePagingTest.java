package com.oblania.ordergoods.szx.module.main;

import static org.junit.Assert.assertEquals;

import com.google.gson.JsonParser;
import com.oblania.ordergoods.szx.Screens;
import com.oblania.ordergoods.szx.module.main.vo.HomeItemVo;

import org.junit.Test;

/** HomeFra, a ListLoadMoreFra: its server rows come ten at a time after the last row it has (_prevrowid). */
public class HomePagingTest extends Screens {

    /**
     * Every page request is counted, the empty one after the last page too.
     */
    long pages() {
        return server.requests.stream().filter("/ydhhomepage/getpagev2"::equals).count();
    }

    int rows() {
        return list(top().getWindow().getDecorView()).getData().size();
    }

    @Test
    public void scrollingToTheEndAppendsTheNextPageUntilTheLast() throws Exception {
        // Supplier 1003's rows are replaced by 25 notices, so the pages hold 10, 10 and 5.
        server.table("homeRows").asList().removeIf(r -> r.getAsJsonObject().get("supplierId").getAsString().equals("1003"));
        for (int i = 1; i <= 25; i++)
            server.table("homeRows").add(JsonParser.parseString("{'supplierId':'1003','pageId':-1,'FRowType':2,"
                    + "'FLinkContext':[{'FPageTitle':'公告" + i + "','FLinkType':0}]}"));
        machine("1003", "jn01", "888888");
        launch();
        click("同意");
        until(() -> top() instanceof MainAct && rows() >= 10);
        for (int n : new int[]{20, 25}) {
            // The index one past the data is the load-more row.
            row(rows()); // the load-more row at the end
            until(() -> rows() >= n); // the next page may follow at once while the end is still in sight
        }
        // The fourth request answers nothing and shows 没有更多数据.
        row(25);
        until("没有更多数据");
        // Scrolling to the end again must not ask for another page.
        row(25);
        assertEquals(4, pages()); // 10 + 10 + 5 + none
        assertEquals("公告25", ((HomeItemVo) list(top().getWindow().getDecorView()).getItem(24)).getFLinkContext().get(0).getFPageTitle());
    }
}
