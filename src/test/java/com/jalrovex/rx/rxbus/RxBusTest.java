/*
 * Tests the RxBus singleton. A subscriber registered for a code receives only events posted with
 * that code, in posting order. Delivery happens on the thread named by observeOn, even for posts
 * from another thread, and stops after disposal. Data set by the poster reaches the subscriber
 * unchanged.
 */
package com.jalrovex.rx.rxbus;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.os.Looper;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.util.ArrayList;
import java.util.List;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;

@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class RxBusTest {

    @Test
    public void subscriberGetsOnlyEventsOfItsCodeOnMainThread() throws InterruptedException {
        final List<MsgEvent> got = new ArrayList<>();
        // 订阅方式同MainAct：register(1005)后在主线程处理
        Disposable d = RxBus.getInstance().register(1005).observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<MsgEvent>() {
                    @Override
                    public void accept(MsgEvent event) {
                        // Runs at delivery: the worker thread's post must also arrive on the main
                        // looper.
                        assertEquals(Looper.getMainLooper(), Looper.myLooper());
                        got.add(event);
                    }
                });
        // Only the events with code 1005 should pass; the bare 1001 event and the four-argument
        // event with code 1006 are filtered out.
        RxBus.getInstance().post(new MsgEvent(1001));
        RxBus.getInstance().post(new MsgEvent(7, 1005));
        RxBus.getInstance().post(new MsgEvent<>(3, 2, "41", 1006));
        Thread worker = new Thread(new Runnable() {
            @Override
            public void run() {
                // Posting from another thread checks that observeOn moves delivery to the main
                // thread.
                RxBus.getInstance().post(new MsgEvent(8, 1005));
            }
        });
        worker.start();
        // Joining ensures the worker's event is queued before the looper runs.
        worker.join();
        // Events passed through observeOn wait on the main looper until it is idled here.
        shadowOf(Looper.getMainLooper()).idle();
        d.dispose();
        // Posted after dispose, so it must not be counted.
        RxBus.getInstance().post(new MsgEvent(9, 1005));
        shadowOf(Looper.getMainLooper()).idle();

        // Exactly the 7 and the 8, in the order they were posted.
        assertEquals(2, got.size());
        assertEquals(7, got.get(0).getObject());
        assertEquals(8, got.get(1).getObject());
    }

    @Test
    public void eventReachesSubscriberWithItsData() {
        final List<MsgEvent> got = new ArrayList<>();
        // got is read right after post with no looper run, so without observeOn delivery must
        // happen during post.
        Disposable d = RxBus.getInstance().register(1002).subscribe(new Consumer<MsgEvent>() {
            @Override
            public void accept(MsgEvent event) {
                got.add(event);
            }
        });
        // CartFra：数量改变，通知分类页（值、商品id）
        RxBus.getInstance().post(new MsgEvent("3.5", "1024", 1002));
        // Disposing before the asserts keeps this subscription from seeing later tests' events on
        // the shared singleton.
        d.dispose();
        // The value and the key come from the first two constructor arguments.
        assertEquals("3.5", got.get(0).getValue());
        assertEquals("1024", got.get(0).getKey());
    }
}
