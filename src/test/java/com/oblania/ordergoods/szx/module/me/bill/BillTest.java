/*
 * Tests the statement, purchase and payment records, the settle screen and the document list, all
 * reached from the Me page against the fake server. Settling picks a bill by its head and submits,
 * then checks that the pay row is written unpaid while the bill's open amount stays. A bill whose
 * open amount changes on the server after it is picked is refused, and nothing is written.
 * Documents are shared through JShareInterface, whose recorded shares the tests count, and a
 * failed download is reported by toast. close() finishes screens until the wanted one is on top.
 */
package com.oblania.ordergoods.szx.module.me.bill;

import static org.junit.Assert.assertEquals;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.oblania.ordergoods.R;
import com.oblania.ordergoods.szx.Screens;
import com.oblania.ordergoods.szx.module.main.MainAct;

import org.junit.Test;

import cn.jiguang.share.android.api.JShareInterface;

public class BillTest extends Screens {

    @Test
    public void statementDetailsAndRecords() throws Exception {
        me();
        click("对账单");
        until("共3笔进货，1笔付款");
        until("进货：312.00 实付：96.00");
        row(2).performClick(); // XS20240510002
        until(BillDetailsAct.class);
        until("№：XS20240510002 进货 2024-05-10 合计：122.00 送货上门");
        until("可口可乐330ml 数量：1箱 单价：72.00 金额：72.00");
        close(MainAct.class);
        click("进货记录");
        until("共4笔");
        // Opening the purchase records marks the unseen bill as seen on the server.
        assertEquals(1, server.find("bills", "FBillNo", "XS20240520003").get("seen").getAsInt());
        type(R.id.et_search, "雪碧");
        click(R.id.tv_search);
        until("共2笔");
        close(MainAct.class);
        click("付款记录");
        until("共1笔 实付金额：96.00 抹零：0.00");
        until("№：FK20240502001 2024-05-02 96.00 0.00 微信支付");
    }

    @Test
    public void settlingBillsMeetsWeChatAndADocumentIsShared() throws Exception {
        me();
        click("去付款");
        until("共3单 未结算合计：216.00");
        // The click is retried inside the wait, so the first row's head is pressed again until the
        // selection text appears.
        until(() -> {
            item(0, R.id.v_click_head).performClick();
            return shown().contains("已选1单：¥122.00");
        });
        click(R.id.btn_pay);
        until("确定支付？");
        click("确定");
        until("请先安装微信！");
        JsonObject pay = server.table("settlePays").get(0).getAsJsonObject();
        assertEquals("122.00 0", pay.get("FAmount").getAsString() + " " + pay.get("paid").getAsString());
        assertEquals(122.0, server.find("bills", "FBillNo", "XS20240510002").get("FUnCpl").getAsDouble(), 0);
        dialog().dismiss();
        close(MainAct.class);
        click("文档");
        until("价格表 订货须知.txt");
        row(0).performClick();
        until("2024年5月价格表.txt");
        row(0).performClick();
        dialog().findViewById(R.id.iv_share).performClick();
        until(() -> JShareInterface.shares.size() == 1);
        assertEquals("price-2024-05.txt", JShareInterface.shares.get(0).toMap().get("title"));
    }

    @Test
    public void aFailedDownloadIsToldAndAnEmptyDocumentIsShared() throws Exception {
        server.table("docs").add(JsonParser.parseString(
                "{supplierId:'1001',FFileID:4,FParentID:0,FType:2,FAttrib:6,FName:'空白.txt',FPath:'docs/empty.txt',text:''}"));
        // The next request for the notice file fails once, so sharing the second row shows the
        // download failure.
        server.failNext.put("/docs/notice.txt", 1);
        me();
        click("文档");
        until("空白.txt");
        row(1).performClick();
        dialog().findViewById(R.id.iv_share).performClick();
        until("toast: 下载失败");
        row(2).performClick();
        dialog().findViewById(R.id.iv_share).performClick();
        until(() -> JShareInterface.shares.size() == 1);
        // A document with empty text is still shared, titled by the last part of its path.
        assertEquals("empty.txt", JShareInterface.shares.get(0).toMap().get("title"));
    }

    @Test
    public void aBillSettledMeanwhileIsRefused() throws Exception {
        me();
        click("去付款");
        until("共3单");
        item(2, R.id.v_click_head).performClick();
        until("已选1单：¥144.00");
        // Changing FUnCpl after the bill was picked means the picked 144.00 no longer matches the
        // server.
        server.find("bills", "FBillNo", "XS20240520003").addProperty("FUnCpl", 44.0); // paid in part elsewhere
        click(R.id.btn_pay);
        click("确定");
        until("toast: 单据XS20240520003的未结金额已变化，请刷新");
        // A refused pay leaves the settlePays table empty.
        assertEquals(0, server.table("settlePays").size());
    }

    private void close(Class<?> to) throws Exception {
        while (!to.isInstance(top())) top().finish();
        until(() -> to.isInstance(top()));
    }
}
