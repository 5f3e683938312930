/*
 * Tests the distribution screens on the fake server after logging in as shop1. The first test adds
 * a bank card, draws 5 of the 7.96 available through it, and reads the monthly member and
 * distributor counts. The second checks that a malformed card number keeps the form open and saves
 * nothing. The third adds 22 members split between the shop and one of its distributors and checks
 * that a search keeps its filter over every page. searchAllPages and members read the member list
 * on the top screen.
 */
package com.oblania.ordergoods.szx.module.me.distribution;

import static org.junit.Assert.assertEquals;

import android.content.Intent;
import android.widget.TextView;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.oblania.ordergoods.R;
import com.oblania.ordergoods.szx.Screens;
import com.oblania.ordergoods.szx.module.main.MainAct;
import com.oblania.ordergoods.szx.module.me.distribution.vo.MemberVo;

import org.junit.Test;

public class DistributionTest extends Screens {

    @Test
    public void addACardDrawCashAndSeeTheMembersMonthByMonth() throws Exception {
        machine("1001", "shop1", "123456");
        launch();
        click("同意");
        until(MainAct.class);
        open(new Intent(top(), DistributionAct.class), top()); // MeFra's "我的分销"
        until("12.96 元 25 积分 可提现： 7.96"); // 4.80 + 7.20 from two members' orders, 0.96 from a distributor's member; 5.00 drawn
        click(R.id.ll_card);
        until(BandCardAct.class);
        click(R.id.btn_add);
        until(BandCardHandleAct.class);
        type(R.id.et_name, "王小明");
        type(R.id.et_bank, "工商银行");
        type(R.id.et_account, "6222020200001234");
        click(R.id.btn_save);
        until("工商银行 6222020200001234 王小明");
        assertEquals("王小明", server.find("bankCards", "FAccounting", "6222020200001234").get("FOwner").getAsString());
        top().onBackPressed();
        until(DistributionAct.class);
        click(R.id.tv_withdraw);
        until("可提现：7.96元");
        dialog().findViewById(R.id.tv_bank).performClick(); // choose the card
        // Choosing the card opens BandCardAct, and row 0 is only clicked once its single card has
        // loaded.
        until(() -> top() instanceof BandCardAct && list(top().getWindow().getDecorView()).getData().size() == 1);
        row(0).performClick();
        until("工商银行 6222020200001234");
        ((TextView) dialog().findViewById(R.id.et_amount)).setText("5");
        dialog().findViewById(R.id.btn_confirm).performClick();
        until("提现申请已提交");
        // 7.96 less the 5 drawn now leaves 2.96.
        until("可提现： 2.96");
        JsonObject w = server.find("withdrawals", "FStatus", "1");
        assertEquals("5.00", w.get("FAmount").getAsString());
        // The bank is stored with the last four digits of the account, here 1234.
        assertEquals("工商银行 1234", w.get("FBank").getAsString());
        click(R.id.ll_draw_cash_order);
        until("10.00"); // drawn in all
        until("5.00 已申请 工商银行 1234 " + w.get("FBillNO").getAsString());
        top().onBackPressed();
        click(R.id.tv_member_order_count_monthly);
        until("2024-05 7.20 283.80 2");
        row(0).performClick();
        until(MemberCount.class);
        until("王记便利 13811110001 1 144.00 1 7.20 张三超市 13811110002 2 139.80 1 0.00"); // ranked by what they bought in May
        top().onBackPressed();
        // The two backs close the member count and then the monthly list, returning to
        // DistributionAct.
        top().onBackPressed();
        click(R.id.ll_distributor_profit); // 分销商收益
        until(DistributorCountAct.class);
        until("暂无数据"); // this month's answer has come
        // A start date is typed first; the search icon then opens a dialog whose complete button
        // runs the query.
        type(R.id.tv_time_1, "2024-05-01");
        click(R.id.iv_search);
        dialog().findViewById(R.id.tv_complete).performClick();
        until("张三超市 2024-05-20 08:40 成交金额：139.80 收益：0.00 王记便利 2024-05-06 09:00 成交金额：144.00 收益：7.20");
    }

    @Test
    public void aWrongCardNumberIsRefusedAndNothingIsKept() throws Exception {
        machine("1001", "shop1", "123456");
        launch();
        click("同意");
        until(MainAct.class);
        // BandCardAct is opened through its own static action, not from DistributionAct.
        BandCardAct.action(false, top(), 1000);
        until(BandCardAct.class);
        click(R.id.btn_add);
        until(BandCardHandleAct.class);
        type(R.id.et_name, "王小明");
        type(R.id.et_bank, "工商银行");
        // The account has a dash and too few digits, so the form refuses it.
        type(R.id.et_account, "6222-02");
        click(R.id.btn_save);
        until("请填写持卡人、开户行和正确的卡号");
        assertEquals(BandCardHandleAct.class, top().getClass());
        assertEquals(0, server.table("bankCards").size());
    }

    @Test
    public void aSearchKeepsItsFilterOnTheNextPages() throws Exception {
        // Ids run from 3201 to 3222, and the phone's last two digits are i zero-padded (01 to 22),
        // so no two members share a phone.
        for (int i = 1; i <= 22; i++) // 新店1-11 the shop's own members, 新店12-22 those of its distributor 王记便利
            server.table("teamMembers").add(JsonParser.parseString(String.format("{supplierId:'1001',id:'%d',parent:'%s',FName:'新店%d',"
                    + "FPhone:'139000000%02d',joined:'2024-05-01'}", 3200 + i, i <= 11 ? "2001" : "3101", i, i)));
        machine("1001", "shop1", "123456");
        launch();
        click("同意");
        until(MainAct.class);
        open(new Intent(top(), MemberAct.class), top()); // DistributionAct's 我的会员
        searchAllPages(1);
        DistributorMemberAct.action("", "分销商成员", top()); // DistributionAct's 分销商成员
        until(DistributorMemberAct.class);
        searchAllPages(12);
    }

    /** Searches 新店 and scrolls to the end: the eleven members from 新店first, none else. */
    private void searchAllPages(int first) throws Exception {
        // Waits for the first page to load before opening the search dialog.
        until(() -> members().length() > 0);
        click(R.id.tv_search);
        type(dialog(), R.id.et_user_memo, "新店");
        dialog().findViewById(R.id.tv_complete).performClick();
        // The expected start is 新店 plus first followed by a space, so a list starting with 新店12
        // does not pass for first 1.
        until(() -> members().startsWith("新店" + first + " "));
        // Each pass scrolls to the position just past the loaded rows, so another page is
        // requested until the no-more-data text appears.
        until(() -> {
            row(list(top().getWindow().getDecorView()).getData().size());
            return shown().contains("没有更多数据");
        });
        StringBuilder all = new StringBuilder();
        // For first 12 this builds 新店12 through 新店22, each followed by a space, matching how
        // members() joins the names.
        for (int i = first; i < first + 11; i++) all.append("新店").append(i).append(' ');
        assertEquals(all.toString(), members());
    }

    private String members() {
        StringBuilder sb = new StringBuilder();
        // Each row is cast to MemberVo.Data, and a space follows every name, the last one
        // included.
        for (Object m : list(top().getWindow().getDecorView()).getData()) sb.append(((MemberVo.Data) m).getFName()).append(' ');
        return sb.toString();
    }
}
