/*
 * Drives a start that comes from a tapped push notification. The intent carries the push's JSON
 * under JMessageExtra. After consent and login, the home tab must open the promotion page named in
 * the push extras and show the push's title and content as a notice over the home. The test then
 * reads what JPushInterface recorded as the opened message id, alias and tags. tab() clicks the
 * parent view of a tab's label rather than the label itself.
 */
package com.oblania.ordergoods.szx.component;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import com.oblania.ordergoods.szx.Screens;
import com.oblania.ordergoods.szx.module.ApiRecordAct;
import com.oblania.ordergoods.szx.module.main.MainAct;
import com.oblania.ordergoods.szx.module.promotion.SaleAct;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

import cn.jpush.android.api.JPushInterface;

public class PushTest extends Screens {

    @Test
    public void aTappedPromotionPushOpensItsPageAfterLoggingIn() throws Exception {
        // Supplier 1001 with the remembered account shop1 and its password, so agreeing leads
        // straight to the main screen and no login form is filled in.
        machine("1001", "shop1", "123456");
        // the push a test hands in: the notification tapped opens ApiRecordAct
        open(new Intent(RuntimeEnvironment.getApplication(), ApiRecordAct.class).putExtra("JMessageExtra",
                "{\"msg_id\":\"m88\",\"rom_type\":0,\"n_title\":\"饮料特价\",\"n_content\":\"矿泉水、可乐特价中\","
                        + "\"n_extras\":{\"typeId\":3,\"promotionId\":1,\"id\":701,\"guid\":\"g88\"}}"), null);
        until("同意");
        click("同意");
        until(MainAct.class);
        until("首页");
        tab("我");
        until("城西便利店");
        tab("首页"); // the home shows what the push brought when it shows again
        // The promotion page opens only after the home tab is shown a second time, here on
        // returning from the 我 tab.
        until(SaleAct.class);
        until("特价专区 农夫山泉矿泉水550ml"); // promotion 701's goods
        until("dialog: 关闭 饮料特价 矿泉水、可乐特价中"); // and the push's notice over the home
        // These three values are what the app handed to the push library after the tap and the
        // login.
        assertEquals("m88", JPushInterface.openedMsgId);
        assertEquals("jp2001", JPushInterface.alias);
        assertTrue(JPushInterface.tags.contains("1001"));
    }

    /**
     * find walks the top screen's decor view for the first TextView whose text equals name, and
     * clicks that view's parent.
     */
    void tab(String name) {
        ((View) find(top().getWindow().getDecorView(), v -> v instanceof TextView && name.contentEquals(((TextView) v).getText())).getParent()).performClick();
    }
}
