package com.oblania.ordergoods.szx.module.main;

import static org.junit.Assert.assertTrue;

import android.support.v7.widget.RecyclerView;
import android.view.ViewGroup;

import com.google.gson.JsonParser;
import com.jalrovex.ui.banner.Banner;
import com.oblania.ordergoods.R;
import com.oblania.ordergoods.szx.Screens;
import com.oblania.ordergoods.szx.module.goods.GoodsDetailsAct;
import com.oblania.ordergoods.szx.module.goods.GoodsListAct;
import com.oblania.ordergoods.szx.module.goods.GoodsMoreAct;
import com.oblania.ordergoods.szx.module.order.QuickOrderAct;

import org.junit.Test;

public class HomeTest extends Screens {

    @Test
    public void goodsSectionsLinksAndBanners() throws Exception {
        // The link is appended to the third row's pictures; it is clicked last and opens
        // QuickOrderAct.
        server.table("homeRows").get(2).getAsJsonObject().getAsJsonArray("FLinkContext") // a link with no goods of its own
                .add(JsonParser.parseString("{FImageUrl:'uploads/logo.png',FLinkType:19,FPageTitle:'快捷订单',FLinkContext:[]}"));
        shop();
        until("欢迎光临鲜丰食品批发，满200元免运费");
        until("乐事原味薯片70g"); // the section of 休闲零食, the best selling first
        // Order is checked by position in the shown text.
        assertTrue(shown().indexOf("乐事原味薯片70g") < shown().indexOf("奥利奥夹心饼干116g"));
        tap("查看更多");
        until(GoodsMoreAct.class);
        until("休闲零食");
        until(() -> names().equals("奥利奥夹心饼干116g 乐事原味薯片70g"));
        top().finish();
        until(MainAct.class);
        tap("乐事原味薯片70g");
        until(GoodsDetailsAct.class);
        until("乐事原味薯片70g");
        // Opening the details records goods 3005 in the server's history.
        assertTrue(mine("history", 3005) != null); // a view the Me page's history lists
        top().finish();
        until(MainAct.class);

        // the picture row: hot goods of 休闲零食, narrowed by its sub-classes
        ((RecyclerView) visibleRow(2).findViewById(R.id.recyclerView)).getChildAt(1).performClick();
        until(GoodsListAct.class);
        until("饼干 膨化食品");
        until(() -> names().equals("乐事原味薯片70g 奥利奥夹心饼干116g")); // best selling first
        tap("饼干");
        until(() -> names().equals("奥利奥夹心饼干116g"));
        top().finish();
        until(MainAct.class);

        // the banner's second picture opens a page of its own (CustomAct)
        Banner banner = (Banner) find(top().getWindow().getDecorView(), v -> v instanceof Banner);
        ((ViewGroup) banner.getChildAt(0)).getChildAt(1).performClick();
        until(CustomAct.class);
        until("夏日饮品");
        until("农夫山泉矿泉水550ml");
        top().finish();
        until(MainAct.class);

        ((RecyclerView) visibleRow(2).findViewById(R.id.recyclerView)).getChildAt(2).performClick();
        until(QuickOrderAct.class);
    }
}
