/*
 * Tests the team pages reached from TeamAct: member totals, one member's purchases and bill, and
 * the list of new members with calling and marking as read. It also covers the certificate and the
 * promotion poster with saving and sharing. Each page is opened by a direct intent or a click and
 * checked by the text it shows. The second test gives the account a portrait first and waits for
 * Glide to load it.
 */
package com.oblania.ordergoods.szx.module.me.team;

import static org.junit.Assert.assertEquals;

import android.content.Intent;
import android.widget.ImageView;

import com.bumptech.glide.load.resource.drawable.GlideDrawable;
import com.oblania.ordergoods.R;
import com.oblania.ordergoods.szx.Screens;
import com.oblania.ordergoods.szx.module.me.bill.BillDetailsAct;
import com.oblania.ordergoods.szx.module.main.MainAct;

import org.junit.Test;

import cn.jiguang.share.android.api.JShareInterface;
import cn.jiguang.share.android.api.ShareParams;
import cn.jiguang.share.wechat.WechatMoments;

public class TeamTest extends Screens {

    @Test
    public void membersTheirPurchasesAndTheNewOnes() throws Exception {
        machine("1001", "shop1", "123456");
        launch();
        click("同意");
        until(MainAct.class);
        open(new Intent(top(), TeamAct.class), top()); // nothing in the app opens it
        click(R.id.ll_team);
        until(TeamMemberAct.class);
        until("成员：4 积分：25 收入：12.96"); // direct members' done orders 4.80 + 7.20, an indirect one's 0.96
        row(1).performClick(); // 张三超市
        until(MemberGoodsRecordAct.class);
        // Two orders for this member; the first, 139.80, is 2 × 69.90 as the bill below shows.
        until("共：2单 收入：4.80 积分：9 订单号：XS20240520001 进货金额：¥139.80");
        row(0).performClick();
        until(BillDetailsAct.class);
        until("№：XS20240520001 进货");
        until("金龙鱼调和油5L 数量：2桶 单价：69.90 金额：139.80");
        // Three backs leave bill details, the member's records and the member list, returning to
        // TeamAct.
        top().onBackPressed();
        top().onBackPressed();
        top().onBackPressed();
        click(R.id.ll_count);
        until(MemberJoinAct.class);
        until("全部\n（4） 直接推广\n（3） 间接推广\n（1） 赵六烟酒"); // newest first
        // The phone button of the first row starts a dial intent, caught in outside.
        item(0, R.id.tv_tel).performClick();
        until(() -> outside != null);
        assertEquals("tel:13811110003", outside.getDataString()); // the dialer
        row(0).performClick();
        // Opening a row adds one reader to that member's readBy on the server.
        until(() -> server.find("teamMembers", "id", "3103").getAsJsonArray("readBy").size() == 1); // marked read
        open(new Intent(top(), CertificateAct.class), top()); // MeFra's 授权证书
        until("ID：FX2001 姓名：城西便利店 电话：13800000001 地址：杭州市西湖区文三路100号 农夫山泉 区域代理");
        open(new Intent(top(), ExtendAct.class), top()); // MeFra's 我要推广
        until(() -> ((ImageView) top().findViewById(R.id.iv_share)).getDrawable() != null); // the poster
        click(R.id.btn_save);
        until("已保存！");
        click(R.id.btn_share);
        dialog().findViewById(R.id.ll_wechat_circle).performClick();
        // The first recorded share; its platform and image URL are checked together in one joined
        // string.
        ShareParams shared = JShareInterface.shares.get(0);
        assertEquals(WechatMoments.Name + " " + server.url() + "/uploads/logo.png", shared.toMap().get("platform") + " " + shared.toMap().get("imageUrl"));
    }

    @Test
    public void theCertificateShowsTheShopsPortrait() throws Exception {
        // Set before the 我 page opens so the certificate finds a portrait to load.
        server.find("accounts", "orgaid", "2001").addProperty("portrait", "uploads/logo.png");
        me();
        meView(R.id.tv_auth).performClick();
        until(CertificateAct.class);
        until("ID：FX2001 姓名：城西便利店 电话：13800000001");
        until(() -> ((ImageView) top().findViewById(R.id.iv_portrait)).getDrawable() instanceof GlideDrawable); // loaded, not the default
    }
}
