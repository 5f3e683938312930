package com.oblania.ordergoods.szx.net;

import android.os.Looper;

import com.jalrovex.rx.http.ResponseVo;
import com.oblania.ordergoods.szx.component.Helper;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.io.IOException;
import java.net.SocketException;
import java.util.ArrayList;
import java.util.List;

import io.reactivex.Flowable;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

/**
 * Each test waits at most about 2 s for end(); if it never comes, the assertions below run on
 * whatever arrived.
 */
@RunWith(RobolectricTestRunner.class)
public class NetCallBackTest {

    private final List<String> calls = new ArrayList<>();

    private void handle(Flowable<ResponseVo<String>> flowable) throws InterruptedException {
        // A one-element array lets the anonymous callback set the flag, since a plain local would
        // have to be effectively final.
        final boolean[] ended = {false};
        Helper.handleNet(flowable, new NetCallBack<String>() {
            @Override
            public void doSuccess(String vo) {
                calls.add("success " + vo);
            }

            @Override
            public void end() {
                super.end();
                ended[0] = true;
            }
        });
        // Polls up to 200 × 10 ms (about 2 s), running queued main-looper tasks each round so
        // callbacks posted there execute; it stops early once end() has run.
        for (int i = 0; i < 200 && !ended[0]; i++) {
            Thread.sleep(10);
            shadowOf(Looper.getMainLooper()).idle();
        }
    }

    @Test
    public void successHandsTheDataOn() throws Exception {
        // In these tests, code "1" counts as success and "0" as a refusal whose message is
        // toasted.
        handle(Flowable.just(new ResponseVo<>("1", "", "order 7")));
        assertEquals("[success order 7]", calls.toString());
        assertNull(ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void refusalShowsTheServersMessage() throws Exception {
        handle(Flowable.just(new ResponseVo<String>("0", "账号或密码错误", null)));
        assertEquals(0, calls.size());
        assertEquals("账号或密码错误", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void networkErrorShowsTheNetworkMessage() throws Exception {
        handle(Flowable.<ResponseVo<String>>error(new IOException("unreachable")));
        assertEquals(0, calls.size());
        assertEquals("网络异常，请稍后重试", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void aConnectionResetAgainAndAgainIsRetriedThreeTimesThenShown() throws Exception {
        final int[] tries = {0};
        handle(Flowable.defer(() -> {
            tries[0]++;
            return Flowable.<ResponseVo<String>>error(new SocketException("Connection reset"));
        }));
        // defer runs its supplier on every subscription, so 4 is the first attempt plus three
        // retries.
        assertEquals(4, tries[0]);
        assertEquals("网络异常，请稍后重试", ShadowToast.getTextOfLatestToast());
    }
}
