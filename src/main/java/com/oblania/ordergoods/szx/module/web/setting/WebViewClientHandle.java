/*
 * Keeps http and https navigation inside the WebView and hands every other scheme to the system as
 * an ACTION_VIEW intent.
 */
package com.oblania.ordergoods.szx.module.web.setting;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;
import android.webkit.WebResourceRequest;
import android.webkit.WebView;
import android.webkit.WebViewClient;

/**
 * 网页内链接处理：http(s) 在本页打开，其它协议（电话、微信、支付宝等）交给系统应用
 */
public class WebViewClientHandle extends WebViewClient {

    private final Activity activity;

    public WebViewClientHandle(Activity activity) {
        this.activity = activity;
    }

    @Override
    public boolean shouldOverrideUrlLoading(WebView view, WebResourceRequest request) {
        Uri uri = request.getUrl();
        String scheme = uri.getScheme();
        // A URL without a scheme also takes the intent path, because equalsIgnoreCase on null
        // returns false.
        if ("http".equalsIgnoreCase(scheme) || "https".equalsIgnoreCase(scheme)) {
            // Returning false lets the WebView load the page itself.
            return false;
        }
        try {
            activity.startActivity(new Intent(Intent.ACTION_VIEW, uri));
        } catch (ActivityNotFoundException e) {
            // 未安装对应应用
        }
        // Returning true tells the WebView not to load the URL, including when no app could open
        // it and the exception was ignored.
        return true;
    }
}
