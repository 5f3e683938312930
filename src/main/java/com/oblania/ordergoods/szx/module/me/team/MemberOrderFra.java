/*
 * Shows a paged list of team members' orders, filtered by the order type passed in at creation and
 * by the text in the search box. initPage fetches page 0 and replaces the rows, loadMorePage
 * fetches the next page and appends it, and both share pageNo. pageNo moves forward only when a
 * request succeeds. Tapping a row opens the order details and, if the order is still unread, marks
 * it read on the server and redraws it in grey. Tapping the phone number dials it, and tapping the
 * express number copies it.
 */
package com.oblania.ordergoods.szx.module.me.team;

import android.os.Bundle;
import android.support.v7.widget.AppCompatButton;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.oblania.ordergoods.R;
import com.oblania.ordergoods.szx.base.ListLoadMoreFra;
import com.oblania.ordergoods.szx.base.adapter.BaseAdapter;
import com.oblania.ordergoods.szx.component.pay.PayHelper;
import com.oblania.ordergoods.szx.module.me.team.vo.MemberOrderVo;
import com.oblania.ordergoods.szx.net.Api;
import com.oblania.ordergoods.szx.net.NetCallBack;
import com.jalrovex.common.utils.ClipboardUtils;
import com.jalrovex.common.utils.PhoneUtils;
import com.jalrovex.common.utils.TextViewUtils;
import com.jalrovex.ui.XEditText;
import com.jalrovex.ui.recycleview.SpacingItemDecoration;

import java.util.List;

public class MemberOrderFra extends ListLoadMoreFra<BaseAdapter<MemberOrderVo>> {

    @BindView(R.id.et_search)
    XEditText etSearch;
    @BindView(R.id.btn_search)
    AppCompatButton btnSearch;

    /**
     * Order type read from the arguments in onViewCreated and sent as the first argument of
     * listTeamOrder for every page.
     */
    private int type;

    /**
     * Stores the type under the "value" key that onViewCreated reads back. A fragment built
     * without these arguments would fail there, because getArguments() returns null.
     */
    public static MemberOrderFra newInstance(int type) {
        MemberOrderFra fra = new MemberOrderFra();
        Bundle bundle = new Bundle();
        bundle.putInt("value", type);
        fra.setArguments(bundle);
        return fra;
    }

