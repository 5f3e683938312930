/*
 * Fragment holding a load-more list of member orders. newInstance stores an integer type in the
 * fragment arguments, and onViewCreated reads it back before the first load.
 */
package com.oblania.ordergoods.szx.module.me.distribution;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.oblania.ordergoods.R;
import com.oblania.ordergoods.szx.base.ListLoadMoreFra;
import com.oblania.ordergoods.szx.base.adapter.BaseAdapter;
import com.oblania.ordergoods.szx.module.me.distribution.vo.MemberOrderVo;
import com.jalrovex.ui.recycleview.SpacingItemDecoration;

/**
 * 成员订单
 */

public class MemberOrderFra extends ListLoadMoreFra<BaseAdapter<MemberOrderVo>> {

    /**
     * Copied in onViewCreated from the "value" argument that newInstance writes.
     */
    private int type;

    public static MemberOrderFra newInstance(int type) {
        MemberOrderFra fra = new MemberOrderFra();
        Bundle bundle = new Bundle();
        // The key "value" must match the one read in onViewCreated, or the type is lost.
        bundle.putInt("value", type);
        fra.setArguments(bundle);
        return fra;
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        listView.addItemDecoration(new SpacingItemDecoration(5.0f));
        // The type is read from the arguments rather than kept in a field set by the caller, so it
        // survives fragment recreation along with the arguments.
        type = getArguments().getInt("value");
        listAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {

            }
        });
        listAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {

            }
        });
        // The type is assigned before initPage runs, so the first load can already see it.
        initPage();
    }

    @Override
    protected BaseAdapter<MemberOrderVo> initAdapter() {
        return new BaseAdapter<MemberOrderVo>(R.layout.item_distribution_member_order) {
            @Override
            protected void convert(BaseViewHolder helper, MemberOrderVo item) {

            }
        };
    }

    @Override
    protected void loadMorePage() {
        // Tells the adapter the list has no further pages, so scrolling to the end never asks for
        // another.
        listAdapter.loadMoreEnd();
    }

    @Override
    protected void initPage() {

    }
}
