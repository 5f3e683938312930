/*
 * One process-wide event bus built on a serialized PublishProcessor. post pushes any object, and
 * register returns a stream of the MsgEvents whose code matches.
 */
package com.jalrovex.rx.rxbus;

import io.reactivex.Flowable;
import io.reactivex.functions.Predicate;
import io.reactivex.processors.FlowableProcessor;
import io.reactivex.processors.PublishProcessor;

/**
 * 事件总线：post发出的MsgEvent交给register了同一code的订阅者
 */
public class RxBus {
    private static final RxBus INSTANCE = new RxBus();
    /**
     * toSerialized serializes onNext calls made from different threads.
     */
    private final FlowableProcessor<Object> bus = PublishProcessor.create().toSerialized();

    public static RxBus getInstance() {
        return INSTANCE;
    }

    public void post(Object event) {
        bus.onNext(event);
    }

    public Flowable<MsgEvent> register(final int code) {
        return bus.ofType(MsgEvent.class).filter(new Predicate<MsgEvent>() {
            @Override
            public boolean test(MsgEvent event) {
                return event.getCode() == code;
            }
        }).onBackpressureBuffer();
    }
}
