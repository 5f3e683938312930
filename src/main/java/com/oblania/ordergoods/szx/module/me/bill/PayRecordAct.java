/*
 * Activity that lists payment records page by page within a from/to date range, under a header
 * with the record count, the paid total and the odd-ment total. onCreate sets the title and calls
 * initPage. initPage resets pageNo to 0, fetches the first page, fills the header and rebuilds the
 * two date pickers from the server's dates. loadMorePage appends the following pages using the
 * same date text. Choosing a date in either picker writes it back to its view and restarts from
 * page 0. Unlike GoodsRecordFra, it has no keyword search.
 */
package com.oblania.ordergoods.szx.module.me.bill;

import android.os.Bundle;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.AppCompatTextView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseViewHolder;
import com.oblania.ordergoods.R;
import com.oblania.ordergoods.szx.base.ListLoadMoreAct;
import com.oblania.ordergoods.szx.base.adapter.BaseAdapter;
import com.oblania.ordergoods.szx.module.me.bill.vo.PayRecordPageVo;
import com.oblania.ordergoods.szx.module.me.bill.vo.PayRecordPageVo.PayRecordVo;
import com.oblania.ordergoods.szx.net.Api;
import com.oblania.ordergoods.szx.net.NetCallBack;
import com.jalrovex.common.utils.TextViewUtils;
import com.jalrovex.common.utils.TimeUtils;
import com.jalrovex.ui.pickerview.TimePickerView;

import java.util.Calendar;
import java.util.Date;

import butterknife.OnClick;

public class PayRecordAct extends ListLoadMoreAct<BaseAdapter<PayRecordVo>> {

    /**
     * Assigned by the view binding; the header labels change only in initPage's success handler,
     * and tvDate1 and tvDate2 also supply the query dates.
     */
    AppCompatTextView tvDes;
    AppCompatTextView tvAmount;
    AppCompatTextView tvSum;
    AppCompatTextView tvExplain;
    TextView tvDate1;
    TextView tvDate2;

    @Override
    protected int getContentView() {
        return R.layout.act_pay_record;
    }

    @Override
    protected BaseAdapter<PayRecordVo> initAdapter() {
        // Fills every view of a row on each bind, so recycled rows show no stale values; only FNew
        // == 1 shows the new marker.
        return new BaseAdapter<PayRecordVo>(R.layout.item_pay_record) {
            @Override
            protected void convert(BaseViewHolder helper, final PayRecordVo item) {
                TextView orderIdTv = helper.getView(R.id.tv_order_id);
                TextView amountPayTv = helper.getView(R.id.tv_amount_pay);
                TextView oddMentTv = helper.getView(R.id.tv_amount_zero);
                TextView accountTv = helper.getView(R.id.tv_account);
                TextView timeTv = helper.getView(R.id.tv_time);
                ImageView ivNew = helper.getView(R.id.iv_new);
                ivNew.setVisibility(item.getFNew() == 1 ? View.VISIBLE : View.GONE);
                amountPayTv.setText(item.getFAmount());
                oddMentTv.setText(item.getFOddMent());
                accountTv.setText(item.getFAcctDesc());
                timeTv.setText(item.getFDate());
                orderIdTv.setText(String.format("№：%s", item.getFBillNo()));
            }
        };
    }

    @Override
    protected void initPage() {
        // Starting at 0 and incrementing after success gives the sequence 0, then 1 for the first
        // loadMorePage, then 2, and so on.
        pageNo = 0;
        // The dates are sent as the views' current text. On the very first call that is whatever
        // text the views hold, and the response then replaces it with the server's range.
        handleNet(Api.getApiService().getPayRecordPageData(pageNo, tvDate1.getText().toString(), tvDate2.getText().toString()), new NetCallBack<PayRecordPageVo>(loadLayout) {
            @Override
            public void doSuccess(PayRecordPageVo vo) {
                tvExplain.setText(String.format("说明：%s", vo.getFMemo()));
                tvDes.setText(String.format("共%s笔", vo.getFCount()));
                tvAmount.setText(String.format("实付金额：%s", vo.getFSumAmount()));
                tvSum.setText(String.format("抹零：%s", vo.getFSumOddMent()));
                pageNo++;
                initData(vo.getFData());
                // With FEditDate == 1 the dates are underlined, enabled and use colorAssistant.
                // Otherwise they are disabled and gray, and a disabled view receives no click, so
                // no picker opens.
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

                // Rebuilt on every first-page load, so the pickers start from the range the server
                // just returned and the next query sends it.
                initTimePicker1(TimeUtils.timeStr2DateAuto(vo.getFFromDate()));
                initTimePicker2(TimeUtils.timeStr2DateAuto(vo.getFToDate()));
            }
        });
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setTitle("付款记录");
        initPage();
    }

    @Override
    protected void loadMorePage() {
        // pageNo moves only after a successful response, so after a failure the next call asks for
        // the same page. Unlike initPage, no loadLayout is passed to the callback.
        handleNet(Api.getApiService().getPayRecordPageData(pageNo, tvDate1.getText().toString(), tvDate2.getText().toString()), new NetCallBack<PayRecordPageVo>() {
            @Override
            public void doSuccess(PayRecordPageVo vo) {
                pageNo++;
                addData(vo.getFData());
            }
        });
    }

    @OnClick({R.id.tv_date_1, R.id.tv_date_2})
    @Override
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.tv_date_1:
                // pvTime1 and pvTime2 are null until the first initPage succeeds, so earlier taps
                // are ignored.
                if (pvTime1 != null) pvTime1.show();
                break;
            case R.id.tv_date_2:
                if (pvTime2 != null) pvTime2.show();
                break;
        }
    }

    private TimePickerView pvTime1;

    /**
     * Puts date into tvDate1 and builds a year-month-day picker preset to it; a selection updates
     * tvDate1 and restarts from page 0.
     */
    private void initTimePicker1(Date date) {/*时间选择器*/

        Calendar selectedDate = Calendar.getInstance();
        selectedDate.setTime(date);
        tvDate1.setText(TimeUtils.date2DateStr(date));
        //时间选择器
        pvTime1 = new TimePickerView.Builder(mActivity, new TimePickerView.OnTimeSelectListener() {
            @Override
            public void onTimeSelect(Date date, View v) {
                tvDate1.setText(TimeUtils.date2DateStr(date));
                initPage();
            }
        })
                .setType(new boolean[]{true, true, true, false, false, false})
                .setLabel("年", "月", "日", "", "", "")
                .isCenterLabel(false).setContentSize(21)
                .setDate(selectedDate)
                .setDecorView(null)
                .build();
    }

    private TimePickerView pvTime2;

    /**
     * Same as initTimePicker1, for the end date held in tvDate2.
     */
    private void initTimePicker2(Date date) {/*时间选择器*/

        Calendar selectedDate = Calendar.getInstance();
        selectedDate.setTime(date);
        tvDate2.setText(TimeUtils.date2DateStr(date));
        //时间选择器
        pvTime2 = new TimePickerView.Builder(mActivity, new TimePickerView.OnTimeSelectListener() {
            @Override
            public void onTimeSelect(Date date, View v) {
                tvDate2.setText(TimeUtils.date2DateStr(date));
                initPage();
            }
        })
                .setType(new boolean[]{true, true, true, false, false, false})
                .setLabel("年", "月", "日", "", "", "")
                .isCenterLabel(false).setContentSize(21)
                .setDate(selectedDate)
                .setDecorView(null)
                .build();
    }
}
