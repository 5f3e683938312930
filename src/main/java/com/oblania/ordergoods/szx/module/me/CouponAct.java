/*
 * Shows coupons under three tabs, with type = tab position + 1. Every change of type goes through
 * initPage. initPage fetches that type's page, sets the summary text and its color, replaces the
 * list and scrolls to the top. It also rebuilds all three tab labels with the counts from the
 * response. The adapter reads the type field while binding, so row styling always follows the
 * current tab; type must be set before initPage runs.
 */
package com.oblania.ordergoods.szx.module.me;

import android.graphics.Color;
import android.os.Bundle;
import android.support.v7.widget.AppCompatTextView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseViewHolder;
import com.flyco.tablayout.CommonTabLayout;
import com.flyco.tablayout.listener.CustomTabEntity;
import com.flyco.tablayout.listener.OnTabSelectListener;
import com.oblania.ordergoods.R;
import com.oblania.ordergoods.szx.base.ListAct;
import com.oblania.ordergoods.szx.base.adapter.BaseAdapter;
import com.oblania.ordergoods.szx.module.main.vo.TabVo;
import com.oblania.ordergoods.szx.module.me.vo.CouponPageVo;
import com.oblania.ordergoods.szx.module.order.vo.CouponVo;
import com.oblania.ordergoods.szx.net.Api;
import com.oblania.ordergoods.szx.net.NetCallBack;

import java.util.ArrayList;

public class CouponAct extends ListAct<BaseAdapter<CouponVo.Item>> implements OnTabSelectListener {

    /**
     * These views are not assigned in this class. onCreate calls tlHead right after
     * super.onCreate, so they must be bound by then.
     */
    CommonTabLayout tlHead;
    AppCompatTextView tvDes;

    /**
     * 1, 2 or 3, matching the tab order: the first tab, expired and used. Both the request and the
     * row styling read it.
     */
    private int type = 1;
    @Override
    protected BaseAdapter<CouponVo.Item> initAdapter() {
        return new BaseAdapter<CouponVo.Item>(R.layout.item_coupon_4) {

            @Override
            protected void convert(BaseViewHolder helper, CouponVo.Item item) {
                TextView tvTitle = helper.getView(R.id.tv_title);
                TextView tvAmount = helper.getView(R.id.tv_amount);
                TextView tvAmountSymbol = helper.getView(R.id.tv_amount_symbol);
                TextView tvDes = helper.getView(R.id.tv_des);
                TextView tvTime = helper.getView(R.id.tv_time);
                TextView tvQty = helper.getView(R.id.tv_qty);

                ImageView ivStatus = helper.getView(R.id.iv_status);
                ImageView ivBackground = helper.getView(R.id.iv_background);

                // The quantity is shown only when it is above 1. Otherwise null clears any text
                // left from a recycled row. For example, 3 gives "x3", while 1 shows nothing.
                tvQty.setText(item.getFQty() > 1 ? "x" + item.getFQty() : null);
                tvTitle.setText(item.getFOwner());
                tvAmount.setText(item.getFValue());
                tvDes.setText(item.getFCouponText());
                tvTime.setText(item.getFLimitDate());

                if (type == 1) {
                    // On the first tab the status icon appears only when FInUse is 1. On the other
                    // tabs its visibility is left as it is.
                    ivStatus.setVisibility(item.getFInUse() == 1 ? View.VISIBLE : View.GONE);

                    // FCheck 1 selects background 2, status icon 1 and the first color set. Any
                    // other value gets background 1, status icon 2 and the second color set.
                    if (1 == item.getFCheck()) {
                        tvTitle.setTextColor(Color.parseColor("#d81622"));
                        tvAmount.setTextColor(Color.parseColor("#F0503C"));
                        tvAmountSymbol.setTextColor(Color.parseColor("#F0503C"));
                        tvDes.setTextColor(Color.parseColor("#EE2F06"));
                        tvQty.setTextColor(Color.parseColor("#EE2F06"));
                        tvTime.setTextColor(Color.parseColor("#D81622"));

                        ivBackground.setImageResource(R.mipmap.img_bg_coupon_2);
                        ivStatus.setImageResource(R.mipmap.ic_coupon_status_1);
                    } else {
                        tvTitle.setTextColor(Color.parseColor("#CE5402"));
                        tvAmount.setTextColor(Color.parseColor("#EF7625"));
                        tvAmountSymbol.setTextColor(Color.parseColor("#EF7625"));
                        tvDes.setTextColor(Color.parseColor("#F0843C"));
                        tvQty.setTextColor(Color.parseColor("#F0843C"));
                        tvTime.setTextColor(Color.parseColor("#CE5402"));

                        ivBackground.setImageResource(R.mipmap.img_bg_coupon_1);
                        ivStatus.setImageResource(R.mipmap.ic_coupon_status_2);
                    }
                } else {
                    // The expired and used tabs share one grey color set and background 3. They
                    // differ only in the status icon.
                    tvTitle.setTextColor(Color.parseColor("#FFFFFF"));
                    tvAmount.setTextColor(Color.parseColor("#999999"));
                    tvAmountSymbol.setTextColor(Color.parseColor("#999999"));
                    tvQty.setTextColor(Color.parseColor("#999999"));
                    tvDes.setTextColor(Color.parseColor("#999999"));
                    tvTime.setTextColor(Color.parseColor("#999999"));

                    ivBackground.setImageResource(R.mipmap.img_bg_coupon_3);

                    if (type == 2) { // 已过期
                        ivStatus.setImageResource(R.mipmap.ic_coupon_status_3);
                    } else {    // 已使用
                        ivStatus.setImageResource(R.mipmap.ic_coupon_status_4);
                    }
                }
            }
        };
    }

