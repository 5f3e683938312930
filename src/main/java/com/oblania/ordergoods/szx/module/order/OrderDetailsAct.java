/*
 * Loads one order by the ID in the launch intent and shows its number, status, delivery details,
 * amounts, goods and action buttons, all taken from the server reply. That reply is kept in
 * orderVo because the pay and union-card actions read the payment amount from it. Pay, cancel,
 * edit and buy-again each go through a confirmation or payment helper. Pay and cancel set
 * RESULT_OK so a caller that used the request-code launcher learns that the order changed. While a
 * payment is running, the static PayHelper.isPaying flag makes onResume and onNewIntent reload the
 * order; otherwise those calls clear the flag.
 */
package com.oblania.ordergoods.szx.module.order;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.AppCompatButton;
import android.support.v7.widget.AppCompatImageView;
import android.support.v7.widget.AppCompatTextView;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import com.oblania.ordergoods.R;
import com.oblania.ordergoods.szx.base.ListAct;
import com.oblania.ordergoods.szx.component.ViewHelper;
import com.oblania.ordergoods.szx.component.pay.PayHelper;
import com.oblania.ordergoods.szx.module.main.MainAct;
import com.oblania.ordergoods.szx.module.order.adapter.OrderGoodsAdapter;
import com.oblania.ordergoods.szx.module.order.vo.OrderVo;
import com.oblania.ordergoods.szx.net.Api;
import com.oblania.ordergoods.szx.net.NetCallBack;
import com.jalrovex.common.utils.BigDecimalUtils;
import com.jalrovex.rx.http.ResponseVo;

import io.reactivex.Flowable;

import java.math.BigDecimal;

public class OrderDetailsAct extends ListAct<OrderGoodsAdapter> {
    AppCompatTextView tvOrderId;
    AppCompatTextView tvOrderStatus;
    AppCompatTextView tvOrderTime;
    AppCompatTextView tvExpressType;
    AppCompatTextView tvName;
    AppCompatImageView ivPayType;
    AppCompatTextView tvAddress;
    AppCompatTextView tvExpressTime;
    FrameLayout flCancelOrder;
    FrameLayout flEditOrder;
    FrameLayout flAgainOrder;
    AppCompatButton btnPay;


    /**
     * Hidden when the order has no delivery address.
     */
    LinearLayout llDeliveryInfo;


    public static void action(int id, Context context) {
        Intent it = new Intent(context, OrderDetailsAct.class);
        it.putExtra("value", id);
        context.startActivity(it);
    }

    /**
     * A caller using this version gets RESULT_OK when the order was paid or cancelled here.
     */
    public static void action(int id, Activity activity, int requestCode) {
        Intent it = new Intent(activity, OrderDetailsAct.class);
        it.putExtra("value", id);
        activity.startActivityForResult(it, requestCode);
    }

    @Override
    protected int getContentView() {
        return R.layout.act_order_details;
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);

