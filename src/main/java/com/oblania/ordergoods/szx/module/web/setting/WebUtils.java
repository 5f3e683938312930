/*
 * Applies the shared WebView settings: JavaScript and DOM storage on, pages fitted to the screen
 * width, UTF-8 as the default text encoding, and http content allowed inside https pages.
 */
package com.oblania.ordergoods.szx.module.web.setting;

import android.webkit.WebSettings;

/**
 * WebView 设置
 */
public class WebUtils {

    public static void setting(WebSettings settings) {
        settings.setJavaScriptEnabled(true);
        settings.setDomStorageEnabled(true);
        settings.setUseWideViewPort(true);
        settings.setLoadWithOverviewMode(true);
        settings.setDefaultTextEncodingName("UTF-8");
        settings.setMixedContentMode(WebSettings.MIXED_CONTENT_ALWAYS_ALLOW);
    }
}
