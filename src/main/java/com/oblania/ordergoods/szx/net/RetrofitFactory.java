/*
 * Builds Retrofit instances on one shared OkHttpClient with 15-second connect, write and read
 * timeouts, using Gson for bodies and RxJava2 for calls. A system property can redirect every
 * service's base URL to another server.
 */
package com.oblania.ordergoods.szx.net;

import java.util.concurrent.TimeUnit;

import okhttp3.HttpUrl;
import okhttp3.OkHttpClient;

import retrofit2.Retrofit;
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory;
import retrofit2.converter.gson.GsonConverterFactory;

public class RetrofitFactory {
    /** 设置后替换所有服务器地址的协议、主机与端口，如 http://127.0.0.1:34567 */
    public static final String SERVER_PROPERTY = "ordergoods.server";

    private static OkHttpClient okHttpClient;

    /**
     * 公共的 OkHttpClient，各服务在它的基础上定制
     */
    public static OkHttpClient getOkHttpClient() {
        // The client is created on the first call and returned unchanged afterwards.
        if (okHttpClient == null) {
            okHttpClient = new OkHttpClient.Builder()
                    .connectTimeout(15, TimeUnit.SECONDS)
                    .writeTimeout(15, TimeUnit.SECONDS)
                    .readTimeout(15, TimeUnit.SECONDS)
                    .build();
        }
        return okHttpClient;
    }

    public static Retrofit getRetrofit(String baseUrl, OkHttpClient client) {
        return new Retrofit.Builder()
                .baseUrl(replaceServer(baseUrl))
                .client(client)
                .addConverterFactory(GsonConverterFactory.create())
                .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
                .build();
    }

    /**
     * 设置了 ordergoods.server 时，把地址的协议、主机与端口换成它的，路径不变；未设置时原样返回
     */
    public static String replaceServer(String url) {
        String server = System.getProperty(SERVER_PROPERTY);
        // An unset or empty property leaves the URL as given.
        if (server == null || server.isEmpty()) return url;
        // HttpUrl.get throws IllegalArgumentException when the property is not a valid http or
        // https URL.
        HttpUrl target = HttpUrl.get(server);
        // Only scheme, host and port are replaced, so the path and its trailing slash survive,
        // which Retrofit needs in a base URL. port() returns the scheme's default port when the
        // property gives none, for example 80 for http.
        return HttpUrl.get(url).newBuilder()
                .scheme(target.scheme())
                .host(target.host())
                .port(target.port())
                .build().toString();
    }
}
