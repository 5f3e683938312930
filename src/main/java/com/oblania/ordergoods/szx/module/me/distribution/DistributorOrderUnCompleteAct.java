/*
 * Lists distributor orders fetched in one request, with no paging. Each row shows names, amount,
 * date, order number, status, income, a pay-type icon and a portrait. Tapping a row opens
 * MemberProfitDetailsAct for that order.
 */
package com.oblania.ordergoods.szx.module.me.distribution;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.oblania.ordergoods.R;
import com.oblania.ordergoods.szx.base.ListAct;
import com.oblania.ordergoods.szx.base.adapter.BaseAdapter;
import com.oblania.ordergoods.szx.component.pay.PayHelper;
import com.oblania.ordergoods.szx.module.me.distribution.vo.DistributorOrderVo;
import com.oblania.ordergoods.szx.net.Api;
import com.oblania.ordergoods.szx.net.NetCallBack;
import com.jalrovex.common.component.img.ImgLoad;
import com.jalrovex.ui.recycleview.SpacingItemDecoration;

import java.util.List;

public class DistributorOrderUnCompleteAct extends ListAct<BaseAdapter<DistributorOrderVo>> {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setTitle("分销未完成订单");
        // Adds 5.0F of spacing between order rows.
        listView.addItemDecoration(new SpacingItemDecoration(5.0F));
        listAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // The tapped position indexes straight into the adapter's current data list.
                DistributorOrderVo item = listAdapter.getData().get(position);
                // The order's inter id and transaction type are the two keys the details screen is
                // opened with.
                MemberProfitDetailsAct.action(item.getFInterID(), item.getFTrantype(), mActivity);
            }
        });
        initPage();
    }

    @Override
    protected BaseAdapter<DistributorOrderVo> initAdapter() {
        return new BaseAdapter<DistributorOrderVo>(R.layout.item_distribution_or_order) {
            @Override
            protected void convert(BaseViewHolder helper, DistributorOrderVo item) {
                helper.setText(R.id.tv_name, item.getFName())
                        .setText(R.id.tv_name_parent, item.getFParentName())
                        .setText(R.id.tv_amount, item.getFOrderAmount())
                        .setText(R.id.tv_date, item.getFDate())
                        .setText(R.id.tv_order_id, item.getFOrderNo())
                        .setText(R.id.tv_status, item.getFStatus())
                        .setText(R.id.tv_profit, item.getFInCome());
                ImageView ivPayType = helper.getView(R.id.iv_pay_type);
                // PayHelper returns 0 when it has no icon for the payment id.
                int payImg = PayHelper.getPayImg(item.getFPaymentID());
                // Both branches set visibility because rows are recycled. Without the GONE branch,
                // a row with no icon could keep the previous order's icon visible.
                if (payImg != 0) {
                    ivPayType.setVisibility(View.VISIBLE);
                    ivPayType.setImageResource(payImg);
                } else {
                    ivPayType.setVisibility(View.GONE);
                }
                //头像
                ImageView ivPortrait = helper.getView(R.id.iv_portrait);
                // Shows ic_setting_portrait_1 while the photo loads or when it has no image.
                ImgLoad.loadImg(item.getFPhotoUrl(), ivPortrait, R.mipmap.ic_setting_portrait_1);
            }
        };
    }

    @Override
    protected void initPage() {
        // The whole result replaces the list through initData. loadLayout is given so the loading
        // and error state shows on that layout.
        handleNet(Api.getApiService().listMyGroupOrderDsh(), new NetCallBack<List<DistributorOrderVo>>(loadLayout) {
            @Override
            public void doSuccess(List<DistributorOrderVo> vo) {
                initData(vo);
            }
        });
    }
}
