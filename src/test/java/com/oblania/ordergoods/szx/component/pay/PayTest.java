/*
 * Follows an unpaid order from the order list into its details and tries the three payment ways in
 * turn. UnionPay must be started with the order's transaction number TN50030, while Alipay and
 * WeChat must each report that their app is not installed. Afterwards the server's order 5003 must
 * still be 待付款, with one recorded 云闪付 payment of 276.00.
 */
package com.oblania.ordergoods.szx.component.pay;

import static org.junit.Assert.assertEquals;

import com.google.gson.JsonObject;
import com.oblania.ordergoods.R;
import com.oblania.ordergoods.szx.Screens;
import com.oblania.ordergoods.szx.module.main.MainAct;
import com.oblania.ordergoods.szx.module.me.order.OrderAct;
import com.oblania.ordergoods.szx.module.order.OrderDetailsAct;
import com.unionpay.UPPayAssistEx;

import org.junit.Test;

public class PayTest extends Screens {

    @Test
    public void unionPayAlipayAndWeChatMeetTheirStandInsAndTheOrderStaysUnpaid() throws Exception {
        machine("1003", "jn01", "888888");
        launch();
        click("同意");
        until(MainAct.class);
        // The list opened by getIntent(1, …) must show order DD202612055003, whose pay button is
        // on row 0.
        open(OrderAct.getIntent(1, top()), top());
        until("DD202612055003");
        item(0, R.id.tv_pay).performClick();
        until(OrderDetailsAct.class);
        until("状态：待付款");
        click(R.id.btn_pay);
        until("选择支付方式");
        dialog().findViewById(R.id.ll_unionPay).performClick();
        until(() -> UPPayAssistEx.startedTns.contains("TN50030"));
        // btn_pay is pressed again before each way, so that dialog() returns a payment sheet to
        // choose from.
        click(R.id.btn_pay);
        dialog().findViewById(R.id.ll_ali).performClick();
        until("请先安装支付宝");
        click(R.id.btn_pay);
        dialog().findViewById(R.id.ll_wechat).performClick();
        until("请先安装微信");
        JsonObject o = server.find("orders", "FInterID", "5003");
        assertEquals("待付款", o.get("status").getAsString());
        // Only the first payments entry is checked; its way and amount are joined with a space.
        assertEquals("云闪付 276.00", o.getAsJsonArray("payments").get(0).getAsJsonObject().get("way").getAsString() + " "
                + o.getAsJsonArray("payments").get(0).getAsJsonObject().get("amount").getAsString());
    }
}
