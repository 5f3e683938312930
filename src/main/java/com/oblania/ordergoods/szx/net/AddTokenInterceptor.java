/*
 * Adds the current user's supplier id and user id as query parameters to each request passing
 * through, and skips either one the URL already carries.
 */
package com.oblania.ordergoods.szx.net;

import com.oblania.ordergoods.szx.model.UserModel;
import com.oblania.ordergoods.szx.vo.UserVo;

import java.io.IOException;

import okhttp3.HttpUrl;
import okhttp3.Interceptor;
import okhttp3.Request;
import okhttp3.Response;

/**
 * 给供货商服务的请求加上当前用户的供货商 id(_ydhid)与用户 id(_orgaid)，接口里已显式传入的不再加
 */
public class AddTokenInterceptor implements Interceptor {
    @Override
    public Response intercept(Chain chain) throws IOException {
        Request request = chain.request();
        UserVo user = UserModel.getUser();

        HttpUrl url = request.url();
        HttpUrl.Builder builder = url.newBuilder();
        // For example, ?a=1 becomes ?a=1&_ydhid=<supplierId>&_orgaid=<userId>, while ?_ydhid=7
        // keeps 7 and only gains _orgaid.
        if (url.queryParameter("_ydhid") == null) builder.addQueryParameter("_ydhid", user.getSupplierId());
        if (url.queryParameter("_orgaid") == null) builder.addQueryParameter("_orgaid", user.getId());
        return chain.proceed(request.newBuilder().url(builder.build()).build());
    }
}
