/*
 * Shows a paged, searchable list of goods records of one type, filtered by a from/to date range
 * and a keyword. newInstance stores the type in the arguments. onViewCreated reads it, wires the
 * search and row-tap handlers, and calls initPage, which fetches the first page, fills the summary
 * header and rebuilds both date pickers from the dates the server returns. loadMorePage appends
 * later pages using the same keyword and date text. The pageNo counter is shared: initPage resets
 * it and each successful response advances it, so requests go 0, 1, 2 in order, and picking a
 * date, pressing Done or tapping search restarts from page 0.
 */
package com.oblania.ordergoods.szx.module.me.bill;

import android.graphics.Color;
import android.os.Bundle;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.AppCompatTextView;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.ImageView;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.oblania.ordergoods.R;
import com.oblania.ordergoods.szx.base.ListLoadMoreFra;
import com.oblania.ordergoods.szx.base.adapter.BaseAdapter;
import com.oblania.ordergoods.szx.module.me.bill.vo.GoodsRecordPageVo;
import com.oblania.ordergoods.szx.module.me.bill.vo.GoodsRecordPageVo.GoodsRecordVo;
import com.oblania.ordergoods.szx.net.Api;
import com.oblania.ordergoods.szx.net.NetCallBack;
import com.jalrovex.common.utils.BigDecimalUtils;
import com.jalrovex.common.utils.TextViewUtils;
import com.jalrovex.common.utils.TimeUtils;
import com.jalrovex.ui.GrayTextView;
import com.jalrovex.ui.XEditText;
import com.jalrovex.ui.pickerview.TimePickerView;

import java.util.Calendar;
import java.util.Date;

import butterknife.OnClick;

public class GoodsRecordFra extends ListLoadMoreFra<BaseAdapter<GoodsRecordVo>> {

    /**
     * Assigned by GoodsRecordFra_ViewBinding, which also routes taps on the two dates and the
     * search view to onViewClicked; the header labels change only in initPage's success handler.
     */
    AppCompatTextView tvDes;
    AppCompatTextView tvAmount;
    AppCompatTextView tvMoney;
    AppCompatTextView tvSum;
    AppCompatTextView tvExplain;
    TextView tvDate1;
    TextView tvDate2;
    XEditText etSearch;
    GrayTextView tvSearch;

    // 记录类型，作为查询参数传给接口
    private int type;

    /**
     * Puts the record type under the "value" key; onViewCreated reads the same key, so the two
     * must change together.
     */
    public static GoodsRecordFra newInstance(int type) {
        GoodsRecordFra fra = new GoodsRecordFra();
        Bundle bundle = new Bundle();
        bundle.putInt("value", type);
        fra.setArguments(bundle);
        return fra;
    }

    @Override
    protected int getContentView() {
        return R.layout.fra_goods_record;
    }

