/*
 * Shows the withdrawal history. initPage fetches getCashHistory once, hands the record list to the
 * adapter and writes FValue1 into tv_amount. Each row draws a three-step progress bar from the
 * record's status. loadMorePage ends paging at once, so the first response is the whole list.
 */
package com.oblania.ordergoods.szx.module.me.distribution;

import android.os.Bundle;
import android.view.View;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.chad.library.adapter.base.BaseViewHolder;
import com.oblania.ordergoods.R;
import com.oblania.ordergoods.szx.base.ListLoadMoreAct;
import com.oblania.ordergoods.szx.base.adapter.BaseAdapter;
import com.oblania.ordergoods.szx.module.me.distribution.vo.WithdrawOrderVo;
import com.oblania.ordergoods.szx.net.Api;
import com.oblania.ordergoods.szx.net.NetCallBack;

public class WithdrawOrderAct extends ListLoadMoreAct<BaseAdapter<WithdrawOrderVo.Data>> {

    /**
     * This is the page-level tv_amount bound by ButterKnife; the rows also use the id tv_amount,
     * but they look it up through their own view holder.
     */
    @BindView(R.id.tv_amount)
    TextView tvAmount;

    @Override
    protected void loadMorePage() {
        // No further page is ever requested; the adapter is told at once that the list has ended.
        listAdapter.loadMoreEnd();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setTitle("提现明细");
        initPage();
    }

    @Override
    protected BaseAdapter<WithdrawOrderVo.Data> initAdapter() {
        return new BaseAdapter<WithdrawOrderVo.Data>(R.layout.item_distrobution_withdraw_order) {
            @Override
            protected void convert(BaseViewHolder helper, WithdrawOrderVo.Data item) {
                helper.setText(R.id.tv_amount, item.getFAmount())
                        .setText(R.id.tv_date, item.getFDate())
                        .setText(R.id.tv_bank, item.getFBank())
                        .setText(R.id.tv_status, item.getFStatusMemo())
                        .setText(R.id.tv_order_id, item.getFBillNO());
                // The progress bar is made of three checkboxes for the steps and two line views
                // between them, and ll_status is the alternative layout.
                LinearLayout llProgress = helper.getView(R.id.ll_progress);
                LinearLayout llStatus = helper.getView(R.id.ll_status);
                TextView tvTime = helper.getView(R.id.tv_time);
                CheckBox cb1 = helper.getView(R.id.cb_1);
                CheckBox cb2 = helper.getView(R.id.cb_2);
                CheckBox cb3 = helper.getView(R.id.cb_3);
                View line1 = helper.getView(R.id.line_1);
                View line2 = helper.getView(R.id.line_2);
                // The status picks the row state: 1 checks only the first step, 2 checks the first
                // two, and 3 hides the progress bar and shows ll_status. Any other value changes
                // none of these views, so they keep whatever the reused holder last showed.
                switch (item.getFStatus()) {
                    case 1:
                        tvTime.setText(item.getFAskTime());
                        cb1.setChecked(true);
                        cb2.setChecked(false);
                        cb3.setChecked(false);
                        // With status 1 the first line uses ic_line_2 and the second ic_line_3.
                        // Status 2 moves these to ic_line_1 and ic_line_2, one step further along.
                        line1.setBackgroundResource(R.mipmap.ic_line_2);
                        line2.setBackgroundResource(R.mipmap.ic_line_3);

                        llStatus.setVisibility(View.GONE);
                        llProgress.setVisibility(View.VISIBLE);
                        break;
                    case 2:
                        tvTime.setText(item.getFAskTime());
                        cb1.setChecked(true);
                        cb2.setChecked(true);
                        cb3.setChecked(false);
                        // The selected state of the lines is set only for status 2; status 1
                        // leaves it as the holder last had it.
                        line1.setSelected(true);
                        line2.setSelected(false);
                        line1.setBackgroundResource(R.mipmap.ic_line_1);
                        line2.setBackgroundResource(R.mipmap.ic_line_2);

                        llStatus.setVisibility(View.GONE);
                        llProgress.setVisibility(View.VISIBLE);
                        break;
                    case 3:
                        // Status 3 leaves tvTime, the checkboxes and the lines as they were and
                        // only swaps which of the two layouts is visible.
                        llStatus.setVisibility(View.VISIBLE);
                        llProgress.setVisibility(View.GONE);
                        break;
                    default:
                        break;
                }
            }
        };
    }

    @Override
    protected void initPage() {
        handleNet(Api.getApiService().getCashHistory(), new NetCallBack<WithdrawOrderVo>(loadLayout) {
            @Override
            public void doSuccess(WithdrawOrderVo vo) {
                // FValue2 is the list of withdrawal records and FValue1 the amount text for the
                // header.
                initData(vo.getFValue2());
                tvAmount.setText(vo.getFValue1());
            }
        });
    }

    @Override
    protected int getContentView() {
        return R.layout.act_distrobution_withdraw_order;
    }
}
