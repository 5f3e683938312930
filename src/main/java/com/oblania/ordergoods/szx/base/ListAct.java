/*
 * Base activity for a single RecyclerView list under a LoadLayout. After the base activity's
 * onCreate, it installs the layout manager and adapter and routes pull-to-refresh to initPage.
 * Subclasses load data in initPage and hand the first page to initData, which ends the refresh and
 * picks the empty or content state.
 */
package com.oblania.ordergoods.szx.base;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.oblania.ordergoods.R;

import java.util.List;

/**
 * 列表页：RecyclerView + 适配器，加载布局下拉刷新时重新加载
 */
public abstract class ListAct<A extends BaseQuickAdapter> extends BaseAct {

    protected RecyclerView listView;
    protected LoadLayout loadLayout;
    protected A listAdapter;

    protected abstract A initAdapter();

    /**
     * 加载页面数据
     */
    protected abstract void initPage();

    @Override
    protected int getContentView() {
        return R.layout.act_base_list;
    }

    /**
     * Override to use a grid or another layout; it is called once, in onCreate.
     */
    protected RecyclerView.LayoutManager getLayoutManager() {
        return new LinearLayoutManager(this);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // listView and loadLayout must be assigned by the time this returns, because they are used
        // right below.
        super.onCreate(savedInstanceState);
        listView.setLayoutManager(getLayoutManager());
        listAdapter = initAdapter();
        listAdapter.bindToRecyclerView(listView);
        loadLayout.setOnRefreshListener(new LoadLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // In this class, initPage runs only from pull-to-refresh.
                initPage();
            }
        });
    }

    /**
     * 显示第一页数据，没有数据时显示空页面
     */
    protected void initData(List data) {
        listAdapter.setNewData(data);
        // Stops the refresh indicator whether or not any data arrived.
        loadLayout.setRefreshing(false);
        loadLayout.setStatus(data == null || data.isEmpty() ? LoadLayout.STATUS_EMPTY : LoadLayout.STATUS_CONTENT);
    }

    /**
     * 只替换数据，不改变页面状态
     */
    protected void refreshData(List data) {
        listAdapter.setNewData(data);
    }
}