    @Override
    protected BaseAdapter<GoodsRecordVo> initAdapter() {
        // Binds one record row; each call sets every view it touches, visibility included, so a
        // recycled row never keeps the previous item's icon, colors or hidden views.
        return new BaseAdapter<GoodsRecordVo>(R.layout.item_goods_record) {
            @Override
            protected void convert(BaseViewHolder helper, final GoodsRecordVo item) {
                TextView tvOrderId = helper.getView(R.id.tv_order_id);
                TextView tvType = helper.getView(R.id.tv_type);
                TextView tvDate = helper.getView(R.id.tv_date);
                TextView tvMoney = helper.getView(R.id.tv_money);
                TextView tvAmount = helper.getView(R.id.tv_amount);
                TextView tvAmountAuxiliary = helper.getView(R.id.tv_amount_auxiliary);
                TextView tvIntegral = helper.getView(R.id.tv_integral);
                TextView tvGold = helper.getView(R.id.tv_gold);
                ImageView ivType = helper.getView(R.id.iv_type);
                ImageView ivNew = helper.getView(R.id.iv_new);

                // Trantype 2222 and 2224 each get their own icon and type color; every other value
                // shares a third icon and color.
                if (item.getFTrantype() == 2222) {
                    ivType.setImageResource(R.mipmap.ic_goods_record_1);
                    tvType.setTextColor(Color.parseColor("#F0503C"));
                } else if (item.getFTrantype() == 2224) {
                    ivType.setImageResource(R.mipmap.ic_goods_record_2);
                    tvType.setTextColor(Color.parseColor("#258A02"));
                } else {
                    ivType.setImageResource(R.mipmap.ic_goods_record_3);
                    tvType.setTextColor(Color.parseColor("#3296F0"));
                }

                // Only FNew == 1 shows the marker; any other value hides it.
                ivNew.setVisibility(item.getFNew() == 1 ? View.VISIBLE : View.GONE);
                tvType.setText(item.getFType());
                tvDate.setText(item.getFDate());

                tvMoney.setText(item.getFAmount());
                tvAmount.setText(item.getFQty());
                tvAmountAuxiliary.setText(item.getFAuxQty());
                tvOrderId.setText(String.format("№：%s", item.getFBillNo()));

                // FJf is parsed to a number only to choose visibility and color, while the string
                // itself is shown unchanged. Zero hides the points view, a negative value takes
                // the same color as trantype 2224 and a positive one the 2222 color. Example: "-5"
                // shows as "-5积分" in the 2224 color, and "0" hides the view.
                if (BigDecimalUtils.string2BigDecimal0(item.getFJf()).doubleValue() == 0) {
                    tvIntegral.setVisibility(View.GONE);
                } else {
                    tvIntegral.setVisibility(View.VISIBLE);
                    if (BigDecimalUtils.string2BigDecimal0(item.getFJf()).doubleValue() < 0) {

                        tvIntegral.setTextColor(Color.parseColor("#258A02"));
                    } else {
                        tvIntegral.setTextColor(Color.parseColor("#F0503C"));
                    }
                    tvIntegral.setText(item.getFJf() + "积分");
                }

                // Same rule for FJd, except that a positive value uses the colorAssistant resource
                // instead of a fixed color.
                if (BigDecimalUtils.string2BigDecimal0(item.getFJd()).doubleValue() == 0) {
                    tvGold.setVisibility(View.GONE);
                } else {
                    tvGold.setVisibility(View.VISIBLE);
                    if (BigDecimalUtils.string2BigDecimal0(item.getFJd()).doubleValue() < 0) {
                        tvGold.setTextColor(Color.parseColor("#258A02"));
                    } else {
                        tvGold.setTextColor(ContextCompat.getColor(mContext, R.color.colorAssistant));
                    }
                    tvGold.setText(item.getFJd() + "金豆");
                }
            }
        };
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // type is read here, before the initPage call below, because every request sends it.
        type = getArguments().getInt("value");
        etSearch.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                // Only the Done action reloads; other editor actions return false so their default
                // handling still runs.
                if (actionId == EditorInfo.IME_ACTION_DONE) {
                    initPage();
                    return true; //消费掉事件
                }
                return false;
            }
        });

        listAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                GoodsRecordVo item = listAdapter.getItem(position);
                // Only rows with FLinkMxb == 1 open a detail screen, which is passed the trantype
                // and FInterID; taps on other rows do nothing.
                if (item.getFLinkMxb()==1) {
                    BillDetailsAct.action(item.getFTrantype(), item.getFInterID(), getContext());
                }
            }
        });

        initPage();

    }


    @Override
    protected void loadMorePage() {
        // Requests the current pageNo with the current keyword and date text. pageNo advances only
        // on success, so after a failure the next call asks for the same page again. Unlike
        // initPage, no loadLayout is passed to the callback.
        handleNet(Api.getApiService()
                .getGoodsRecordPageData(type, pageNo, etSearch.getTrimmedString(), tvDate1.getText().toString(), tvDate2.getText().toString()), new NetCallBack<GoodsRecordPageVo>() {
            @Override
            public void doSuccess(GoodsRecordPageVo goodsRecordPageVo) {
                pageNo++;
                addData(goodsRecordPageVo.getFData());
            }
        });
    }

    @Override
    protected void initPage() {
        // Reset to 0 so the first page is fetched; the success handler moves it to 1, ready for
        // the first loadMorePage.
        pageNo = 0;
        handleNet(Api.getApiService()
                .getGoodsRecordPageData(type, pageNo, etSearch.getTrimmedString(), tvDate1.getText().toString(), tvDate2.getText().toString()), new NetCallBack<GoodsRecordPageVo>(loadLayout) {
            @Override
            public void doSuccess(GoodsRecordPageVo goodsPageVo) {
                tvExplain.setText(goodsPageVo.getFMemo());
                tvDes.setText(String.format("共%s笔", goodsPageVo.getFCount()));
                tvAmount.setText(String.format("辅量：%s", goodsPageVo.getFSumAuxQty()));
                tvMoney.setText(String.format("金额：%s", goodsPageVo.getFSumAmount()));
                tvSum.setText(String.format("数量：%s", goodsPageVo.getFSumQty()));
                pageNo++;
                // initData takes the first page here, while loadMorePage hands later pages to
                // addData.
                initData(goodsPageVo.getFData());

                // With FEditDate == 1 the dates are underlined, enabled and use colorAssistant.
                // Otherwise they are disabled and gray, and a disabled view delivers no click, so
                // onViewClicked never opens a picker.
                if (goodsPageVo.getFEditDate() == 1) {
                    TextViewUtils.setTextViewUnderLine(tvDate1);
                    TextViewUtils.setTextViewUnderLine(tvDate2);
                    tvDate1.setEnabled(true);
                    tvDate2.setEnabled(true);
                    tvDate1.setTextColor(ContextCompat.getColor(getContext(), R.color.colorAssistant));
                    tvDate2.setTextColor(ContextCompat.getColor(getContext(), R.color.colorAssistant));
                } else {
                    tvDate1.setEnabled(false);
                    tvDate2.setEnabled(false);
                    TextViewUtils.setTextViewNormal(tvDate1);
                    TextViewUtils.setTextViewNormal(tvDate2);
                    tvDate1.setTextColor(ContextCompat.getColor(getContext(), R.color.font_color_gray));
                    tvDate2.setTextColor(ContextCompat.getColor(getContext(), R.color.font_color_gray));
                }

                // Both pickers are rebuilt on every first-page load, and their setup overwrites
                // the date text with FFromDate and FToDate, so the range the server returns
                // becomes the range the next request sends.
                initTimePicker1(TimeUtils.timeStr2DateAuto(goodsPageVo.getFFromDate()));
                initTimePicker2(TimeUtils.timeStr2DateAuto(goodsPageVo.getFToDate()));

            }
        });
    }

    @OnClick({R.id.tv_date_1, R.id.tv_date_2,R.id.tv_search})
    @Override
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.tv_date_1:
                // The pickers stay null until the first initPage succeeds, so taps before that do
                // nothing.
                if (pvTime1 != null) pvTime1.show();
                break;
            case R.id.tv_date_2:
                if (pvTime2 != null) pvTime2.show();
                break;
            case R.id.tv_search:
                initPage();
                break;
        }
    }


    private TimePickerView pvTime1;

    /**
     * Shows date in tvDate1 and builds a year-month-day picker preset to it. Choosing a date
     * writes it to tvDate1 and reloads from page 0, and that response then rebuilds this picker.
     */
    private void initTimePicker1(Date date) {/*时间选择器*/

        Calendar selectedDate = Calendar.getInstance();
        selectedDate.setTime(date);
        tvDate1.setText(TimeUtils.date2DateStr(date));
        //时间选择器
        pvTime1 = new TimePickerView.Builder(getContext(), new TimePickerView.OnTimeSelectListener() {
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
        pvTime2 = new TimePickerView.Builder(getContext(), new TimePickerView.OnTimeSelectListener() {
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
