/*
 * Reuses DistributorCountAct's screen setup and changes only the title, the page layout and the
 * row layout, while each row is still filled by the inherited showProfit.
 */
package com.oblania.ordergoods.szx.module.me.distribution;

import android.os.Bundle;

import com.chad.library.adapter.base.BaseViewHolder;
import com.oblania.ordergoods.R;
import com.oblania.ordergoods.szx.base.adapter.BaseAdapter;
import com.oblania.ordergoods.szx.module.me.distribution.vo.MemberProfitVo;

public class AchiCountAct extends DistributorCountAct {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Runs after super.onCreate, so this title replaces the one the parent sets there.
        setTitle("业绩统计");

    }

    @Override
    protected BaseAdapter<MemberProfitVo.Data> initAdapter() {
        return new BaseAdapter<MemberProfitVo.Data>(R.layout.item_distribution_achi_count) {
            @Override
            protected void convert(BaseViewHolder helper, MemberProfitVo.Data item) {
                showProfit(helper, item);
            }
        };
    }

    @Override
    protected int getContentView() {
        return R.layout.act_distribution_achi_count;
    }
}
