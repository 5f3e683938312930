/*
 * Shows the user's top-up history as a white list, one row per recharge. Each row has the payment
 * channel, the time and two amounts. onCreate sets up the screen, and initPage fetches the records
 * and replaces the adapter data with them.
 */
package com.oblania.ordergoods.szx.module.me;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseViewHolder;
import com.oblania.ordergoods.R;
import com.oblania.ordergoods.szx.base.ListAct;
import com.oblania.ordergoods.szx.base.adapter.BaseAdapter;
import com.oblania.ordergoods.szx.module.me.vo.RechargeVo;
import com.oblania.ordergoods.szx.net.Api;
import com.oblania.ordergoods.szx.net.NetCallBack;

import java.util.List;

public class RechargeRecordAct extends ListAct<BaseAdapter<RechargeVo>> {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setTitle("充值记录");

        listView.setBackgroundResource(R.color.white);

        initPage();
    }

    @Override
    protected BaseAdapter<RechargeVo> initAdapter() {
        return new BaseAdapter<RechargeVo>(R.layout.item_recharge_record) {
            @Override
            protected void convert(BaseViewHolder helper, RechargeVo item) {
                ImageView ivImg = helper.getView(R.id.iv_img);
                TextView tvName = helper.getView(R.id.tv_name);
                TextView tvTime = helper.getView(R.id.tv_time);
                TextView tvAmount = helper.getView(R.id.tv_amount);
                TextView tvAmountUse = helper.getView(R.id.tv_amount_use);
                View vLine = helper.getView(R.id.v_line);

                // fPayID chooses the channel label and icon. The values 1, 2 and 3 each map to one
                // of three channels, and any other value sets neither.
                if (item.getFPayID() == 1) {
                    tvName.setText("微信支付");
                    ivImg.setImageResource(R.mipmap.ic_pay_record_wechat);
                }else if (item.getFPayID() == 2) {
                    tvName.setText("支付宝支付");
                    ivImg.setImageResource(R.mipmap.ic_pay_record_ali);
                }else if (item.getFPayID() == 3) {
                    tvName.setText("银联支付");
                    ivImg.setImageResource(R.mipmap.ic_pay_record_union);
                }
                tvTime.setText(item.getFCreateTime());
                // Both amounts are shown exactly as the server sends them, with no formatting.
                tvAmount.setText(item.getFCzAmount());
                tvAmountUse.setText(item.getFSumAmount());

                // The divider is hidden only under the last row. The else branch shows it again on
                // recycled views that were last before.
                if (helper.getAdapterPosition() == listAdapter.getData().size() - 1) {
                    vLine.setVisibility(View.GONE);
                } else {
                    vLine.setVisibility(View.VISIBLE);
                }
            }
        };
    }

    @Override
    protected void initPage() {
        handleNet(Api.getApiService().listRechargeRecord(), new NetCallBack<List<RechargeVo>>() {
            @Override
            public void doSuccess(List<RechargeVo> vo) {
                // setNewData replaces the list directly instead of going through initData as
                // MsgAct does.
                listAdapter.setNewData(vo);
            }
        });
    }
}
