/*
 * Team statistics screen. Two date pickers bound to tvDate1 and tvDate2, plus a grouping choice,
 * feed getCountPageData, and the reply fills the points and income labels and the SmartTable. The
 * start date defaults to the first day of the current month and the end date to today. The pickers
 * get a Runnable that calls initPage, and so do a grouping change and a tap on the date icon.
 * initPage reads the dates back from the text views, so those labels alone define the query range.
 */
package com.oblania.ordergoods.szx.module.me.team;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.os.Bundle;
import android.support.v7.widget.AppCompatImageView;
import android.support.v7.widget.AppCompatTextView;
import android.view.View;

import com.bin.david.form.core.SmartTable;
import com.oblania.ordergoods.R;
import com.oblania.ordergoods.szx.base.BaseAct;
import com.oblania.ordergoods.szx.component.ViewHelper;
import com.oblania.ordergoods.szx.module.me.vo.CountPageVo;
import com.oblania.ordergoods.szx.net.Api;
import com.oblania.ordergoods.szx.net.NetCallBack;
import com.jalrovex.ui.pickerview.TimePickerView;

import java.util.Calendar;
import java.util.Date;

/**
 * 团队积分统计：按日期段和统计方式汇总
 */
public class CountAct extends BaseAct {

    /**
     * Index i maps to group value i+1, so "按品牌" is sent as "2".
     */
    private static final String[] GROUPS = {"按成员", "按品牌"};

    AppCompatTextView tvDateStr1;
    AppCompatTextView tvDate1;
    AppCompatTextView tvDateStr2;
    AppCompatTextView tvDate2;
    AppCompatTextView tvCountStr;
    AppCompatTextView tvCount;
    AppCompatImageView ivDate;
    SmartTable<CountPageVo.Data> table;
    AppCompatTextView tvIntegral;
    AppCompatTextView tvIncome;

    /**
     * Counts from 1: it starts at 1, the first entry of GROUPS, and is sent as a String.
     */
    private int group = 1;
    private TimePickerView pvTime1, pvTime2;

    @Override
    protected int getContentView() {
        return R.layout.act_count;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setTitle("团队统计");
        Calendar calendar = Calendar.getInstance();
        // today is taken before the day of month changes, because calendar is changed next and
        // reused for the start date.
        Date today = calendar.getTime();
        calendar.set(Calendar.DAY_OF_MONTH, 1);
        Runnable refresh = new Runnable() {
            @Override
            public void run() {
                initPage();
            }
        };
        pvTime1 = ViewHelper.datePicker(mActivity, tvDate1, calendar.getTime(), refresh);
        pvTime2 = ViewHelper.datePicker(mActivity, tvDate2, today, refresh);
        tvCount.setText(GROUPS[group - 1]);
        initPage();
    }

    private void initPage() {
        // Dates go out as whatever text the pickers left in the views, so ViewHelper.datePicker
        // decides their format.
        handleNet(Api.getApiService().getCountPageData(tvDate1.getText().toString(), tvDate2.getText().toString(), String.valueOf(group)),
                new NetCallBack<CountPageVo>(mActivity) {
                    @Override
                    public void doSuccess(CountPageVo vo) {
                        tvIntegral.setText(String.format("积分：%s", vo.getFJf()));
                        tvIncome.setText(String.format("收入：%s", vo.getFInCome()));
                        table.setData(vo.getFData());
                    }
                });
    }

    @Override
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.tv_date_1:
                pvTime1.show();
                break;
            case R.id.tv_date_2:
                pvTime2.show();
                break;
            case R.id.tv_count:
                new AlertDialog.Builder(mActivity).setItems(GROUPS, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        // which counts from 0, so picking the second item sets group to 2 and
                        // shows GROUPS[1].
                        group = which + 1;
                        tvCount.setText(GROUPS[which]);
                        initPage();
                    }
                }).show();
                break;
            case R.id.iv_date:
                initPage();
                break;
        }
    }
}
