package com.oblania.ordergoods.szx.old;

import android.support.v4.view.ViewPager;
import android.support.v7.app.AppCompatActivity;
import android.view.View;

/**
 * 旧页面的基类：点击与翻页事件的空实现，页面按需覆盖
 */
public class BaseActivity extends AppCompatActivity implements View.OnClickListener, ViewPager.OnPageChangeListener {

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
