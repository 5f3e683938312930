/*
 * Shows the user's distribution summary and runs cash withdrawals. initPage loads getMyDistribute
 * into the counters and shows or hides the head sections, and clicks open the member, profit,
 * order, card and count screens. Tapping withdraw first fetches getAskForGetCash. It then builds a
 * dialog that checks the amount against the available balance and a chosen card before calling
 * handleGetCash, and reloads the page on success. The dialog's bank label and the chosen card are
 * fields shared with setBank and onActivityResult, which updates them when a card comes back from
 * the card list.
 */
package com.oblania.ordergoods.szx.module.me.distribution;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.oblania.ordergoods.R;
import com.oblania.ordergoods.szx.base.BaseAct;
import com.oblania.ordergoods.szx.module.me.distribution.vo.BankCardVo;
import com.oblania.ordergoods.szx.module.me.distribution.vo.DistributionVo;
import com.oblania.ordergoods.szx.module.me.distribution.vo.WithdrawPageVo;
import com.oblania.ordergoods.szx.net.Api;
import com.oblania.ordergoods.szx.net.NetCallBack;
import com.jalrovex.common.utils.BigDecimalUtils;
import com.jalrovex.rx.http.ResponseVo;

import java.math.BigDecimal;

/**
 * 我的分销
 */
public class DistributionAct extends BaseAct {

    /**
     * onActivityResult handles only this code; the card list opened from ll_card uses 1000, so its
     * result is not acted on here.
     */
    private static final int REQUEST_BANK = 1001;

    LinearLayout llMyMember;
    LinearLayout llMyMemberProfit;
    TextView tvIncome;
    TextView tvIncomeUnit;
    TextView tvSymbol;
    TextView tvIntegral;
    TextView tvIntegralUnit;
    TextView tvWithdraw;
    TextView tvMember;
    TextView tvMemberProfit;
    TextView tvMemberProfitIntegral;
    LinearLayout llMemberProfit;
    TextView tvDistributor;
    LinearLayout llDistributor;
    TextView tvDistributorProfit;
    TextView tvDistributorProfitIntegral;
    LinearLayout llDistributorProfit;
    LinearLayout llMember;
    TextView tvDrawCash;
    TextView tvMemberCount;
    TextView tvOrderCount;
    TextView tvMember1;
    LinearLayout llMemberOrder;
    TextView tvMemberOrderCount;
    LinearLayout llMemberOrderCount;
    TextView tvMemberOrderCountMonthly;
    LinearLayout llDistributionOrder;
    LinearLayout llDrawCashOrder;
    LinearLayout llCard;
    LinearLayout llHead;
    LinearLayout llHeadDrawCash;

    // 提现弹窗及所选银行卡
    private TextView tvWithdrawBank;
    /**
     * The card the withdrawal goes to; it is null until one is set, and the confirm button refuses
     * to submit while it is null.
     */
    private BankCardVo bankCardVo;

    @Override
    protected int getContentView() {
        return R.layout.act_distribution;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setTitle("我的分销");
        initPage();
    }

    private void initPage() {
        // Each response rewrites every counter, so calling initPage again after a withdrawal
        // refreshes the balances.
        handleNet(Api.getApiService().getMyDistribute(), new NetCallBack<DistributionVo>(mActivity) {
            @Override
            public void doSuccess(DistributionVo vo) {
                tvIncome.setText(vo.getFInCome());
                tvIntegral.setText(vo.getFJf());
                tvDrawCash.setText(vo.getFCashBal());
                tvMember1.setText(vo.getFMemberCount());
                tvMember.setText(vo.getFMemberCount());
                tvMemberProfit.setText(vo.getFMemberInCome());
                tvMemberProfitIntegral.setText(vo.getFMemberJf());
                tvDistributor.setText(vo.getFDistributorCount());
                tvDistributorProfit.setText(vo.getFDistributorInCome());
                tvDistributorProfitIntegral.setText(vo.getFDistributorJf());
                tvMemberCount.setText(vo.getFMemberOrderCount());
                tvOrderCount.setText(vo.getFOrderCount());
                tvMemberOrderCount.setText(vo.getFDealCount());
                // Each head section shows only when its flag is exactly 1; any other value hides
                // it.
                llHead.setVisibility(vo.getFIsDistributor() == 1 ? View.VISIBLE : View.GONE);
                llHeadDrawCash.setVisibility(vo.getFCanCash() == 1 ? View.VISIBLE : View.GONE);
            }
        });
    }

