/*
 * Base screen that shows a URL and title, passed as Intent extras, in a WebView with a progress
 * bar. onCreate sets up the WebView settings, clients and cache before the first load. onNewIntent
 * reuses the same screen and WebView for a new URL. The back key walks the page history before
 * closing the screen, and onDestroy tears down the WebView.
 */
package com.oblania.ordergoods.szx.module.web;

import android.content.Intent;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.ProgressBar;

import butterknife.BindView;

import com.oblania.ordergoods.R;
import com.oblania.ordergoods.szx.base.BaseAct;
import com.oblania.ordergoods.szx.module.web.setting.WebChromeClientProgress;
import com.oblania.ordergoods.szx.module.web.setting.WebUtils;
import com.oblania.ordergoods.szx.module.web.setting.WebViewClientHandle;

public abstract class BaseWebAct extends BaseAct {

    /**
     * These are the extra keys that WebAct.action writes and that onCreate and onNewIntent read;
     * if either extra is absent, url or title ends up null.
     */
    protected static final String WEB_URL = "web_url";
    protected static final String WEB_TITLE = "web_title";

    @BindView(R.id.progress)
    ProgressBar progress;
    @BindView(R.id.web)
    protected WebView web;

    protected String title;
    protected String url;

    @Override
    protected int getContentView() {
        return R.layout.act_web;
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // Copies the new Intent's data into the stored Intent, so later getIntent() calls see the
        // new data while the old extras stay in place.
        getIntent().setData(intent.getData());
        url = intent.getStringExtra(WEB_URL);
        title = intent.getStringExtra(WEB_TITLE);
        init();
    }

    /**
     * 加载网页链接
     */
    private void init() {
        // Uses the url and title fields, so callers must set them first; both onCreate and
        // onNewIntent do this before calling init.
        setTitle(title);
        web.loadUrl(url);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        //获取焦点
        web.requestFocusFromTouch();
        // Settings, cache clearing and both clients are applied before init() runs, so the first
        // page load already reports progress and goes through WebViewClientHandle.
        WebUtils.setting(web.getSettings());
        web.clearCache(true);
        web.setWebChromeClient(new WebChromeClientProgress(progress, this));
        web.setWebViewClient(new WebViewClientHandle(this));

        url = getIntent().getStringExtra(WEB_URL);
        title = getIntent().getStringExtra(WEB_TITLE);
        init();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back goes to the previous page in the WebView's history and consumes the key; only when
        // there is no history does the default back handling close the screen.
        if ((keyCode == KeyEvent.KEYCODE_BACK) && web.canGoBack()) {
            web.goBack();
            return true;
        }

        return super.onKeyDown(keyCode, event);
    }

    @Override
    protected void onDestroy() {
        if (web != null) {
            // 先移除窗口中的视图，再销毁 WebView
            ((ViewGroup) getWindow().getDecorView()).removeAllViews();
            web.destroy();
        }
        super.onDestroy();
    }

    /**
     * Returns true for every screen unless a subclass overrides it.
     */
    public boolean isShowTitleFromHtml() {
        return true;
    }

}
