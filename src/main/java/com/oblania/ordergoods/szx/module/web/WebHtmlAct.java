/*
 * Opens a page showing server-provided rich text. action passes an id, and onCreate fetches the
 * title and HTML for that id while a loading dialog is shown. The HTML is then loaded straight
 * into the WebView.
 */
package com.oblania.ordergoods.szx.module.web;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import com.oblania.ordergoods.szx.net.Api;
import com.oblania.ordergoods.szx.net.NetCallBack;
import com.oblania.ordergoods.szx.vo.ValueStrVo;

/**
 * 富文本页面：按 id 取得标题(FValue1)与 HTML(FValue2)并显示
 */
public class WebHtmlAct extends BaseWebAct {

    public static void action(int detailId, Context context) {
        Intent intent = new Intent(context, WebHtmlAct.class);
        intent.putExtra("detailId", detailId);
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        handleNet(Api.getApiService().getWebHtmlPageData(getIntent().getIntExtra("detailId", 0)), new NetCallBack<ValueStrVo>(mActivity) {
            @Override
            public void doSuccess(ValueStrVo vo) {
                setTitle(vo.getFValue1());
                // A null base URL leaves relative links and images in the HTML with no host to
                // resolve against.
                web.loadDataWithBaseURL(null, vo.getFValue2(), "text/html", "UTF-8", null);
            }
        });
    }

    @Override
    public boolean isShowTitleFromHtml() {
        // Returning false stops WebChromeClientProgress.onReceivedTitle from replacing the server
        // title with the HTML's own title.
        return false;
    }
}
