/*
 * Page with a tab strip above a swipeable ViewPager. onCreate asks the subclass for its fragments
 * first and its titles second, then links the two by index: selecting a tab moves the pager, and
 * swiping the pager selects the tab.
 */
package com.oblania.ordergoods.szx.base;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;

import com.flyco.tablayout.CommonTabLayout;
import com.flyco.tablayout.listener.CustomTabEntity;
import com.flyco.tablayout.listener.OnTabSelectListener;
import com.oblania.ordergoods.R;
import com.oblania.ordergoods.szx.module.main.vo.TabVo;

import java.util.ArrayList;
import java.util.List;

/**
 * 顶部标签 + 可滑动的 fragment 页
 */
public abstract class TabAct extends BaseAct {

    protected CommonTabLayout tlHead;
    protected ViewPager vpContent;
    protected List<Fragment> fragments = new ArrayList<>();

    /**
     * 标签标题
     */
    public abstract String[] initTabTitles();

    /**
     * 往 fragments 中加入每个标签的页
     */
    public abstract void initTabFragment();

    @Override
    protected int getContentView() {
        return R.layout.act_base_tab;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Must fill fragments before the adapter below reads its size. Tab i shows
        // fragments.get(i), so titles and fragments need the same order and count.
        initTabFragment();
        ArrayList<CustomTabEntity> tabs = new ArrayList<>();
        for (String title : initTabTitles()) {
            tabs.add(new TabVo(title, 0));
        }
        tlHead.setTabData(tabs);
        tlHead.setOnTabSelectListener(new OnTabSelectListener() {
            @Override
            public void onTabSelect(int position) {
                vpContent.setCurrentItem(position);
            }

            @Override
            public void onTabReselect(int position) {
            }
        });

        // FragmentPagerAdapter keeps the fragments it creates in the fragment manager and only
        // detaches off-screen ones, so each page keeps its state while swiping.
        vpContent.setAdapter(new FragmentPagerAdapter(getSupportFragmentManager()) {
            @Override
            public Fragment getItem(int position) {
                return fragments.get(position);
            }

            @Override
            public int getCount() {
                return fragments.size();
            }
        });
        // Without this listener, a swipe would change the page but leave the old tab highlighted.
        vpContent.setOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                tlHead.setCurrentTab(position);
            }
        });
    }
}