        // When the screen comes back during a payment and an order ID is known, it reloads and
        // marks the result. The flag is not cleared in this branch.
        if (PayHelper.isPaying && orderId > 0) {
            setResult(RESULT_OK);
            initPage();
        } else {
            PayHelper.isPaying = false;
        }
    }

    @Override
    protected void onResume() {
        super.onResume();

        // Runs on every resume, including the first one after onCreate. With the flag set, it
        // loads the order again on top of the load started in onCreate.
        if (PayHelper.isPaying && orderId > 0) {
            setResult(RESULT_OK);
            initPage();
        } else {
            PayHelper.isPaying = false;
        }
    }

    @Override
    protected OrderGoodsAdapter initAdapter() {
        return new OrderGoodsAdapter();
    }

    @Override
    protected RecyclerView.LayoutManager getLayoutManager() {

        // The goods list reports that it cannot scroll vertically, so it never scrolls by itself.
        return new LinearLayoutManager(this) {
            @Override
            public boolean canScrollVertically() {
                return false;
            }
        };
    }

    /**
     * 0 when the launch intent has no "value" extra; the payment reload checks require a positive
     * ID.
     */
    private int orderId;
    /**
     * Stays null until the first successful load. The pay button and the union-card result both
     * read the payment amount from it.
     */
    private OrderVo orderVo;
    AppCompatTextView tvMsg;
    AppCompatTextView tvOrderSum;
    AppCompatTextView tvCouponMoney;
    AppCompatTextView tvMoney;
    AppCompatTextView tvIntegralMoney;
    AppCompatTextView tvBalanceMoney;
    AppCompatTextView tvPayDes;
    AppCompatTextView tvOddmentStr;
    AppCompatTextView tvOddment;
    LinearLayout llFoot;
    LinearLayout llExpressTime;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setTitle("订单详情");

        orderId = getIntent().getIntExtra("value", 0);
        initPage();
    }

    @Override
    protected void initPage() {
        handleNet(Api.getApiService().getOrder(orderId),
                new NetCallBack<OrderVo>(mActivity) {
                    @Override
                    public void doSuccess(OrderVo vo) {
                        // Kept for the later pay, cancel and union-card actions.
                        orderVo = vo;

                        tvOrderId.setText(String.format("№：%s", vo.getFOrderNo()));
                        tvOrderStatus.setText("状态：" + vo.getFStatus());
                        tvOrderTime.setText(vo.getFOrderTime());

                        tvExpressType.setText(vo.getFDeliveryStyle());

                        tvName.setText(vo.getFDeliveryPhone());
                        tvAddress.setText(vo.getFDeliveryAddress());
                        llDeliveryInfo.setVisibility(TextUtils.isEmpty(vo.getFDeliveryAddress()) ? View.GONE : View.VISIBLE);

                        tvExpressTime.setText(vo.getFDeliveryTime());
                        tvMsg.setText(vo.getFRemark());
                        tvOrderSum.setText("¥" + vo.getFOrderAmount());

                        tvCouponMoney.setText("-" + vo.getFCoupon());
                        tvIntegralMoney.setText("-" + vo.getFVRMoney());
                        tvBalanceMoney.setText("-" + vo.getFBalPayMent());
                        tvMoney.setText("¥" + vo.getFYfBal());

                        tvOddment.setText("-" + vo.getFOddMent());

                        // The oddment row and its label are hidden when the value is zero, for
                        // example "0.00".
                        tvOddment.setVisibility(BigDecimalUtils.string2BigDecimal0(vo.getFOddMent()).doubleValue() == 0 ? View.GONE : View.VISIBLE);
                        tvOddmentStr.setVisibility(tvOddment.getVisibility());

                        String derate = vo.getFDerate();
                        // An empty derate becomes "0" because new BigDecimal("") throws
                        // NumberFormatException.
                        if (TextUtils.isEmpty(derate)) {
                            derate = "0";
                        }

                        BigDecimal derateAmount = new BigDecimal(derate);
                        // The savings hint appears only for a positive derate, and its text uses
                        // the server string as received.
                        if (derateAmount.compareTo(new BigDecimal("0")) > 0) {
                            tvPayDes.setVisibility(View.VISIBLE);
                            tvPayDes.setText(String.format("立即支付可省%s元", vo.getFDerate()));
                        } else {
                            tvPayDes.setVisibility(View.GONE);
                        }

                        initData(vo.getFGoodsList());

                        // Cancel and edit follow their own flags. Buy-again appears only when both
                        // of those flags are 0. The footer is hidden only when cancel, edit and
                        // pay flags are all 0.
                        flCancelOrder.setVisibility(vo.getFCancelVisible() == 1 ? View.VISIBLE : View.GONE);
                        flEditOrder.setVisibility(vo.getFEditVisible() == 1 ? View.VISIBLE : View.GONE);
                        flAgainOrder.setVisibility(vo.getFEditVisible() == 0 && vo.getFCancelVisible() == 0 ? View.VISIBLE : View.GONE);
                        btnPay.setVisibility(vo.getFPayVisible() == 1 ? View.VISIBLE : View.GONE);

                        llFoot.setVisibility(vo.getFCancelVisible() == 0 && vo.getFEditVisible() == 0 && vo.getFPayVisible() == 0 ? View.GONE : View.VISIBLE);

                        // A deleted order shows the cancelled image instead of a payment icon. A
                        // payImg of 0 means there is no icon for this payment ID, so the view is
                        // hidden.
                        if (orderVo.getFDeleted() == 1) {
                            ivPayType.setVisibility(View.VISIBLE);
                            ivPayType.setImageResource(R.mipmap.ic_order_cancel);
                        } else {
                            int payImg = PayHelper.getPayImg(vo.getFPaymentID());
                            if (payImg != 0) {
                                ivPayType.setVisibility(View.VISIBLE);
                                ivPayType.setImageResource(payImg);
                            } else {
                                ivPayType.setVisibility(View.GONE);
                            }
                        }

                    }
                });
    }

    @Override
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.btn_pay:
                // Pays the current payment amount. Instead of a request that creates an order,
                // PayHelper gets a prebuilt response that wraps this order's ID as a string.
                PayHelper.pay(
                        orderVo.getFPayMentAmount(),
                        2221,
                        2,
                        mActivity,
                        new PayHelper.CallBack() {
                            @Override
                            public void doOrderComplete() {
                                // After payment completes, marks the result and reloads to show
                                // the new state.
                                setResult(RESULT_OK);
                                initPage();
                            }

                            @Override
                            public void doOrderFail() {

                            }
                        },
                        Flowable.just(new ResponseVo("1", "", "" + orderId)),
                        new NetCallBack<String>() {
                            @Override
                            public void doSuccess(String vo) {
                            }
                        });
                break;
            case R.id.fl_cancel_order:
                // Asks for a reason first, then asks for confirmation before cancelling.
                diaUserMemo();
                break;
            case R.id.fl_edit_order:
                // handleType 1 edits the order and 2 buys it again; either way, success opens the
                // cart.
                editOrder(1, "是否修改订单(返回购物车）？");
                break;
            case R.id.tv_again_order:
                editOrder(2, "是否再次购买本单产品？");
                break;
        }
    }

    private void diaUserMemo() {
        ViewHelper.showInputDialog("请输入取消订单原因", "", new ViewHelper.ConfirmListener() {
            @Override
            public void confirm(View view) {
                // The entered reason is read from the tag of the view passed to confirm.
                cancelOrder(view.getTag().toString());
            }
        }, mActivity);
    }

    private void cancelOrder(final String memo) {

        ViewHelper.showConfirmDialog("是否取消当前订单？", new ViewHelper.ConfirmListener() {
            @Override
            public void confirm(View view) {
                handleNet(Api.getApiService().cancelOrder(memo, orderId), new NetCallBack<Object>(mActivity) {
                    @Override
                    public void doSuccess(Object vo) {
                        // A successful cancel closes the screen, with RESULT_OK telling the caller
                        // to refresh.
                        setResult(RESULT_OK);
                        finish();
                    }
                });
            }
        }, mActivity);
    }

    private void editOrder(final int handleType, String msg) {
        ViewHelper.showConfirmDialog(msg, new ViewHelper.ConfirmListener() {
            @Override
            public void confirm(View view) {
                handleNet(Api.getApiService().editOrder(
                        orderId,
                        handleType,
                        2221),
                        new NetCallBack<Object>(mActivity) {
                            @Override
                            public void doSuccess(Object vo) {
                                // Goes to the cart without setting a result for this screen.
                                MainAct.actionCart(mActivity);
                            }
                        });
            }
        }, mActivity);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // Only a successful return from the union-card request is handled; everything else is
        // ignored.
        if (RESULT_OK != resultCode || requestCode != PayHelper.REQUEST_CODE_UNION_CARD) return;
        String payType = data.getStringExtra("value");

        // Starts union-card payment for this order with the type chosen on the returned screen and
        // the last loaded payment amount.
        PayHelper.payUnion(orderId + "", orderVo.getFPayMentAmount(), payType, 2221, mActivity);
    }
}
