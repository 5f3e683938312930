/*
 * Immutable description of one bottom navigation item, set once through the constructor and read
 * by NavigationBar.
 */
package com.oblania.ordergoods.szx.module.main.vo;

import android.graphics.drawable.Drawable;

/**
 * 首页底部导航项
 */
public class MainNavVo {
    private String name;//显示名称
    private String type;//导航类型：首页、分类、发现、购物车、我
    private int groupType;//分类页展示方式
    /**
     * Marked transient, so it is left out of serialization and comes back null in a deserialized
     * copy.
     */
    private transient Drawable drawable;//图标（按选中状态切换）
    /**
     * Both color strings go through Color.parseColor in NavigationBar, so they must be in a form
     * it accepts, such as "#RRGGBB".
     */
    private String color;//文字颜色
    private String selectColor;//选中时文字颜色

    public MainNavVo(String name, String type, int groupType, Drawable drawable, String color, String selectColor) {
        this.name = name;
        this.type = type;
        this.groupType = groupType;
        this.drawable = drawable;
        this.color = color;
        this.selectColor = selectColor;
    }

    public String getName() {
        return name;
    }

    public String getType() {
        return type;
    }

    public int getGroupType() {
        return groupType;
    }

    public Drawable getDrawable() {
        return drawable;
    }

    public String getColor() {
        return color;
    }

    public String getSelectColor() {
        return selectColor;
    }
}
