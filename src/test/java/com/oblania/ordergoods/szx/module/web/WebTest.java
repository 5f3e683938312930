/*
 * Tests the two web screens: a rich-text page built from a stored HTML snippet, a URL loaded in
 * the web view, and a page the server no longer has. The web view's shadow reports what was
 * loaded.
 */
package com.oblania.ordergoods.szx.module.web;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.webkit.WebView;

import com.oblania.ordergoods.R;
import com.oblania.ordergoods.szx.Screens;
import com.oblania.ordergoods.szx.module.main.MainAct;

import org.junit.Test;

public class WebTest extends Screens {

    @Test
    public void aRichTextPageAndALinkOpenInTheWebView() throws Exception {
        machine("1001", "shop1", "123456");
        launch();
        click("同意");
        until(MainAct.class);
        WebHtmlAct.action(5, top()); // a home page advert
        until("夏季订货会");
        // The snippet goes through loadDataWithBaseURL, not through a URL.
        assertEquals("<h3>夏季订货会</h3><p>6月1日起整箱饮料九折</p>", shadowOf((WebView) top().findViewById(R.id.web)).getLastLoadDataWithBaseURL().data);
        WebAct.action("https://example.com/notice.html", "公告", top());
        until(WebAct.class);
        until("公告");
        // The link is loaded exactly as given.
        assertEquals("https://example.com/notice.html", shadowOf((WebView) top().findViewById(R.id.web)).getLastLoadedUrl());
        WebHtmlAct.action(6, top()); // a page the supplier has taken down
        until("页面不存在");
    }
}
