/*
 * Holds a parsed API response: a status code string, a message and a typed payload. There are no
 * setters, so values come from the constructor or from a JSON parser.
 */
package com.jalrovex.rx.http;

/**
 * 接口统一返回：{"code":"1","msg":"","data":...}，code为"1"时成功
 */
public class ResponseVo<T> {
    private String code;
    private String msg;
    private T data;

    public ResponseVo(String code, String msg, T data) {
        this.code = code;
        this.msg = msg;
        this.data = data;
    }

    public String getCode() {
        return code;
    }

    public String getMsg() {
        return msg;
    }

    public T getData() {
        return data;
    }
}
