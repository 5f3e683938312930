/*
 * Drives the progress bar from the WebView's load progress. When the activity allows it, the page
 * title is also copied into the activity title.
 */
package com.oblania.ordergoods.szx.module.web.setting;

import android.view.View;
import android.webkit.WebChromeClient;
import android.webkit.WebView;
import android.widget.ProgressBar;

import com.oblania.ordergoods.szx.module.web.BaseWebAct;

/**
 * 显示加载进度，并按网页标题设置页面标题
 */
public class WebChromeClientProgress extends WebChromeClient {

    private final ProgressBar progress;
    private final BaseWebAct act;

    public WebChromeClientProgress(ProgressBar progress, BaseWebAct act) {
        this.progress = progress;
        this.act = act;
    }

    @Override
    public void onProgressChanged(WebView view, int newProgress) {
        progress.setProgress(newProgress);
        // Any value below 100 shows the bar, and 100 hides it with GONE so it frees its space. For
        // example, 40 keeps the bar visible and 100 removes it.
        progress.setVisibility(newProgress < 100 ? View.VISIBLE : View.GONE);
    }

    @Override
    public void onReceivedTitle(WebView view, String title) {
        if (act.isShowTitleFromHtml()) {
            act.setTitle(title);
        }
    }
}
