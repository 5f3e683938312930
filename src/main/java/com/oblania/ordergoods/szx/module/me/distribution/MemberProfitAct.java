/*
 * Member income screen: lists one member's deals between two dates with a footer of totals, paged
 * through the shared pageNo. onCreate reads the member id and optional dates from the intent,
 * builds the two date pickers whose text views hold the range, wires row taps to the detail screen
 * and loads page 0. initPage and loadMorePage both send searchStr plus the two date texts; the
 * first replaces rows and footer, the second appends rows. Picking a date or confirming the search
 * dialog restarts from initPage.
 */
package com.oblania.ordergoods.szx.module.me.distribution;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.AppCompatImageView;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.oblania.ordergoods.R;
import com.oblania.ordergoods.szx.base.ListLoadMoreAct;
import com.oblania.ordergoods.szx.base.adapter.BaseAdapter;
import com.oblania.ordergoods.szx.component.ViewHelper;
import com.oblania.ordergoods.szx.module.me.distribution.vo.MemberProfitVo;
import com.oblania.ordergoods.szx.net.Api;
import com.oblania.ordergoods.szx.net.NetCallBack;
import com.jalrovex.common.component.img.ImgLoad;
import com.jalrovex.common.utils.TimeUtils;
import com.jalrovex.ui.pickerview.TimePickerView;
import com.jalrovex.ui.recycleview.SpacingItemDecoration;

import java.util.Calendar;
import java.util.Date;

/**
 * 会员收益：按日期段查询会员成交的每笔收益
 */
public class MemberProfitAct extends ListLoadMoreAct<BaseAdapter<MemberProfitVo.Data>> {

    TextView tvTime1;
    TextView tvTime2;
    AppCompatImageView ivDate;
    AppCompatImageView ivSearch;
    TextView tvFoot1;
    TextView tvFoot2;
    TextView tvFoot3;
    TextView tvFoot4;

    /**
     * Starts as the member id from the intent and is replaced by whatever the search dialog
     * returns; both go in the same request argument.
     */
    protected String searchStr;
    private TimePickerView pvTime1, pvTime2;

    /**
     * @param itemId 会员ID，作为查询条件
     */
    public static void action(String itemId, Context context) {
        Intent intent = new Intent(context, MemberProfitAct.class);
        intent.putExtra("value", itemId);
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setTitle("会员收益");
        searchStr = getIntent().getStringExtra("value");
        // Null becomes empty text, so the request never sends null here.
        if (searchStr == null) searchStr = "";

        // 默认本月1日至今天
        Calendar calendar = Calendar.getInstance();
        Date today = calendar.getTime();
        // today is captured before this set, so the picker defaults run from the 1st of this month
        // to today, e.g. 1st to 17th when opened on the 17th.
        calendar.set(Calendar.DAY_OF_MONTH, 1);
        // Optional extras; when non-empty they are parsed by TimeUtils.timeStr2DateAuto and
        // override those defaults.
        String time1 = getIntent().getStringExtra("time1");
        String time2 = getIntent().getStringExtra("time2");
        // Shared by both pickers: any date change reloads from page 0.
        Runnable refresh = new Runnable() {
            @Override
            public void run() {
                initPage();
            }
        };
        pvTime1 = ViewHelper.datePicker(mActivity, tvTime1, TextUtils.isEmpty(time1) ? calendar.getTime() : TimeUtils.timeStr2DateAuto(time1), refresh);
        pvTime2 = ViewHelper.datePicker(mActivity, tvTime2, TextUtils.isEmpty(time2) ? today : TimeUtils.timeStr2DateAuto(time2), refresh);

        listView.addItemDecoration(new SpacingItemDecoration(1.0F));
        listAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // position indexes the adapter's current data, which loadMorePage extends.
                MemberProfitVo.Data item = listAdapter.getData().get(position);
                MemberProfitDetailsAct.action(item.getFInterID(), item.getFTrantype(), mActivity);
            }
        });
        // Runs last, after the pickers are built, because initPage reads the range from their text
        // views.
        initPage();
    }

    @Override
    protected BaseAdapter<MemberProfitVo.Data> initAdapter() {
        return new BaseAdapter<MemberProfitVo.Data>(R.layout.item_distribution_member_profit) {
            @Override
            protected void convert(BaseViewHolder helper, MemberProfitVo.Data item) {
                showProfit(helper, item);
            }
        };
    }

    /** 一行成交收益：会员、日期、成交金额、收益 */
    static void showProfit(BaseViewHolder helper, MemberProfitVo.Data item) {
        // Static, so it needs no activity instance; all text is inserted as received, e.g. income
        // "5.00" shows as 收益：5.00.
        helper.setText(R.id.tv_name, item.getFName())
                .setText(R.id.tv_date, item.getFDate())
                .setText(R.id.tv_money, String.format("成交金额：%s", item.getFBuyAmount()))
                .setText(R.id.tv_profit, String.format("收益：%s", item.getFInCome()));
        ImgLoad.loadImg(item.getFPhotoUrl(), (ImageView) helper.getView(R.id.iv_portrait), R.mipmap.ic_setting_portrait);
    }

    @Override
    protected void initPage() {
        // Reset before the request; each success then increments, so after the first load
        // loadMorePage asks for page 1, then 2.
        pageNo = 0;
        handleNet(Api.getApiService().getMyChildBuyDetail(searchStr, tvTime1.getText().toString(), tvTime2.getText().toString(), pageNo), new NetCallBack<MemberProfitVo>(loadLayout) {
            @Override
            public void doSuccess(MemberProfitVo vo) {
                pageNo++;
                // Rows come from FValue2 and the four footer lines from the FValue1 totals.
                initData(vo.getFValue2());
                tvFoot1.setText(String.format("共%s笔", vo.getFValue1().getFCount()));
                tvFoot2.setText(String.format("成交金额：%s", vo.getFValue1().getFBuyAmount()));
                tvFoot3.setText(String.format("成交次数：%s", vo.getFValue1().getFTimes()));
                tvFoot4.setText(String.format("收益：%s", vo.getFValue1().getFInCome()));
            }
        });
    }

    @Override
    protected void loadMorePage() {
        // Same query with the current pageNo; pageNo only moves on success, so a failed load asks
        // for the same page next time.
        handleNet(Api.getApiService().getMyChildBuyDetail(searchStr, tvTime1.getText().toString(), tvTime2.getText().toString(), pageNo), new NetCallBack<MemberProfitVo>() {
            @Override
            public void doSuccess(MemberProfitVo vo) {
                pageNo++;
                addData(vo.getFValue2());
            }
        });
    }

    @Override
    protected int getContentView() {
        return R.layout.act_distribution_member_profit;
    }

    @Override
    public void onViewClicked(View view) {
        switch (view.getId()) {
            // The date icon opens the same start-date picker as the start text.
            case R.id.tv_time_1:
            case R.id.iv_date:
                pvTime1.show();
                break;
            case R.id.tv_time_2:
                pvTime2.show();
                break;
            case R.id.iv_search:
                // The dialog is prefilled with the current searchStr; confirming stores the text
                // kept in the view's tag and reloads from page 0.
                ViewHelper.showInputDialog("请输入会员名称或电话", searchStr, new ViewHelper.ConfirmListener() {
                    @Override
                    public void confirm(View v) {
                        searchStr = v.getTag().toString();
                        initPage();
                    }
                }, mActivity);
                break;
        }
    }
}
