/*
 * Shows a monthly performance report for members. initPage requests the monthly totals, passes the
 * per-month rows to the list adapter and writes the overall totals into four footer views that
 * ButterKnife binds. Each row shows one month's income, purchase amount, purchase count and two
 * purchase rates. Tapping a row opens MemberCount for that month's from and to dates.
 */
package com.oblania.ordergoods.szx.module.me.distribution;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.oblania.ordergoods.R;
import com.oblania.ordergoods.szx.base.ListAct;
import com.oblania.ordergoods.szx.base.adapter.BaseAdapter;
import com.oblania.ordergoods.szx.module.me.distribution.vo.MemberProfitVo;
import com.oblania.ordergoods.szx.net.Api;
import com.oblania.ordergoods.szx.net.NetCallBack;
import com.jalrovex.ui.recycleview.SpacingItemDecoration;

/**
 * 成员业绩月报
 */

public class MemberCountMonthly extends ListAct<BaseAdapter<MemberProfitVo.Data>> {

    /**
     * The four footers show totals for the whole report and are written only in doSuccess, so they
     * keep their layout text until a request succeeds.
     */
    @BindView(R.id.tv_foot_1)
    TextView tvFoot1;
    @BindView(R.id.tv_foot_2)
    TextView tvFoot2;
    @BindView(R.id.tv_foot_3)
    TextView tvFoot3;
    @BindView(R.id.tv_foot_4)
    TextView tvFoot4;

    @Override
    protected BaseAdapter<MemberProfitVo.Data> initAdapter() {
        return new BaseAdapter<MemberProfitVo.Data>(R.layout.item_distribution_member_count_monthly) {
            @Override
            protected void convert(BaseViewHolder helper, MemberProfitVo.Data item) {
                // Each getter's value is used as the row text as it is, with no formatting here;
                // the date column takes FMonth and tv_1 to tv_5 take the five figures in order.
                helper.setText(R.id.tv_date, item.getFMonth())
                        .setText(R.id.tv_1, item.getFInCome())
                        .setText(R.id.tv_2, item.getFBuyAmount())
                        .setText(R.id.tv_3, item.getFBuyTimes())
                        .setText(R.id.tv_4, item.getFBuyRate())
                        .setText(R.id.tv_5, item.getFBuyRateNew());
            }
        };
    }

    @Override
    protected void initPage() {
        // The list rows and the footer totals come from a single response, so one request fills
        // the whole page.
        handleNet(Api.getApiService().getMyChildBuyMonthTotal(), new NetCallBack<MemberProfitVo>(loadLayout) {
            @Override
            public void doSuccess(MemberProfitVo vo) {
                // FValue2 holds the month rows and FValue1 the summary. The rows are handed over
                // before the footers are filled, and each footer wraps its value in a label, so a
                // count of 12 shows as 成交总数：12人.
                initData(vo.getFValue2());
                tvFoot1.setText(String.format("成交总数：%s人", vo.getFValue1().getFCount()));
                tvFoot2.setText(String.format("成交金额：%s", vo.getFValue1().getFBuyAmount()));
                tvFoot3.setText(String.format("成交次数：%s", vo.getFValue1().getFTimes()));
                tvFoot4.setText(String.format("收益：%s", vo.getFValue1().getFInCome()));
            }
        });
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setTitle("成员业绩月报");
        listView.addItemDecoration(new SpacingItemDecoration(5.0f));
        listAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // The position indexes listAdapter's current data, so the tapped row passes its
                // own date range on to MemberCount.
                MemberProfitVo.Data data = listAdapter.getData().get(position);
                MemberCount.action(data.getFFromDate(), data.getFToDate(), mActivity);
            }
        });
        // The spacing and the click listener are set up before the first request, so rows can be
        // tapped as soon as they arrive.
        initPage();
    }

    @Override
    protected int getContentView() {
        return R.layout.act_distribution_member_count;
    }

}
