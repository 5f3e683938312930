/*
 * Tab screen with three tabs, each a MemberJoinFra built with index 0, 1 or 2 in the same order as
 * the titles. getTabLayout exposes the parent's tab bar, so code outside this class can change the
 * tab labels.
 */
package com.oblania.ordergoods.szx.module.me.team;

import android.os.Bundle;

import com.flyco.tablayout.CommonTabLayout;
import com.oblania.ordergoods.szx.base.TabAct;

/**
 * 新增成员：全部、直接推广、间接推广
 */
public class MemberJoinAct extends TabAct {

    @Override
    public String[] initTabTitles() {
        return new String[]{"全部", "直接推广", "间接推广"};
    }

    @Override
    public void initTabFragment() {
        fragments.add(MemberJoinFra.newInstance(0));
        fragments.add(MemberJoinFra.newInstance(1));
        fragments.add(MemberJoinFra.newInstance(2));
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setTitle("新增成员");
    }

    /**
     * 各页加载后在标签上显示人数
     */
    public CommonTabLayout getTabLayout() {
        return tlHead;
    }
}