    @Override
    protected int getContentView() {
        return R.layout.fra_team_order;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        listView.addItemDecoration(new SpacingItemDecoration(5f));
        // Must be set before initPage at the end of this method, because the first request already
        // sends it.
        type = getArguments().getInt("value");

        listAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, final int position) {
                // Kept final so the network callback below updates this same list object once the
                // server answers.
                final MemberOrderVo memberOrderVo = listAdapter.getData().get(position);
                // Details open on every tap, read or not, before the read check runs.
                MemberOrderDetailsAct.action(memberOrderVo.getFInterID(), getContext());
                // An fRead of 1 is what convert shows as read, so no server call is needed.
                if (memberOrderVo.getFRead() == 1) {
                    return;
                }

                // mark the order as read on the server, then grey it out locally
                handleNet(Api.getApiService().setReadStatus(2, memberOrderVo.getFInterID()), new NetCallBack<Object>() {
                    @Override
                    public void doSuccess(Object vo) {
                        // Runs only on success. If the request fails, the row stays unread and the
                        // next tap retries. notifyDataSetChanged makes convert run again, which
                        // switches the row to the grey colours.
                        memberOrderVo.setFRead(1);
                        listAdapter.notifyDataSetChanged();
                    }
                });
            }
        });

        listAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                MemberOrderVo vo = listAdapter.getData().get(position);
                // Only the two views registered with addOnClickListener in convert reach this
                // listener. Any other id falls through.
                switch (view.getId()) {
                    case R.id.tv_tel:
                        PhoneUtils.call(vo.getFPhone(), getContext());
                        break;
                    case R.id.tv_express_no:
                        ClipboardUtils.copyToClipboard(vo.getFHyNo());
                        toastSuccess("已复制");
                        break;
                }

            }
        });

        initPage();
    }

    @Override
    protected BaseAdapter<MemberOrderVo> initAdapter() {
        // Called for each row as it binds, including rows whose views are reused from earlier
        // items.
        return new BaseAdapter<MemberOrderVo>(R.layout.item_team_order) {
            @Override
            protected void convert(BaseViewHolder helper, MemberOrderVo item) {
                TextView tvName = helper.getView(R.id.tv_name);
                TextView tvTelHead = helper.getView(R.id.tv_tel_head);
                TextView tvTel = helper.getView(R.id.tv_tel);
                TextView tvOrderStatus = helper.getView(R.id.tv_order_status);
                TextView tvExpress = helper.getView(R.id.tv_express);
                TextView tvExpressNo = helper.getView(R.id.tv_express_no);
                TextView tvOrderTime = helper.getView(R.id.tv_order_time);
                TextView tvOrderNo = helper.getView(R.id.tv_order_no);
                TextView tvOrderAmount = helper.getView(R.id.tv_order_amount);
                TextView tvOrderIntegral = helper.getView(R.id.tv_order_integral);
                TextView tvOrderIncome = helper.getView(R.id.tv_order_income);
                ImageView ivPayType = helper.getView(R.id.iv_pay_type);

                tvName.setText(item.getFName());
                tvTel.setText(item.getFPhone());
                tvOrderStatus.setText(item.getFStatus());
                tvExpress.setText(item.getFHy());
                tvExpressNo.setText(item.getFHyNo());
                tvOrderTime.setText(String.format("下单日期：%s", item.getFDate()));
                tvOrderNo.setText(String.format("订单号：%s", item.getFBillNo()));
                tvOrderAmount.setText(String.format("订单金额：¥%s", item.getFOrderAmount()));
                tvOrderIntegral.setText(String.format("我的积分：%s", item.getFJf()));
                tvOrderIncome.setText(String.format("收入：%s", item.getFIncome()));
                // A return of 0 means PayHelper has no image for this payment id, so the fallback
                // icon is shown instead.
                int payImg = PayHelper.getPayImg(item.getFPayMentID());
                if (payImg != 0) {
                    ivPayType.setImageResource(payImg);
                } else {
                    ivPayType.setImageResource(R.mipmap.ic_pay_un);
                }
                // Underlines the two texts that respond to child clicks.
                TextViewUtils.setTextViewUnderLine(tvExpressNo);
                TextViewUtils.setTextViewUnderLine(tvTel);

                // Every text colour is set in both branches because row views are recycled.
                // Without this, a read row's grey could carry over onto an unread item, or the
                // reverse.
                if (item.getFRead() == 1) {
                    tvName.setTextColor(getResources().getColor(R.color.font_color_light_gray));
                    tvTelHead.setTextColor(getResources().getColor(R.color.font_color_light_gray));
                    tvTel.setTextColor(getResources().getColor(R.color.font_color_gray));
                    tvOrderStatus.setTextColor(getResources().getColor(R.color.font_color_gray));
                    tvExpressNo.setTextColor(getResources().getColor(R.color.font_color_gray));
                    tvExpress.setTextColor(getResources().getColor(R.color.font_color_light_gray));
                    tvOrderTime.setTextColor(getResources().getColor(R.color.font_color_light_gray));
                    tvOrderNo.setTextColor(getResources().getColor(R.color.font_color_light_gray));
                    tvOrderAmount.setTextColor(getResources().getColor(R.color.font_color_light_gray));
                    tvOrderIntegral.setTextColor(getResources().getColor(R.color.font_color_light_gray));
                    tvOrderIncome.setTextColor(getResources().getColor(R.color.font_color_light_gray));
                } else {
                    tvName.setTextColor(getResources().getColor(R.color.font_color_gray));
                    tvTelHead.setTextColor(getResources().getColor(R.color.font_color_gray));
                    tvTel.setTextColor(getResources().getColor(R.color.colorAssistant));
                    tvOrderStatus.setTextColor(getResources().getColor(R.color.colorAssistant));
                    tvExpressNo.setTextColor(getResources().getColor(R.color.colorAssistant));
                    tvExpress.setTextColor(getResources().getColor(R.color.colorAssistant));
                    tvOrderTime.setTextColor(getResources().getColor(R.color.font_color_gray));
                    tvOrderNo.setTextColor(getResources().getColor(R.color.font_color_gray));
                    tvOrderAmount.setTextColor(getResources().getColor(R.color.font_color_gray));
                    tvOrderIntegral.setTextColor(getResources().getColor(R.color.font_color_gray));
                    tvOrderIncome.setTextColor(getResources().getColor(R.color.font_color_gray));
                }

                // Registers the express number and phone views, so their clicks go to
                // onItemChildClick instead of the row click.
                helper.addOnClickListener(R.id.tv_express_no).addOnClickListener(R.id.tv_tel);
            }
        };
    }

    @Override
    protected void loadMorePage() {
        // Sends the current pageNo, and reads the search text fresh at the time of the call.
        handleNet(Api.getApiService().listTeamOrder(type, etSearch.getTrimmedString(), pageNo), new NetCallBack<List<MemberOrderVo>>() {
            @Override
            public void doSuccess(List<MemberOrderVo> vo) {
                // Worked example: after initPage succeeds, pageNo is 1, so the first load-more
                // requests page 1 and the next one requests page 2. A failed load leaves pageNo
                // unchanged, so a retry asks for the same page.
                pageNo++;
                addData(vo);
            }
        });
    }

    @Override
    protected void initPage() {
        // Restarting at 0 means initData replaces the rows rather than appending to them.
        pageNo = 0;
        // Unlike loadMorePage, this callback is also given loadLayout.
        handleNet(Api.getApiService().listTeamOrder(type, etSearch.getTrimmedString(), pageNo), new NetCallBack<List<MemberOrderVo>>(loadLayout) {
            @Override
            public void doSuccess(List<MemberOrderVo> vo) {
                pageNo++;
                initData(vo);
            }
        });
    }

    @Override
    @OnClick({R.id.btn_search})
    public void onViewClicked(View view) {
        // The search button restarts paging from page 0 with the current search text.
        switch (view.getId()) {
            case R.id.btn_search:
                initPage();
                break;
        }
    }
}
