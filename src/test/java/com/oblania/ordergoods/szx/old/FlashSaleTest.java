/*
 * Drives the flash-sale screen end to end: it starts the app, accepts the prompt and opens the
 * screen from the main activity. It then checks the session tabs and goods, switches sessions, and
 * fails the next goods request during a pull-down refresh.
 */
package com.oblania.ordergoods.szx.old;

import static org.junit.Assert.assertTrue;

import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;

import com.oblania.ordergoods.R;
import com.oblania.ordergoods.szx.Screens;
import com.oblania.ordergoods.szx.module.main.MainAct;

import org.junit.Test;

public class FlashSaleTest extends Screens {

    @Test
    public void theRunningSessionOpensAndAnotherCanBeChosen() throws Exception {
        machine("1001", "shop1", "123456");
        launch();
        click("同意");
        until(MainAct.class);
        BuyOnTimeActivity.action(top()); // the home page's 限时抢购
        until("今日秒杀 10:00 已结束 00:00 抢购中 10:00 即将开抢"); // the running session is chosen
        until("农夫山泉矿泉水550ml 已抢10箱 20% ¥ 40.00 /箱 ¥48.00 马上抢 乐事原味薯片70g 已抢100袋 100% ¥ 5.50 /袋 ¥7.50 已抢光");
        ((ViewGroup) top().findViewById(R.id.ll_buy_one_time_kind)).getChildAt(2).performClick();
        until("明日秒杀");
        until("金龙鱼调和油5L 已抢0桶 0% ¥ 59.90 /桶 ¥69.90 即将开抢");
        server.failNext.put("/ydhcxpage/buyontimegoods", 1); // pulled to refresh while the server fails
        View list = top().findViewById(R.id.lv_often_buy);
        for (int action : new int[]{MotionEvent.ACTION_DOWN, MotionEvent.ACTION_MOVE, MotionEvent.ACTION_MOVE, MotionEvent.ACTION_UP})
            list.dispatchTouchEvent(MotionEvent.obtain(0, 0, action, 100, action == MotionEvent.ACTION_DOWN ? 10 : 400, 0));
        assertTrue(shown().contains("正在刷新…"));
        // The counter back at 0 shows the failed request was made, and the indicator must also be
        // gone, so the failure has to end the refresh.
        until(() -> server.failNext.get("/ydhcxpage/buyontimegoods") == 0 && !shown().contains("正在刷新…"));
    }
}
