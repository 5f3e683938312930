/*
 * Carries an event code and optional payload fields through RxBus. Each constructor chains to a
 * shorter one, so code is always set. Fields not passed keep their defaults: null for references
 * and 0 for position.
 */
package com.jalrovex.rx.rxbus;

/**
 * RxBus的事件，code区分事件类型
 */
public class MsgEvent<T> {
    private final int code;
    private T object;
    private int position;
    private String id;
    private String key;
    private String value;

    public MsgEvent(int code) {
        this.code = code;
    }

    public MsgEvent(T object, int code) {
        this(code);
        this.object = object;
    }

    public MsgEvent(T object, int position, int code) {
        this(object, code);
        this.position = position;
    }

    public MsgEvent(T object, int position, String id, int code) {
        this(object, position, code);
        this.id = id;
    }

    /**
     * value comes before key in this argument list.
     */
    public MsgEvent(String value, String key, int code) {
        this(code);
        this.value = value;
        this.key = key;
    }

    public int getCode() {
        return code;
    }

    public T getObject() {
        return object;
    }

    public int getPosition() {
        return position;
    }

    public String getId() {
        return id;
    }

    public String getKey() {
        return key;
    }

    public String getValue() {
        return value;
    }
}
