/*
 * Tests the recharge screen reached from the Me page and the card holder screen. The first test
 * types an amount, confirms, and checks that the recharge row is left unpaid on the server while
 * the balance stays the same. The second checks that an empty amount is refused when the minimum
 * is zero, and the third adds and deletes card holders. last() reads the newest row of a server
 * table.
 */
package com.oblania.ordergoods.szx.module.me;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.widget.TextView;

import com.google.gson.JsonObject;
import com.oblania.ordergoods.R;
import com.oblania.ordergoods.szx.Screens;

import org.junit.Test;

import java.time.Duration;

public class RechargeTest extends Screens {

    @Test
    public void aRechargeMeetsWeChatAndStaysUnpaid() throws Exception {
        me();
        meView(R.id.iv_online_pay).performClick();
        until("账户余额：¥500.00");
        row(2).performClick(); // 其他金额
        ((TextView) dialog().findViewById(R.id.et_amount)).setText("1500");
        // Typing 1500 shows 1650 usable, so 150 is added on top; the server row checked below
        // records the same three amounts.
        assertEquals("可用：1650", ((TextView) dialog().findViewById(R.id.tv_usable)).getText().toString());
        dialog().findViewById(R.id.tv_confirm).performClick();
        until("确定支付？");
        click("确定");
        until("请先安装微信！");
        JsonObject r = last("recharges");
        // FPayID stays 0 because the flow stopped at the install notice before any payment.
        assertEquals("1500.00 150.00 1650.00 0", r.get("FCzAmount").getAsString() + " " + r.get("FZsAmount").getAsString()
                + " " + r.get("FSumAmount").getAsString() + " " + r.get("FPayID").getAsString());
        // The balance of 500 does not change while the recharge is unpaid.
        assertEquals(500.0, server.find("accounts", "orgaid", "2001").get("FYfBal").getAsDouble(), 0);
        dialog().dismiss();
        click(R.id.tv_record);
        until(RechargeRecordAct.class);
        until("微信支付 2024-04-28 10:20 200.00 210.00");
        // Only one record is listed, even though the table also holds the new unpaid row.
        assertEquals(1, list(top().getWindow().getDecorView()).getData().size()); // the unpaid one is no record
    }

    @Test
    public void anAmountLeftEmptyIsRefusedWhenThereIsNoMinimum() throws Exception {
        // With the minimum at 0, the empty amount passes the dialog and is only refused after the
        // submit confirmation.
        server.find("rechargeSets", "supplierId", "1001").addProperty("FMinValue", "0");
        me();
        meView(R.id.iv_online_pay).performClick();
        until("账户余额：¥500.00");
        row(2).performClick(); // 其他金额
        dialog().findViewById(R.id.tv_confirm).performClick(); // nothing typed
        until("确定提交订单？");
        click("确定");
        until("toast: 请输入充值金额");
        // The table still holds only its seeded row.
        assertEquals(1, server.table("recharges").size());
    }

    @Test
    public void cardHoldersAreAddedAndDeleted() throws Exception {
        me();
        // nothing in the app opens CardAct: it runs from its own intent
        open(new Intent(top(), CardAct.class), top());
        until("王小明");
        click(R.id.ll_add);
        ((TextView) dialog().findViewById(R.id.et_name)).setText("李四");
        dialog().findViewById(R.id.btn_confirm).performClick();
        until("王小明 删除 李四");
        item(0, R.id.ll_del).performClick();
        until(() -> !shown().contains("王小明"));
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1)); // the rows' move and fade end
        until("选择持卡人 李四 删除 添加持卡人");
        assertEquals("李四", last("cards").get("FOwner").getAsString());
        assertEquals(1, server.where("cards", "orgaid", "2001").size());
    }

    /**
     * Returns the last row of a table as an object; an empty table makes get(-1) throw.
     */
    private JsonObject last(String table) {
        return server.table(table).get(server.table(table).size() - 1).getAsJsonObject();
    }
}
