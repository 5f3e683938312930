/*
 * Shows the unsettled bills for a payable amount, lets the user tick some of them and pays the sum
 * of their unsettled amounts. initPage loads the page data, fills the header texts and the list,
 * then initTopData recomputes the selection summary. Selection lives only in each row's fSelected
 * flag; getSelectData, getAmount and initTopData all read it back from the adapter. Paying first
 * saves the selected bills, and the returned id is kept in orderId for the later union-card step
 * and for reloads. The page reloads on resume or a new intent while PayHelper.isPaying is set.
 */
package com.oblania.ordergoods.szx.module.me.bill;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.support.v7.widget.AppCompatButton;
import android.support.v7.widget.AppCompatCheckBox;
import android.support.v7.widget.AppCompatTextView;
import android.text.TextUtils;
import android.view.View;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.oblania.ordergoods.R;
import com.oblania.ordergoods.szx.base.ListAct;
import com.oblania.ordergoods.szx.base.adapter.BaseAdapter;
import com.oblania.ordergoods.szx.component.pay.PayHelper;
import com.oblania.ordergoods.szx.module.me.bill.vo.SettlementPageVo;
import com.oblania.ordergoods.szx.net.Api;
import com.oblania.ordergoods.szx.net.NetCallBack;
import com.jalrovex.common.component.gson.GsonUtils;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.List;

public class SettlementAct extends ListAct<BaseAdapter<SettlementPageVo.SettlementVo>> {

    AppCompatCheckBox cbAll;
    AppCompatTextView tvPayAmount;
    AppCompatButton btnPay;
    AppCompatTextView tvExplain;
    AppCompatTextView tvSumAmount;
    AppCompatTextView tvSumPay;
    AppCompatTextView tvPrepay;
    AppCompatTextView tvPay;
    LinearLayout llPay;
    /**
     * Falls back to "0" in onCreate when the intent has no value, and is sent on every reload.
     */
    private String amountStr;
    /**
     * Last page data; initTopData reads its payment flag, so initPage must have succeeded before
     * initTopData runs.
     */
    private SettlementPageVo settlementPageVo;
    /**
     * Null until saveUnsettleBill succeeds; it is then sent with each page reload and used by the
     * union-card payment.
     */
    private String orderId;

