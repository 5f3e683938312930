/*
 * Tests checkout for shop1. openSubmit fills the server cart, logs in and goes through the cart
 * tab to the submit screen. Each test then picks delivery, coupons, beans and balance, and checks
 * the amount to pay and what the server stored. Without arguments the cart holds goods 3001 and
 * 3005; a test may pass its own lines instead.
 */
package com.oblania.ordergoods.szx.module.order;

import static org.junit.Assert.assertEquals;

import android.view.View;
import android.widget.TextView;

import com.google.gson.JsonObject;
import com.oblania.ordergoods.R;
import com.oblania.ordergoods.szx.Screens;
import com.oblania.ordergoods.szx.module.main.CartTest;
import com.oblania.ordergoods.szx.module.main.MainAct;

import org.junit.Test;

public class OrderSubmitTest extends Screens {

    /** shop1 goes from its cart (96 + 30 yuan, or the chips alone) to checking the order. */
    private void openSubmit(int[]... cart) throws Exception {
        machine("1001", "shop1", "123456");
        // An empty varargs array means the two standard lines are used.
        CartTest.inCart(server, cart.length > 0 ? cart : new int[][]{{3001, 2, 2}, {3005, 8, 4}});
        launch();
        click("同意");
        until(MainAct.class);
        ((View) find(top().getWindow().getDecorView(), v -> v instanceof TextView && "购物车".contentEquals(((TextView) v).getText())).getParent()).performClick();
        until("去结算（");
        click(R.id.btn_submit);
        until(OrderSubmitAct.class);
        until("实付： ¥");
    }

    @Test
    public void pickUpWithCouponBeansAndBalance() throws Exception {
        openSubmit();
        click(R.id.ll_express);
        click("到店自提");
        click(R.id.ll_remark);
        ((TextView) dialog().findViewById(R.id.et_user_memo)).setText("下午来取");
        click("完成");
        click(R.id.cl_promotion);
        until(CouponSelectAct.class);
        until("满100元可用");
        // Row 1 is picked here; the last test shows this coupon needs at least 100.
        row(1).performClick(); // 10 yuan off 100
        until("已抵用： 10 ");
        click(R.id.ll_complete);
        until("(1张优惠券抵现10元）");
        click(R.id.cl_integral);
        until("(30金豆兑换0.30元）");
        click(R.id.cl_balance);
        // 126.00 − 10.00 coupon − 0.30 beans leaves 115.70, all of it taken from the balance, so
        // nothing is left to pay.
        until("实付： ¥0.00");
        click(R.id.btn_submit);
        click("确定");
        until("支付成功");
        JsonObject o = server.find("orders", "FRemark", "下午来取");
        assertEquals("待受理 到店自提 10.00 0.30 115.70 0.00", o.get("status").getAsString() + " " + o.get("FDeliveryStyle").getAsString() + " "
                + o.get("FCoupon").getAsString() + " " + o.get("FVRMoney").getAsString() + " " + o.get("FBalPayMent").getAsString() + " " + o.get("FPayMentAmount").getAsString());
        JsonObject a = server.find("accounts", "userName", "shop1");
        // The bean balance is used up, and the prepaid balance is checked as a string with two
        // decimals.
        assertEquals("384.30 0", a.get("FYfBal").getAsString() + " " + a.get("FJdBal").getAsString());
        assertEquals(1, server.find("coupons", "FCouponID", "C1").get("used").getAsInt());
        assertEquals(0, server.table("cart").size());
        // The 2 boxes of 24 bottles take 48 off the stock.
        assertEquals("452", server.find("goods", "FItemID", "3001").get("FStockQty").getAsString()); // 2 boxes of 24 bottles
    }

    @Test
    public void withoutBalanceTheOrderWaitsForWeChatWhichIsNotInstalled() throws Exception {
        openSubmit();
        click(R.id.btn_submit);
        until("确定支付？");
        click("确定");
        until("请先安装微信");
        // Without balance the order is stored unpaid at the full 126.00, waiting for WeChat.
        assertEquals("待付款", server.find("orders", "FOrderAmount", "126.00").get("status").getAsString());
    }

    @Test
    public void aCouponNeedsItsMinimumAmount() throws Exception {
        openSubmit(new int[]{3005, 8, 4});
        click(R.id.cl_promotion);
        until("满100元可用");
        row(1).performClick();
        // The chips alone come to 30 yuan, under the 100 minimum, so this coupon is refused.
        until("订单未满100元，不能使用该券");
        row(2).performClick();
        until("抵用： 5 完成");
        click(R.id.ll_complete);
        // 30.00 less the 5-yuan coupon.
        until("实付： ¥25.00");
    }
}
