/*
 * Opens the Me page with a balance set on the server and checks its counters. It then clicks each
 * menu entry or view in turn and checks which screen opens. An entry is found by its label when
 * the key is a String and by its view id otherwise. Each opened screen is finished and the main
 * screen awaited before the next click, so every click starts from the Me page.
 */
package com.oblania.ordergoods.szx.module.main;

import static org.junit.Assert.assertEquals;

import android.app.Activity;
import android.widget.TextView;

import com.oblania.ordergoods.R;
import com.oblania.ordergoods.szx.Screens;
import com.oblania.ordergoods.szx.module.me.*;
import com.oblania.ordergoods.szx.module.me.bill.*;
import com.oblania.ordergoods.szx.module.me.service.*;
import com.oblania.ordergoods.szx.module.me.setting.SettingAct;
import com.oblania.ordergoods.szx.module.supplier.SupplierInfoAct;

import org.junit.Test;

public class MeFraTest extends Screens {

    @Test
    public void profileCountersAndAMenuToEveryScreen() throws Exception {
        // 321.5 is expected back with two decimals, as 321.50.
        server.find("accounts", "orgaid", "2001").addProperty("FYfBal", 321.5);
        me();
        assertEquals("321.50", text(R.id.tv_balance));
        assertEquals("120", text(R.id.tv_integral));
        assertEquals("30", text(R.id.tv_income));
        assertEquals("城西便利店", text(R.id.tv_name));
        until("进货记录 2"); // two bills not seen yet
        Object[][] menu = {{"进货记录", GoodsRecordAct.class}, {"付款记录", PayRecordAct.class}, {"对账单", BillRecordAct.class},
                {"去付款", SettlementAct.class}, {"文档", DocAct.class}, {"收藏夹", CollectAct.class}, {"历史足迹", HistoryAct.class},
                {"企业信息", SupplierInfoAct.class}, {"设置", SettingAct.class}, {R.id.ll_balance, BillRecordAct.class},
                {R.id.ll_coupon, CouponAct.class}, {R.id.ll_integral, IntegralRecordAct.class}, {R.id.ll_income, GoldRecordAct.class},
                {R.id.iv_msg_1, MsgAct.class}, {R.id.iv_online_pay, PayAct.class}, {R.id.iv_settings, SettingAct.class}};
        for (Object[] m : menu) {
            if (m[0] instanceof String) click((String) m[0]);
            else meView((int) m[0]).performClick();
            // isInstance is used rather than class equality, so a subclass of the expected screen
            // also passes.
            until(() -> ((Class<?>) m[1]).isInstance(top()));
            top().finish();
            until(MainAct.class);
        }
    }

    /**
     * Reads a Me page view by id as text; a view that is not a TextView fails with a
     * ClassCastException.
     */
    private String text(int id) {
        return ((TextView) meView(id)).getText().toString();
    }
}
