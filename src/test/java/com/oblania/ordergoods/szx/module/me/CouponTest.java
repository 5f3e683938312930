/*
 * Adds two coupons copied from C1, one past its limit and one used, and then checks the coupon
 * page's counts, sum and tabs. After that it opens the point and gold detail pages from the Me
 * page.
 */
package com.oblania.ordergoods.szx.module.me;

import com.google.gson.JsonObject;
import com.oblania.ordergoods.R;
import com.oblania.ordergoods.szx.Screens;
import com.oblania.ordergoods.szx.module.main.MainAct;

import org.junit.Test;

public class CouponTest extends Screens {

    @Test
    public void couponsByStatePointsAndGold() throws Exception {
        coupon("C8", "2020-01-31", 0, "过年红包");
        coupon("C9", "2099-12-31", 1, "开业红包");
        me();
        until("15.00"); // the unused coupons' sum on the Me page
        meView(R.id.ll_coupon).performClick();
        until("优惠券 未使用（2） 已过期（1） 已使用（1） 可用优惠券合计：¥15.00");
        until("满100元可用");
        click("已过期（1）");
        until("过年红包 有效期至2020-01-31");
        click("已使用（1）");
        until("开业红包 有效期至2099-12-31");
        top().finish();
        until(MainAct.class);
        meView(R.id.ll_integral).performClick();
        until("积分明细 可用：120积分 总收入：129积分 总支出：9积分 XS20240510002 -9 2024-05-10 120 积分抵扣");
        until("注册赠送 +100 2024-04-20");
        top().finish();
        until(MainAct.class);
        meView(R.id.ll_income).performClick();
        until("金豆明细 可用：30金豆 总收入：30金豆 总支出：0金豆 XS20240501001 +30 2024-05-01 30 进货送金豆");
    }

    /**
     * Deep-copies coupon C1 so that every other field matches it and only the id, limit date, used
     * flag and text differ. The copy is appended to the server's coupons.
     */
    private void coupon(String id, String limit, int used, String text) {
        JsonObject c = server.find("coupons", "FCouponID", "C1").deepCopy();
        c.addProperty("FCouponID", id);
        c.addProperty("FLimitDate", limit);
        c.addProperty("used", used);
        c.addProperty("FCouponText", text);
        server.table("coupons").add(c);
    }
}
