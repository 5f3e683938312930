/*
 * Gives older activities a plain Activity base that already implements the click and ViewPager
 * page listeners with empty bodies. Subclasses can register themselves as listeners and override
 * only the callbacks they use.
 */
package com.oblania.ordergoods.szx.old;

import android.app.Activity;
import android.support.v4.view.ViewPager;
import android.view.View;

/**
 * 旧页面的基类：点击与翻页事件的空实现，页面按需覆盖
 * (框架 Activity：Glide 3.7 对 FragmentActivity 走 support 库的路径)
 */
public class BaseActivity extends Activity implements View.OnClickListener, ViewPager.OnPageChangeListener {

    @Override
    public void onClick(View v) {
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
    }

    @Override
    public void onPageSelected(int position) {
    }

    @Override
    public void onPageScrollStateChanged(int state) {
    }
}
