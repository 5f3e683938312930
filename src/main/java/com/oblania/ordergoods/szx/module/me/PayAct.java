/*
 * Runs the top-up screen. It loads the payee, the balance, the rule text and a three-column grid
 * of preset amounts, and starts a payment for the chosen one. A preset whose fSumAmount is "0"
 * opens a dialog for a custom amount instead. The dialog checks the maximum while the user types,
 * works out the bonus from the rate table, and checks the minimum and the multiple on confirm.
 * Both paths end in pay, which requests an order ID and hands the amount to PayHelper. initPage
 * reloads after a completed order and whenever the screen returns while PayHelper.isPaying is set.
 */
package com.oblania.ordergoods.szx.module.me;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.AppCompatTextView;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.oblania.ordergoods.R;
import com.oblania.ordergoods.szx.base.BaseAct;
import com.oblania.ordergoods.szx.base.adapter.BaseAdapter;
import com.oblania.ordergoods.szx.component.pay.PayHelper;
import com.oblania.ordergoods.szx.module.me.vo.PayPageVo;
import com.oblania.ordergoods.szx.net.Api;
import com.oblania.ordergoods.szx.net.NetCallBack;
import com.oblania.ordergoods.szx.vo.ValueStrVo;

import java.math.BigDecimal;

public class PayAct extends BaseAct {

    AppCompatTextView tvName;
    AppCompatTextView tvAccount;
    AppCompatTextView tvRule;
    RecyclerView listView;
    AppCompatTextView tvRecord;

    private BaseAdapter<PayPageVo.Data> adapter;
    /**
     * Kept from the last page load. showInputAmount reads its limits, multiple and rate table, so
     * the page must be loaded first.
     */
    private PayPageVo payPageVo;
    /**
     * pay sets orderId and amount, and onActivityResult reads them later for the card payment.
     */
    private String orderId;
    private String amount;

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // If the screen comes back while a payment is in progress, the page data is fetched again.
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
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setTitle("充值");