    @Override
    protected void initPage() {
        handleNet(Api.getApiService().getCouponPageData(type), new NetCallBack<CouponPageVo>(loadLayout) {
            @Override
            public void doSuccess(CouponPageVo vo) {
                if (type == 1) {
                    // The summary color follows the tab the same way the rows do: a theme color on
                    // the first tab and grey on the others.
                    tvDes.setTextColor(getResources().getColor(R.color.colorAssistantDeep));
                } else {
                    tvDes.setTextColor(Color.parseColor("#999999"));
                }
                tvDes.setText(vo.getFTotal());
                initData(vo.getFData());
                // Scrolls back to the top so a tab switch does not keep the previous list's scroll
                // offset.
                listView.scrollToPosition(0);

                // The tabs are rebuilt on every load, so the counts in their labels reflect the
                // latest response for all three states, not just the selected one.
                ArrayList<CustomTabEntity> list = new ArrayList<>();
                list.add(new TabVo(String.format("未使用（%s）", vo.getFInUseCount()), 0));
                list.add(new TabVo(String.format("已过期（%s）", vo.getFOvertimeCount()), 0));
                list.add(new TabVo(String.format("已使用（%s）", vo.getFUsedCount()), 0));
                tlHead.setTabData(list);
            }
        });
    }

    @Override
    public void onTabSelect(int position) {
        // Maps positions 0, 1, 2 to types 1, 2, 3. For example, tapping the third tab sets type 3,
        // which loads used coupons and styles the rows with status icon 4.
        type = position + 1;

        initPage();
    }

    /**
     * Tapping the current tab again does nothing and does not reload.
     */
    @Override
    public void onTabReselect(int position) {

    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setTitle("优惠券");

        tlHead.setOnTabSelectListener(this);
        // Resets type to the first tab before the first load so that it matches the tab layout's
        // starting selection.
        type = 1;
        listView.setBackgroundResource(R.color.white);
        initPage();
    }

    @Override
    protected int getContentView() {
        return R.layout.act_coupon;
    }

}
