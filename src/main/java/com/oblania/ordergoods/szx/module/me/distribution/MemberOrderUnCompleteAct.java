/*
 * Lists members' unfinished orders, fetched from listMyChildOrderDsh in one request with no
 * paging. Each row shows the buyer, the order, shipping and profit details, and a payment-type
 * icon. Tapping a row opens MemberProfitDetailsAct with the order's inter id and tran type, and
 * tapping the phone number places a call to it.
 */
package com.oblania.ordergoods.szx.module.me.distribution;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.oblania.ordergoods.R;
import com.oblania.ordergoods.szx.base.ListAct;
import com.oblania.ordergoods.szx.base.adapter.BaseAdapter;
import com.oblania.ordergoods.szx.component.pay.PayHelper;
import com.oblania.ordergoods.szx.module.me.distribution.vo.MemberOrderVo;
import com.oblania.ordergoods.szx.net.Api;
import com.oblania.ordergoods.szx.net.NetCallBack;
import com.jalrovex.common.component.img.ImgLoad;
import com.jalrovex.common.utils.PhoneUtils;
import com.jalrovex.common.utils.TextViewUtils;
import com.jalrovex.ui.recycleview.SpacingItemDecoration;

import java.util.List;

/**
 * 成员未完成订单
 */

public class MemberOrderUnCompleteAct extends ListAct<BaseAdapter<MemberOrderVo>> {

    @Override
    protected BaseAdapter<MemberOrderVo> initAdapter() {
        return new BaseAdapter<MemberOrderVo>(R.layout.item_distribution_member_order) {
            @Override
            protected void convert(BaseViewHolder helper, MemberOrderVo item) {
                // Registering tv_tel as a child click target routes its taps to the
                // OnItemChildClickListener set in onCreate instead of the row click.
                helper.addOnClickListener(R.id.tv_tel);
                helper.setText(R.id.tv_name, item.getFName())
                        .setText(R.id.tv_tel, item.getFPhone())
                        .setText(R.id.tv_amount, item.getFOrderAmount())
                        .setText(R.id.tv_date, item.getFDate())
                        .setText(R.id.tv_order_id, item.getFOrderNo())
                        .setText(R.id.tv_status, item.getFStatus())
                        .setText(R.id.tv_express, item.getFHydw())
                        .setText(R.id.tv_express_no, item.getFHyBillno())
                        .setText(R.id.tv_profit, item.getFInCome())
                ;

                ImageView ivPayType = helper.getView(R.id.iv_pay_type);
                // PayHelper.getPayImg gives 0 when it has no image for the payment id. In that
                // case the icon is hidden, so a reused row never keeps the previous row's icon.
                int payImg = PayHelper.getPayImg(item.getFPaymentID());
                if (payImg != 0) {
                    ivPayType.setVisibility(View.VISIBLE);
                    ivPayType.setImageResource(payImg);
                } else {
                    ivPayType.setVisibility(View.GONE);
                }

                TextView tvExpress = helper.getView(R.id.tv_express);
                TextView tvExpressNo = helper.getView(R.id.tv_express_no);
                // The express number and the phone are both underlined, but only tv_tel is
                // registered for clicks above.
                TextViewUtils.setTextViewUnderLine(tvExpressNo);
                TextViewUtils.setTextViewUnderLine((TextView) helper.getView(R.id.tv_tel));
                ImageView ivPortrait = helper.getView(R.id.iv_portrait);
                // The ic_setting_portrait_1 resource is passed as the fallback image for the
                // buyer's portrait.
                ImgLoad.loadImg(item.getFPhotoUrl(), ivPortrait, R.mipmap.ic_setting_portrait_1);

                // Visibility is set in both branches because row views are reused: a row with no
                // carrier must hide a field that an earlier row made visible. TextUtils.isEmpty
                // treats null and an empty string alike.
                if (TextUtils.isEmpty(item.getFHydw())) {
                    tvExpress.setVisibility(View.GONE);
                } else {
                    tvExpress.setVisibility(View.VISIBLE);
                }
                if (TextUtils.isEmpty(item.getFHyBillno())) {
                    tvExpressNo.setVisibility(View.GONE);
                } else {
                    tvExpressNo.setVisibility(View.VISIBLE);
                }
            }
        };
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setTitle("成员未完成订单");
        listView.addItemDecoration(new SpacingItemDecoration(5.0f));
        listAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                MemberOrderVo vo = listAdapter.getData().get(position);
                // The two ids travel in the "value" and "flag" extras, which
                // MemberProfitDetailsAct reads back as orderId and type.
                MemberProfitDetailsAct.action(vo.getFInterID(), vo.getFTrantype(), mActivity);
            }
        });
        listAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                MemberOrderVo vo = listAdapter.getData().get(position);
                // The id check limits dialing to the phone view.
                if (view.getId() == R.id.tv_tel) {
                    PhoneUtils.call(vo.getFPhone(), mActivity);
                }
            }
        });
        initPage();
    }

    @Override
    protected void initPage() {
        // The whole list arrives in one response and goes straight to initData.
        handleNet(Api.getApiService().listMyChildOrderDsh(), new NetCallBack<List<MemberOrderVo>>(loadLayout) {
            @Override
            public void doSuccess(List<MemberOrderVo> vo) {
                initData(vo);
            }
        });
    }
}
