/*
 * An OkHttp interceptor that logs each outgoing request's method, URL and body, passes the request
 * on, then logs the status, URL, elapsed milliseconds and response body.
 */
package com.oblania.ordergoods.szx.net;

import com.jalrovex.common.component.PLog;

import java.io.IOException;

import okhttp3.Interceptor;
import okhttp3.Request;
import okhttp3.Response;

import okio.Buffer;

/**
 * 打印请求与返回
 */
public class LogInterceptor implements Interceptor {
    @Override
    public Response intercept(Chain chain) throws IOException {
        Request request = chain.request();
        String body = "";
        if (request.body() != null) {
            Buffer buffer = new Buffer();
            request.body().writeTo(buffer);
            // Masks field values whose name contains an underscore and ends in pwd or psw:
            // user_pwd=abc&x=1 is logged as user_pwd=***&x=1.
            body = buffer.readUtf8().replaceAll("(_\\w*(pwd|psw)=)[^&]*", "$1***");// 密码不进日志
        }
        PLog.e(String.format("--> %s %s %s", request.method(), request.url(), body));

        long start = System.currentTimeMillis();
        Response response = chain.proceed(request);
        PLog.e(String.format("<-- %d %s (%dms) %s", response.code(), request.url(),
                System.currentTimeMillis() - start, response.peekBody(Long.MAX_VALUE).string()));
        return response;
    }
}
