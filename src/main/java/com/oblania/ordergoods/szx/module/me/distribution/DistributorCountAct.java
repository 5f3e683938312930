/*
 * Shows the inherited profit list with its own title, layouts and row spacing, filling each row
 * through the inherited showProfit. Rows do nothing when tapped, and AchiCountAct builds on this
 * class, so it gets the same spacing and tap behaviour.
 */
package com.oblania.ordergoods.szx.module.me.distribution;

import android.os.Bundle;
import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.oblania.ordergoods.R;
import com.oblania.ordergoods.szx.base.adapter.BaseAdapter;
import com.oblania.ordergoods.szx.module.me.distribution.vo.MemberProfitVo;
import com.jalrovex.ui.recycleview.SpacingItemDecoration;

public class DistributorCountAct extends MemberProfitAct {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setTitle("经销成交统计");
        // Relies on super.onCreate having already set up listView; the decoration adds a spacing
        // of 1f between rows.
        listView.addItemDecoration(new SpacingItemDecoration(1f));
        // Set after super.onCreate, so this empty handler replaces any listener attached there and
        // taps on rows do nothing.
        listAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
            }
        });
    }

    @Override
    protected BaseAdapter<MemberProfitVo.Data> initAdapter() {
        return new BaseAdapter<MemberProfitVo.Data>(R.layout.item_distribution_or_count) {
            @Override
            protected void convert(BaseViewHolder helper, MemberProfitVo.Data item) {
                showProfit(helper, item);
            }
        };
    }


    @Override
    protected int getContentView() {
        return R.layout.act_distribution_or_count;
    }
}
