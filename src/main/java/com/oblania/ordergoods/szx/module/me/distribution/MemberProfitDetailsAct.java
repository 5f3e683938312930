/*
 * Shows the sales details of one order. action packs an order id and a type into the intent,
 * onCreate reads them back, and initPage fetches the bill with getBillDetail. The response's date,
 * amount, profit and remark go into header views, and its goods lines go into the list. A gift
 * icon takes the place of the amount on gift lines.
 */
package com.oblania.ordergoods.szx.module.me.distribution;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;

import com.chad.library.adapter.base.BaseViewHolder;
import com.oblania.ordergoods.R;
import com.oblania.ordergoods.szx.base.ListAct;
import com.oblania.ordergoods.szx.base.adapter.BaseAdapter;
import com.oblania.ordergoods.szx.module.me.distribution.vo.MemberProfitDetailsVo;
import com.oblania.ordergoods.szx.net.Api;
import com.oblania.ordergoods.szx.net.NetCallBack;
import com.jalrovex.common.component.img.ImgLoad;
import com.jalrovex.ui.recycleview.SpacingItemDecoration;

/**
 * 成员收益详情
 */

public class MemberProfitDetailsAct extends ListAct<BaseAdapter<MemberProfitDetailsVo.Data>> {

    @BindView(R.id.tv_date)
    TextView tvDate;
    @BindView(R.id.tv_profit)
    TextView tvProfit;
    @BindView(R.id.tv_amount)
    TextView tvAmount;
    @BindView(R.id.tv_remark)
    TextView tvRemark;

    /**
     * Both values come from intent extras and are 0 when the activity is started without those
     * extras.
     */
    private int orderId, type;

    @Override
    protected BaseAdapter<MemberProfitDetailsVo.Data> initAdapter() {
        return new BaseAdapter<MemberProfitDetailsVo.Data>(R.layout.item_distribution_member_profit_details) {
            @Override
            protected void convert(BaseViewHolder helper, MemberProfitDetailsVo.Data item) {
                // Each value is prefixed with a Chinese label, so a quantity of 3 shows as 数量：3.
                helper.setText(R.id.tv_name, item.getFName())
                        .setText(R.id.tv_amount, "数量：" + item.getFQty())
                        .setText(R.id.tv_profit, "收益：" + item.getFInCome())
                        .setText(R.id.tv_money, "金额：" + item.getFAmount());
                TextView tvMoney = helper.getView(R.id.tv_money);
                ImageView ivGift = helper.getView(R.id.iv_gift);
                ImageView ivImg = helper.getView(R.id.iv_img);
                ImgLoad.loadImg(item.getFImageUrl(), ivImg, R.mipmap.img_goods_default_1);
                // A presend value of 1 marks a gift line, which hides the amount and shows the
                // gift icon; any other value, such as 0, does the reverse. Both views are set in
                // each branch because rows are reused.
                if (item.getFPresend() == 1) {
                    tvMoney.setVisibility(View.GONE);
                    ivGift.setVisibility(View.VISIBLE);
                } else {
                    tvMoney.setVisibility(View.VISIBLE);
                    ivGift.setVisibility(View.GONE);
                }
            }
        };
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setTitle("销售明细");
        listView.addItemDecoration(new SpacingItemDecoration(1.0f));
        // The "value" and "flag" keys match the ones action writes.
        orderId = getIntent().getIntExtra("value", 0);
        type = getIntent().getIntExtra("flag", 0);
        initPage();
    }

    @Override
    protected void initPage() {
        // getBillDetail takes the type first and orderId second, the reverse of the order in which
        // action accepts them.
        handleNet(Api.getApiService().getBillDetail(type, orderId), new NetCallBack<MemberProfitDetailsVo>(loadLayout) {
            @Override
            public void doSuccess(MemberProfitDetailsVo vo) {
                tvAmount.setText(vo.getFBuyAmount());
                tvDate.setText(vo.getFDate());
                tvProfit.setText(vo.getFInCome());
                tvRemark.setText(vo.getFRemark());
                // The header views are filled before the goods lines go to initData.
                initData(vo.getFData());
            }
        });
    }

    public static void action(int orderId, int type, Context context) {
        Intent intent = new Intent(context, MemberProfitDetailsAct.class);
        intent.putExtra("value", orderId);
        intent.putExtra("flag", type);
        context.startActivity(intent);
    }

    @Override
    protected int getContentView() {
        return R.layout.act_distribution_member_profit_details;
    }
}
