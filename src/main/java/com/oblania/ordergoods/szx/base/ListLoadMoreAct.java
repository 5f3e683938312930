/*
 * Adds paging to a list page: when the adapter asks for more rows, the subclass fetches them in
 * loadMorePage, tracking its page in pageNo, and hands the rows to addData.
 */
package com.oblania.ordergoods.szx.base;

import android.os.Bundle;

import com.chad.library.adapter.base.BaseQuickAdapter;

import java.util.List;

/**
 * 分页列表页：滑到底部加载下一页
 */
public abstract class ListLoadMoreAct<A extends BaseQuickAdapter> extends ListAct<A> {

    // 下一次请求的页码
    protected int pageNo;

    /**
     * 加载下一页
     */
    protected abstract void loadMorePage();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Runs after super.onCreate because listAdapter and listView must already exist.
        listAdapter.setOnLoadMoreListener(new BaseQuickAdapter.RequestLoadMoreListener() {
            @Override
            public void onLoadMoreRequested() {
                loadMorePage();
            }
        }, listView);
    }

    /**
     * 追加一页数据，没有数据时不再加载
     */
    protected void addData(List data) {
        // A null or empty page calls loadMoreEnd, so no further requests fire. Otherwise the rows
        // are appended and loadMoreComplete re-arms the trigger for the next page.
        if (data == null || data.isEmpty()) {
            listAdapter.loadMoreEnd();
        } else {
            listAdapter.addData(data);
            listAdapter.loadMoreComplete();
        }
    }
}
