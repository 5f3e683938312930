/*
 * Opens the message centre from the Me page and checks each type with its unread count and newest
 * message. It then opens the first type and checks that only that type's message is marked read on
 * the server.
 */
package com.oblania.ordergoods.szx.module.me;

import static org.junit.Assert.assertEquals;

import com.oblania.ordergoods.R;
import com.oblania.ordergoods.szx.Screens;

import org.junit.Test;

public class MsgTest extends Screens {

    @Test
    public void typesWithUnreadCountsThenReadingATypeMarksItRead() throws Exception {
        me();
        meView(R.id.iv_msg_1).performClick();
        until("消息中心 1 订单消息 2024-05-21 09:00 订单已送达 1 促销活动 2024-05-18 08:00 饮料整箱特惠"); // with unread badges
        row(0).performClick();
        until(MsgDetailsAct.class);
        until("订单消息 2024-05-21 09:00 订单已送达 您的订单XS20240520003已送达，欢迎评价。 2024-05-10 15:30 订单已发货");
        assertEquals(1, server.find("messages", "msgId", "2").get("read").getAsInt());
        assertEquals(0, server.find("messages", "msgId", "3").get("read").getAsInt());
    }
}