    public static void action(String amountStr, Context mContext) {
        Intent intent = new Intent(mContext, SettlementAct.class);
        intent.putExtra("amountStr", amountStr);
        mContext.startActivity(intent);
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // PayHelper.isPaying is static state shared with the payment flow, so returning here
        // mid-payment refreshes the list.
        if (PayHelper.isPaying) {
            initPage();
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        if (PayHelper.isPaying) {
            initPage();
        }
    }

    @Override
    protected BaseAdapter<SettlementPageVo.SettlementVo> initAdapter() {
        return new BaseAdapter<SettlementPageVo.SettlementVo>(R.layout.item_settlement) {
            @Override
            protected void convert(final BaseViewHolder helper, SettlementPageVo.SettlementVo item) {
                TextView tvOrderId = helper.getView(R.id.tv_order_id);
                CheckBox cbSelect = helper.getView(R.id.cb_select);
                TextView tvDate = helper.getView(R.id.tv_date);
                TextView tvMoney = helper.getView(R.id.tv_money);
                TextView tvUnsettle = helper.getView(R.id.tv_unsettle);
                TextView tvRemark = helper.getView(R.id.tv_remark);

                // Only these three type codes set a colour; other codes leave the colour the
                // checkbox already has.
                if (item.getFTrantype() == 2222) {
                    cbSelect.setTextColor(Color.parseColor("#F0503C"));
                } else if (item.getFTrantype() == 2224) {
                    cbSelect.setTextColor(Color.parseColor("#258A02"));
                } else if (item.getFTrantype() == 2323) {
                    cbSelect.setTextColor(Color.parseColor("#FF7A2A"));
                }

                cbSelect.setText(item.getFType());
                tvDate.setText(item.getFDate());
                tvMoney.setText(item.getFAmount());
                tvUnsettle.setText(item.getFAmountUnCpl());
                tvRemark.setText(item.getFRemark());
                tvOrderId.setText(String.format("№：%s", item.getFBillNo()));
                // The checkbox mirrors the row's fSelected flag, which is the state the totals are
                // computed from.
                cbSelect.setChecked(item.getFSelected() == 1);

                // Both click areas are handled in the child-click listener set in onCreate.
                helper.addOnClickListener(R.id.v_click_head).addOnClickListener(R.id.v_click_content);
            }
        };
    }

    /**
     * 选中的数组
     */
    private List<SettlementPageVo.SettlementVo> getSelectData() {
        List<SettlementPageVo.SettlementVo> list = new ArrayList<>();
        // Rows are returned in list order, which is also the order sent to the save request.
        for (int i = 0; i < listAdapter.getData().size(); i++) {
            if (listAdapter.getData().get(i).getFSelected() == 1) {
                list.add(listAdapter.getData().get(i));
            }
        }
        return list;
    }

    /**
     * 计算选中总和
     */
    private BigDecimal getAmount() {
        BigDecimal result = new BigDecimal(0);
        List<SettlementPageVo.SettlementVo> selectData = getSelectData();
        for (int i = 0; i < selectData.size(); i++) {
            // Sums the unsettled amount of each selected row, for example 3.1 and 2.25 give 5.35.
            result = result.add(new BigDecimal(selectData.get(i).getFAmountUnCplV()));
        }

        // Rounded to two places half-up; with nothing selected this yields 0.00.
        return result.setScale(2, BigDecimal.ROUND_HALF_UP);
    }

    /**
     * 头部数据初始化
     */
    private void initTopData() {
        List<SettlementPageVo.SettlementVo> selectData = getSelectData();
        BigDecimal amount = getAmount();

        tvPayAmount.setText(String.format("已选%s单：¥%s", selectData.size(), amount.toString()));
        // Overrides the enabled state set in initPage: paying also needs a positive selected sum,
        // so 0.00 keeps the button disabled.
        btnPay.setEnabled(amount.doubleValue() > 0 && settlementPageVo.getFUsePayMent() == 1);

        // With an empty list the select-all box stays unchecked even though zero equals zero.
        cbAll.setChecked(selectData.size() == listAdapter.getData().size() && selectData.size() != 0);
    }

    @Override
    protected void initPage() {
        handleNet(Api.getApiService().getUnsettleBillPageData(amountStr, orderId), new NetCallBack<SettlementPageVo>(loadLayout) {
            @Override
            public void doSuccess(SettlementPageVo vo) {
                settlementPageVo = vo;
                tvExplain.setText(vo.getFRemark());
                tvSumAmount.setText(String.format("共%s单", vo.getFCount()));

                tvPrepay.setText(String.format("预付款：%s", vo.getFFkAmount()));
                tvPay.setText(String.format("结余：%s", vo.getFBal()));
                tvSumPay.setText(String.format("未结算合计：%s", vo.getFJhAmount()));
                llPay.setVisibility(vo.getFShowBal() == 1 ? View.VISIBLE : View.GONE);

                // This state holds only until initTopData runs just below and folds in the
                // selected amount.
                if (vo.getFUsePayMent() == 1) {
                    btnPay.setEnabled(true);
                    btnPay.setText("去支付");
                } else {
                    btnPay.setEnabled(false);
                    btnPay.setText("未开通支付");
                }

                // The list must be replaced before initTopData, since the totals come from the
                // adapter's data.
                initData(vo.getFData());
                initTopData();
            }
        });
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setTitle("应付明细");

        amountStr = getIntent().getStringExtra("amountStr");
        if (TextUtils.isEmpty(amountStr))
            amountStr = "0";

        listAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                switch (view.getId()) {
                    case R.id.v_click_head:
                        // The checkbox is toggled through the row's view and its new state is
                        // written back to the item, keeping the flag and the display in step.
                        AppCompatCheckBox cb = (AppCompatCheckBox) listAdapter.getViewByPosition(position, R.id.cb_select);
                        cb.setChecked(!cb.isChecked());
                        listAdapter.getData().get(position).setFSelected(cb.isChecked() ? 1 : 0);
                        initTopData();
                        break;
                    case R.id.v_click_content:
                        // Opens the bill detail screen for the tapped row using its type code and
                        // its InterID.
                        BillDetailsAct.action(listAdapter.getData().get(position).getFTrantype(), listAdapter.getData().get(position).getFInterID(), mActivity);
                        break;
                }
            }
        });

        initPage();
    }

    @Override
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.btn_pay:
                // Each selected row is reduced to its type code, InterID and unsettled amount for
                // the save request.
                List<SettlementPageVo.SettlementVo> selectData = getSelectData();

                List<SettlementPageVo.SettlementVo1> list = new ArrayList<>();
                for (int i = 0; i < selectData.size(); i++) {
                    SettlementPageVo.SettlementVo item = selectData.get(i);
                    list.add(new SettlementPageVo.SettlementVo1(item.getFTrantype(), item.getFInterID(), item.getFAmountUnCplV()));
                }

                // The save call is handed to PayHelper together with the total from getAmount, and
                // after a completed order the page reloads to show the new settlement state.
                PayHelper.pay(getAmount().toString(), 2223, 3, mActivity, new PayHelper.CallBack() {
                    @Override
                    public void doOrderComplete() {
                        initPage();
                    }

                    @Override
                    public void doOrderFail() {

                    }
                }, Api.getApiService().saveUnsettleBill(GsonUtils.getInstance().toJson(list)), new NetCallBack<String>(mActivity) {
                    @Override
                    public void doSuccess(String vo) {
                        // The returned id is stored for the union-card result and the next reload.
                        orderId = vo;
                    }
                });
                break;
            case R.id.cb_all:
                // The box has already toggled when this runs, so its new checked state is copied
                // to every row.
                for (int i = 0; i < listAdapter.getData().size(); i++) {
                    listAdapter.getData().get(i).setFSelected(cbAll.isChecked() ? 1 : 0);
                }
                // A full redraw is needed because every row's checkbox may have changed.
                listAdapter.notifyDataSetChanged();
                initTopData();
                break;
        }
    }

    @Override
    protected int getContentView() {
        return R.layout.act_settlement;
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only a successful union-card request continues; it reuses the orderId from the save step
        // and the current selected total.
        if (resultCode == RESULT_OK && requestCode == PayHelper.REQUEST_CODE_UNION_CARD) {
            String result = data.getStringExtra("value");
            PayHelper.payUnion(orderId, getAmount().toString(), result, 2223, mActivity);
        }
    }

}
