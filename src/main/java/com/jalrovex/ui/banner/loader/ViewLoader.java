/*
 * Page factory used by Banner.start(): createView is called once per item, then displayView fills
 * that view with the item's data.
 */
package com.jalrovex.ui.banner.loader;

import android.content.Context;
import android.view.View;

/**
 * 轮播每一页的视图：createView创建，displayView填入该页数据
 */
public abstract class ViewLoader<T> {

    public abstract View createView(Context context);

    public abstract void displayView(Context context, T data, View view);
}
