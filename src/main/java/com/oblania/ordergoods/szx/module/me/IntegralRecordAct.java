/*
 * Shows a paged history of points records with total income, total spending and available balance
 * at the top. initPage resets pageNo to 0, loads the first page, replaces the list and fills the
 * three totals. loadMorePage requests the current pageNo and appends the results. Both methods
 * advance pageNo only on success, so a failed page is requested again next time. getType and
 * getTitleStr supply the request type and the unit label, and subclasses can override them.
 */
package com.oblania.ordergoods.szx.module.me;

import android.graphics.Color;
import android.os.Bundle;
import android.support.v7.widget.AppCompatTextView;
import android.widget.ImageView;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseViewHolder;
import com.oblania.ordergoods.R;
import com.oblania.ordergoods.szx.base.ListLoadMoreAct;
import com.oblania.ordergoods.szx.base.adapter.BaseAdapter;
import com.oblania.ordergoods.szx.module.me.vo.IntegralPageVo;
import com.oblania.ordergoods.szx.net.Api;
import com.oblania.ordergoods.szx.net.NetCallBack;

/**
 * @Description 积分明细
 */
public class IntegralRecordAct extends ListLoadMoreAct<BaseAdapter<IntegralPageVo.IntegralRecordVo>> {
    /**
     * These views are not assigned in this class and must be bound before initPage's callback
     * writes the totals.
     */
    AppCompatTextView tvIncome;
    AppCompatTextView tvPay;
    AppCompatTextView tvTop;

    @Override
    protected BaseAdapter<IntegralPageVo.IntegralRecordVo> initAdapter() {
        return new BaseAdapter<IntegralPageVo.IntegralRecordVo>(R.layout.item_integral_record) {
            @Override
            protected void convert(BaseViewHolder helper, IntegralPageVo.IntegralRecordVo item) {
                ImageView ivIntegral = helper.getView(R.id.iv_integral);
                TextView tvIntegral = helper.getView(R.id.tv_integral);
                TextView tvDate = helper.getView(R.id.tv_date);
                TextView tvSource = helper.getView(R.id.tv_source);
                TextView tvBalance = helper.getView(R.id.tv_balance);
                TextView tvDes = helper.getView(R.id.tv_des);

                // Only a type exactly equal to "收入" gets icon 2 and the first color. Every other
                // value, including null, gets the other icon and color. Calling equals on the
                // literal keeps a null type from throwing.
                if ("收入".equals(item.getFType())) {
                    ivIntegral.setImageResource(R.mipmap.ic_integral_record_2);
                    tvIntegral.setTextColor(Color.parseColor("#F0503C"));
                } else {
                    ivIntegral.setImageResource(R.mipmap.ic_integral_record_1);
                    tvIntegral.setTextColor(Color.parseColor("#258A02"));
                }
                tvIntegral.setText(item.getFValue());
                tvDate.setText(item.getFDate());
                tvDes.setText(item.getFMemo());
                tvSource.setText(item.getFSource());
                tvBalance.setText(item.getFEndVal());
            }
        };
    }

    @Override
    protected void loadMorePage() {
        handleNet(Api.getApiService().getIntegralPageData(getType(), pageNo), new NetCallBack<IntegralPageVo>() {
            @Override
            public void doSuccess(IntegralPageVo vo) {
                // pageNo is moved on only after data arrives. For example, initPage loads page 0
                // and sets pageNo to 1, and the first load-more then fetches page 1 and sets it to
                // 2.
                pageNo++;
                addData(vo.getFData());
            }
        });
    }

    @Override
    protected void initPage() {
        // The counter is reset before the request so that a refresh always starts at the first
        // page, however far loading had gone.
        pageNo = 0;
        handleNet(Api.getApiService().getIntegralPageData(getType(), pageNo), new NetCallBack<IntegralPageVo>(loadLayout) {
            @Override
            public void doSuccess(IntegralPageVo vo) {
                pageNo++;
                initData(vo.getFData());
                // Each total is followed by the unit label. For example, an FInVal of "120" with
                // the default label shows "总收入：120积分".
                tvIncome.setText(String.format("总收入：%s%s", vo.getFInVal(), getTitleStr()));
                tvPay.setText(String.format("总支出：%s%s", vo.getFOutVal(), getTitleStr()));
                tvTop.setText(String.format("可用：%s%s", vo.getFEndVal(), getTitleStr()));
            }
        });
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The title is the unit label plus "明细", so a subclass that overrides getTitleStr changes
        // the title too.
        setTitle(getTitleStr() + "明细");

        initPage();
    }

    @Override
    protected int getContentView() {
        return R.layout.act_integral_record;
    }

    /**
     * Passed as the first argument of every page request, in both initPage and loadMorePage.
     */
    protected int getType() {
        return 1;
    }

    protected String getTitleStr() {
        return "积分";
    }
}