        (adapter = new BaseAdapter<PayPageVo.Data>(R.layout.item_pay_amount) {
            @Override
            protected void convert(BaseViewHolder helper, PayPageVo.Data item) {
                helper.setText(R.id.tv_amount, item.getFMainText())
                        .setText(R.id.tv_amount_use, item.getFSlaveText());
            }
        }).setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                PayPageVo.Data data = PayAct.this.adapter.getData().get(position);
                // An fSumAmount of "0" marks the custom-amount tile.
                if (data.getFSumAmount().equals("0")) {
                    showInputAmount();
                } else {
                    pay(data);
                }
            }
        });
        listView.setLayoutManager(new GridLayoutManager(this, 3));
        adapter.bindToRecyclerView(listView);

        initPage();
    }

    private void pay(PayPageVo.Data data) {
        // The charged amount is the total credited minus the bonus. For example, a tile with
        // fSumAmount 110 and fZsAmount 10 charges 100.
        amount = new BigDecimal(data.getFSumAmount())
                .subtract(new BigDecimal(data.getFZsAmount()))
                .toString();

        // The order-ID request is passed along, and its callback stores the ID for
        // onActivityResult. A completed order reloads the page, and a failed one does nothing.
        PayHelper.pay(amount, 2223, 4, mActivity, new PayHelper.CallBack() {
            @Override
            public void doOrderComplete() {
                initPage();
            }

            @Override
            public void doOrderFail() {
            }
        }, Api.getApiService().getPayOrderId(data.getFSumAmount(), data.getFZsAmount()), new NetCallBack<String>(mActivity) {
            @Override
            public void doSuccess(String id) {
                orderId = id;
            }
        });
    }

    @Override
    public void onViewClicked(View view) {
        if (view.getId() == R.id.tv_record) {//充值记录
            startActivity(new Intent(this, RechargeRecordAct.class));
        }
    }

    @Override
    protected int getContentView() {
        return R.layout.act_pay;
    }

    private void initPage() {
        handleNet(Api.getApiService().getPayPageData(), new NetCallBack<PayPageVo>() {
            @Override
            public void doSuccess(PayPageVo vo) {
                payPageVo = vo;
                tvName.setText(vo.getFSkr());
                tvAccount.setText("账户余额：¥" + vo.getFBal());
                tvRule.setText(vo.getFRule());
                adapter.setNewData(vo.getFAmountList());
            }
        });
    }

    private void showInputAmount() {
        View dialogView = View.inflate(this, R.layout.dia_pay_input, null);
        final TextView tvHint = (TextView) dialogView.findViewById(R.id.tv_hint);
        final EditText et_amount = (EditText) dialogView.findViewById(R.id.et_amount);
        final TextView tv_usable = (TextView) dialogView.findViewById(R.id.tv_usable);
        TextView tvConfirm = (TextView) dialogView.findViewById(R.id.tv_confirm);

        final Dialog dialog = new AlertDialog.Builder(this).setView(dialogView).create();

        // The hint is built from the page data and shows the required multiple and the minimum
        // amount.
        tvHint.setText(String.format("充值金额须为%s的倍数，最小充值金额%s元", payPageVo.getFFixedValue(), payPageVo.getFMinValue()));

        // Shared by the text watcher, which rewrites it on every change, and the confirm button,
        // which pays with it. It starts at 0 with no bonus.
        final PayPageVo.Data data = new PayPageVo.Data();
        data.setFSumAmount("0");
        data.setFZsAmount("0");

        et_amount.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

                // Empty input counts as 0 so that BigDecimal can parse it.
                if (TextUtils.isEmpty(s)) s = "0";
                //充值的金额
                BigDecimal inPay = new BigDecimal(s.toString());

                //最大充值金额的判断
                if (inPay.compareTo(new BigDecimal(payPageVo.getFMaxValue())) > 0 && !"0".equals(payPageVo.getFMaxValue())) {
                    toastFail("最大充值金额" + payPageVo.getFMaxValue() + "元");
                    et_amount.setText(payPageVo.getFMaxValue());
                    return;
                }


                //赠送规则
                boolean isSend = false;
                // Each rate row covers fValue1 inclusive up to fValue2 exclusive, and fValue3 is
                // the bonus rate. The first matching row wins. For example, with the row 100, 500,
                // 0.1 and input 200, the bonus is 20 and the total is 220. intValue cuts both to
                // whole numbers.
                for (int i = 0; i < payPageVo.getFFreeCzRate().size(); i++) {
                    ValueStrVo valueStrVo = payPageVo.getFFreeCzRate().get(i);
                    BigDecimal endAmount = new BigDecimal(valueStrVo.getFValue2());
                    BigDecimal startAmount = new BigDecimal(valueStrVo.getFValue1());
                    if (endAmount.compareTo(inPay) > 0 && startAmount.compareTo(inPay) <= 0) {
                        isSend = true;
                        BigDecimal zsAmount = inPay.multiply(new BigDecimal(valueStrVo.getFValue3()));
                        data.setFSumAmount(zsAmount.add(inPay).intValue() + "");
                        data.setFZsAmount(zsAmount.intValue() + "");
                        break;
                    }
                }
                // If no row matches, the total is the typed text and the bonus is 0.
                if (!isSend) {
                    data.setFSumAmount(s.toString());
                    data.setFZsAmount("0");
                }
                // The dialog shows the total that will be credited, bonus included.
                tv_usable.setText("可用：" + data.getFSumAmount());
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
        tvConfirm.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String sAmount = et_amount.getText().toString().trim();
                if (TextUtils.isEmpty(sAmount)) sAmount = "0";
                BigDecimal inPay = new BigDecimal(sAmount);

                // As with the maximum, a minimum of "0" means there is no minimum.
                if (inPay.compareTo(new BigDecimal(payPageVo.getFMinValue())) < 0 && !"0".equals(payPageVo.getFMinValue())) {
                    toastFail("最小充值金额" + payPageVo.getFMinValue() + "元");
                    return;
                }
                // The input must divide evenly by fFixedValue. With a multiple of 50, 150 passes
                // and 120 is rejected.
                if (inPay.remainder(new BigDecimal(payPageVo.getFFixedValue())).intValue() != 0) {
                    toastFail("充值金额须为" + payPageVo.getFFixedValue() + "的倍数");
                    return;
                }

                dialog.dismiss();
                // Pays with the amounts the text watcher last worked out, not by reading the field
                // again.
                pay(data);
            }
        });

        dialog.show();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A card result from the UnionPay flow is finished with the orderId and amount stored by
        // the earlier pay call.
        if (resultCode == RESULT_OK && requestCode == PayHelper.REQUEST_CODE_UNION_CARD) {//银联充值
            String result = data.getStringExtra("value");
            PayHelper.payUnion(orderId, amount, result, 2223, mActivity);
        }
    }
}
