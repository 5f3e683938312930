/*
 * Two entry points: one opens a web screen for a URL and title, the other loads a URL in a WebView
 * that is never shown.
 */
package com.oblania.ordergoods.szx.module.web;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.webkit.WebView;

import com.oblania.ordergoods.szx.module.web.setting.WebUtils;
import com.oblania.ordergoods.szx.module.web.setting.WebViewClientHandle;

public class WebAct extends BaseWebAct {

    /**
     * Puts the URL and title under the extra keys that BaseWebAct reads in onCreate.
     */
    public static void action(String url, String title, Context context) {
        Intent intent = new Intent(context, WebAct.class);
        intent.putExtra(WEB_URL, url);
        intent.putExtra(WEB_TITLE, title);
        context.startActivity(intent);
    }

    /**
     * The WebView is built here but never added to a layout and no reference is kept, so the page
     * loads off-screen under the same settings and WebViewClientHandle.
     */
    public static void action(final String url, Activity mContext) {
        WebView web = new WebView(mContext);
        WebUtils.setting(web.getSettings());
        web.clearCache(true);
        web.setWebViewClient(new WebViewClientHandle(mContext));
        web.loadUrl(url);
    }

}
