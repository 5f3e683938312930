/*
 * Screen that shows a delivery center summary: once created, it sends the deliveryCenter request
 * through handleNet and, on success, fills two count badges and three income texts from the
 * returned CenterVo. Its view fields are filled by CenterAct_ViewBinding, which also sends taps on
 * the nine rows to onViewClicked.
 */
package com.oblania.ordergoods.szx.module.me.delivery;

import android.os.Bundle;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.oblania.ordergoods.R;
import com.oblania.ordergoods.szx.base.BaseAct;
import com.oblania.ordergoods.szx.module.me.delivery.vo.CenterVo;
import com.oblania.ordergoods.szx.net.Api;
import com.oblania.ordergoods.szx.net.NetCallBack;

public class CenterAct extends BaseAct {

    /**
     * These fields are package-private and are never assigned here; the binding class sets them,
     * so they stay null until binding has run.
     */
    Toolbar toolbar;
    LinearLayout ll1;
    TextView tv2Count;
    LinearLayout ll2;
    LinearLayout ll3;
    LinearLayout ll4;
    TextView tv5Count;
    LinearLayout ll5;
    LinearLayout ll6;
    LinearLayout ll7;
    LinearLayout ll8;
    LinearLayout ll9;
    TextView tvIncomeMonth;
    TextView tvIncomeSum;
    TextView tvDrawCash;

    @Override
    protected int getContentView() {
        return R.layout.act_delivery_center;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        handleNet(Api.getApiService().deliveryCenter(), new NetCallBack<CenterVo>() {
            @Override
            public void doSuccess(CenterVo vo) {
                // Appending "" turns the int count into text, because setText with a bare int
                // would be read as a resource id.
                tv2Count.setText(vo.getFDshCount() + "");
                tv5Count.setText(vo.getFDthCount() + "");
                // A badge is visible only when its count is above zero, so a count of 3 shows "3"
                // while 0 hides the badge altogether.
                tv2Count.setVisibility(vo.getFDshCount() > 0 ? View.VISIBLE : View.GONE);
                tv5Count.setVisibility(vo.getFDthCount() > 0 ? View.VISIBLE : View.GONE);
                tvIncomeMonth.setText(vo.getFInComePeriod());
                tvIncomeSum.setText(vo.getFInComeSum());
                tvDrawCash.setText(vo.getFInComeBal() + "元");
            }
        });
    }

    /**
     * All nine bound rows call this with the tapped view; the body is empty, so taps currently do
     * nothing.
     */
    @Override
    public void onViewClicked(View view) {
    }
}