    @Override
    public void onViewClicked(View view) {
        switch (view.getId()) {
            // Both member views lead to the same screen, as do the two profit views below.
            case R.id.ll_my_member:
            case R.id.ll_member:
                startActivity(new Intent(mActivity, MemberAct.class));
                break;
            case R.id.ll_my_member_profit:
            case R.id.ll_member_profit:
                startActivity(new Intent(mActivity, MemberProfitAct.class));
                break;
            case R.id.ll_distributor:
                DistributorMemberAct.action("", "分销商成员", mActivity);
                break;
            case R.id.ll_distributor_profit:
                startActivity(new Intent(mActivity, DistributorCountAct.class));
                break;
            case R.id.ll_member_order:
                startActivity(new Intent(mActivity, MemberOrderUnCompleteAct.class));
                break;
            case R.id.ll_member_order_count:
                MemberCount.action(null, null, mActivity);
                break;
            case R.id.tv_member_order_count_monthly:
                startActivity(new Intent(mActivity, MemberCountMonthly.class));
                break;
            case R.id.ll_distribution_order:
                startActivity(new Intent(mActivity, DistributorOrderUnCompleteAct.class));
                break;
            case R.id.ll_draw_cash_order:
                startActivity(new Intent(mActivity, WithdrawOrderAct.class));
                break;
            case R.id.ll_card:
                // This passes false where the withdraw dialog passes true, and it uses request
                // code 1000, which onActivityResult ignores.
                BandCardAct.action(false, mActivity, 1000);
                break;
            case R.id.tv_withdraw:
                // The withdraw data is fetched afresh on each tap, so the dialog shows the current
                // balance, memo and preset card.
                handleNet(Api.getApiService().getAskForGetCash(), new NetCallBack<WithdrawPageVo>(mActivity) {
                    @Override
                    public void doSuccess(WithdrawPageVo vo) {
                        showWithdraw(vo);
                    }
                });
                break;
        }
    }

    // 提现：输入金额、选择银行卡
    private void showWithdraw(final WithdrawPageVo vo) {
        View dialogView = View.inflate(mActivity, R.layout.dia_withdraw, null);
        final Dialog dialog = new AlertDialog.Builder(mActivity).setView(dialogView).create();
        final EditText etAmount = (EditText) dialogView.findViewById(R.id.et_amount);
        tvWithdrawBank = (TextView) dialogView.findViewById(R.id.tv_bank);
        ((TextView) dialogView.findViewById(R.id.tv_amount)).setText(String.format("可提现：%s元", vo.getFCashBal()));
        ((TextView) dialogView.findViewById(R.id.tv_memo)).setText(vo.getFMemo());
        // Preselects the card the server returned; a null card leaves bankCardVo null and the
        // label showing the 选择银行卡 prompt.
        setBank(vo.getFBank());
        tvWithdrawBank.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Opens the card list for a result under REQUEST_BANK, and the pick arrives in
                // onActivityResult.
                BandCardAct.action(true, mActivity, REQUEST_BANK);
            }
        });
        dialogView.findViewById(R.id.btn_confirm).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String amount = etAmount.getText().toString().trim();
                // Checks run in order: positive amount, not above the balance, then a chosen card.
                // E.g. with a balance of "100.00", input "120" gives compareTo 1 and the 超出 toast,
                // while "80" moves on to the card check.
                BigDecimal value = BigDecimalUtils.string2BigDecimal0(amount);
                if (value.doubleValue() <= 0) {
                    toastFail("请输入提现金额");
                } else if (value.compareTo(BigDecimalUtils.string2BigDecimal0(vo.getFCashBal())) > 0) {
                    toastFail("超出可提现金额");
                } else if (bankCardVo == null) {
                    toastFail("请选择银行卡");
                } else {
                    // The trimmed text, not the parsed value, is sent, so the request carries
                    // exactly what was typed.
                    handleNet(Api.getApiService().handleGetCash(amount, bankCardVo.getFID()), new NetCallBack<String>(mActivity) {
                        // This overload shows the server's message, closes the dialog and reloads
                        // the page so the balances change; the String overload below does nothing.
                        @Override
                        public void doSuccess(ResponseVo<String> responseVo) {
                            toastSuccess(responseVo.getMsg());
                            dialog.dismiss();
                            initPage();
                        }

                        @Override
                        public void doSuccess(String vo) {
                        }
                    });
                }
            }
        });
        dialog.show();
    }

    private void setBank(BankCardVo vo) {
        bankCardVo = vo;
        // The label is bank and account joined by a space, e.g. bank "A" and account "123" read "A
        // 123"; null resets it to the prompt.
        tvWithdrawBank.setText(vo == null ? "选择银行卡" : String.format("%s %s", vo.getFBank(), vo.getFAccounting()));
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // The chosen card comes back under "object", and setBank updates both the field and the
        // dialog label.
        if (resultCode == RESULT_OK && requestCode == REQUEST_BANK) {
            setBank((BankCardVo) data.getSerializableExtra("object"));
        }
    }
}
