/*
 * Attaches a count badge to one tab's title view, obtained through the base class's getTitleView.
 */
package com.jalrovex.ui.tablayout;

import android.content.Context;
import android.util.AttributeSet;

import com.flyco.tablayout.CommonTabLayout;
import com.jalrovex.ui.BadgeView;

/**
 * 可在tab上显示消息数的CommonTabLayout
 */
public class CustCommonTabLayout extends CommonTabLayout {

    public CustCommonTabLayout(Context context) {
        super(context);
    }

    public CustCommonTabLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * 在第position个tab上显示数量num，num为0时不显示；position小于0时忽略
     */
    public void showMsg(int position, int num) {
        // A negative position returns before any badge is created; every other call creates a new
        // BadgeView for that tab.
        if (position < 0) return;
        BadgeView badgeView = new BadgeView(getContext());
        badgeView.setTargetView(getTitleView(position));
        badgeView.setBadgeCount(num);
    }
}
