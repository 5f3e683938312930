/*
 * Opens a screen that hosts a HomeFra for a given page type, under a title supplied by the caller.
 */
package com.oblania.ordergoods.szx.module.main;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import com.oblania.ordergoods.R;
import com.oblania.ordergoods.szx.base.BaseAct;

/**
 * 自定义图文页：后台按 pageType 配置的首页版块页面
 */
public class CustomAct extends BaseAct {

    /**
     * Stores the title under "title" and the page type under "value"; onCreate reads the same keys
     * back.
     */
    public static void action(String title, int pageType, Context context) {
        Intent intent = new Intent(context, CustomAct.class);
        intent.putExtra("title", title);
        intent.putExtra("value", pageType);
        context.startActivity(intent);
    }

    @Override
    protected int getContentView() {
        return R.layout.act_custom;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setTitle(getIntent().getStringExtra("title"));
        // A missing extra falls back to page type 0.
        displayFra(HomeFra.newInstance(getIntent().getIntExtra("value", 0)));
    }
}
