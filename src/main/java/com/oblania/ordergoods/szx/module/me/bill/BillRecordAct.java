/*
 * Shows an account statement screen. initPage requests the page for the date range shown in the
 * two date views, fills the summary views, passes the records to the inherited list handling and
 * then rebuilds both date pickers. Each picker gets a refresh callback that calls initPage again,
 * so choosing a date reloads the page for the new range. Whether the dates can be edited comes
 * from each response, and the pickers stay null until the first successful load, so tapping a date
 * before then does nothing. Tapping a row opens its detail screen only when the row's data allows
 * it.
 */
package com.oblania.ordergoods.szx.module.me.bill;

import android.graphics.Color;
import android.os.Bundle;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.AppCompatTextView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.oblania.ordergoods.R;
import com.oblania.ordergoods.szx.base.ListAct;
import com.oblania.ordergoods.szx.base.adapter.BaseAdapter;
import com.oblania.ordergoods.szx.component.ViewHelper;
import com.oblania.ordergoods.szx.module.me.bill.vo.BillRecordPageVo;
import com.oblania.ordergoods.szx.net.Api;
import com.oblania.ordergoods.szx.net.NetCallBack;
import com.jalrovex.common.utils.TextViewUtils;
import com.jalrovex.common.utils.TimeUtils;
import com.jalrovex.ui.pickerview.TimePickerView;

/**
 * 对账单
 */
public class BillRecordAct extends ListAct<BaseAdapter<BillRecordPageVo.BillRecordVo>> {

    AppCompatTextView tvSum;
    AppCompatTextView tvAmountZeor;
    AppCompatTextView tvTop;
    AppCompatTextView tvExplain;
    AppCompatTextView tvAmount;
    AppCompatTextView tvDes;
    /**
     * The current text of these two views is sent as the start and end of the requested range.
     */
    TextView tvDate1;
    TextView tvDate2;

    /**
     * Null until the first successful load, then replaced on every load so that each picker starts
     * at the range the server last returned.
     */
    private TimePickerView pvTime1, pvTime2;

    @Override
    protected BaseAdapter<BillRecordPageVo.BillRecordVo> initAdapter() {
        return new BaseAdapter<BillRecordPageVo.BillRecordVo>(R.layout.item_bill_record) {
            @Override
            protected void convert(BaseViewHolder helper, BillRecordPageVo.BillRecordVo item) {
                TextView tvOrderId = helper.getView(R.id.tv_order_id);
                ImageView ivType = helper.getView(R.id.iv_type);
                TextView tvType = helper.getView(R.id.tv_type);
                TextView tvDate = helper.getView(R.id.tv_date);
                TextView tvMoney = helper.getView(R.id.tv_money);
                TextView tvRemark = helper.getView(R.id.tv_remark);
                TextView tvDes = helper.getView(R.id.tv_des);

                // The transaction type selects the row icon and the label colour; a type other
                // than these three keeps the row's existing icon and colour.
                if (item.getFTrantype() == 2222) {
                    ivType.setImageResource(R.mipmap.ic_goods_record_1);
                    tvType.setTextColor(Color.parseColor("#F0503C"));
                } else if (item.getFTrantype() == 2224) {
                    ivType.setImageResource(R.mipmap.ic_goods_record_2);
                    tvType.setTextColor(Color.parseColor("#258A02"));
                } else if (item.getFTrantype() == 2323) {
                    ivType.setImageResource(R.mipmap.ic_bill_record_1);
                    tvType.setTextColor(Color.parseColor("#FF7A2A"));
                }
                tvType.setText(item.getFType());
                tvDate.setText(item.getFDate());
                tvMoney.setText(item.getFAmount());
                tvRemark.setText(item.getFRemark());
                // The bill number is shown after a numero sign, e.g. a bill number of 1001 shows
                // as №：1001.
                tvOrderId.setText(String.format("№：%s", item.getFBillNo()));
                tvDes.setText(item.getFOddMent());
            }
        };
    }

    @Override
    protected void initPage() {
        // The range is read from the date views when the call is made, so a reload triggered by a
        // picker uses the newly chosen date.
        handleNet(Api.getApiService().getBillRecordPageData(tvDate1.getText().toString(), tvDate2.getText().toString()), new NetCallBack<BillRecordPageVo>(loadLayout) {
            @Override
            public void doSuccess(BillRecordPageVo vo) {
                tvTop.setText(vo.getFQkEndDate());
                tvExplain.setText(String.format("说明：%s", vo.getFMemo()));
                tvDes.setText(String.format("共%s笔进货，%s笔付款", vo.getFJhCount(), vo.getFFkCount()));
                tvAmount.setText(String.format("进货：%s", vo.getFSumJh()));
                tvSum.setText(String.format("实付：%s", vo.getFSumFk()));
                tvAmountZeor.setText(String.format("抹零：%s", vo.getFSumOddMent()));

                // Hands the record list to ListAct's shared list handling.
                initData(vo.getFData());

                // Only a flag of exactly 1 makes the dates editable (underlined, enabled and
                // accent-coloured); any other value disables them and shows them in grey.
                if (vo.getFEditDate() == 1) {
                    TextViewUtils.setTextViewUnderLine(tvDate1);
                    TextViewUtils.setTextViewUnderLine(tvDate2);
                    tvDate1.setEnabled(true);
                    tvDate2.setEnabled(true);
                    tvDate1.setTextColor(ContextCompat.getColor(mActivity, R.color.colorAssistant));
                    tvDate2.setTextColor(ContextCompat.getColor(mActivity, R.color.colorAssistant));
                } else {
                    tvDate1.setEnabled(false);
                    tvDate2.setEnabled(false);
                    TextViewUtils.setTextViewNormal(tvDate1);
                    TextViewUtils.setTextViewNormal(tvDate2);
                    tvDate1.setTextColor(ContextCompat.getColor(mActivity, R.color.font_color_gray));
                    tvDate2.setTextColor(ContextCompat.getColor(mActivity, R.color.font_color_gray));
                }

                // This reload callback is given to both pickers; it calls initPage, which creates
                // fresh pickers again on success.
                Runnable refresh = new Runnable() {
                    @Override
                    public void run() {
                        initPage();
                    }
                };
                // Each picker starts at the range bound returned by the server, parsed by
                // TimeUtils.timeStr2DateAuto.
                pvTime1 = ViewHelper.datePicker(mActivity, tvDate1, TimeUtils.timeStr2DateAuto(vo.getFFromDate()), refresh);
                pvTime2 = ViewHelper.datePicker(mActivity, tvDate2, TimeUtils.timeStr2DateAuto(vo.getFToDate()), refresh);
            }
        });
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setTitle("对账单");

        // A row opens BillDetailsAct with its transaction type and bill ID only when FLinkMxb is
        // 1; other rows ignore taps.
        listAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                BillRecordPageVo.BillRecordVo item = listAdapter.getItem(position);
                if (item.getFLinkMxb() == 1) {
                    BillDetailsAct.action(item.getFTrantype(), item.getFBillID(), mActivity);
                }
            }
        });
        // The first load uses whatever text the date views hold from the layout.
        initPage();
    }

    @Override
    protected int getContentView() {
        return R.layout.act_bill_record;
    }

    @Override
    public void onViewClicked(View view) {
        // A tap before the first successful load does nothing, because both pickers are still null
        // at that point.
        switch (view.getId()) {
            case R.id.tv_date_1: {
                if (pvTime1 != null) {
                    pvTime1.show();
                }
                break;
            }
            case R.id.tv_date_2: {
                if (pvTime2 != null) {
                    pvTime2.show();
                }
                break;
            }
        }
    }
}
