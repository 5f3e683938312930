/*
 * Drives the order checkout screen. It takes the cart total, promotion data and routing values
 * from intent extras. It loads the checkout data from the server and fills the contact, delivery
 * and time rows from CartFra.tempBundle, falling back to server defaults. It recomputes the
 * payable amount whenever a coupon, integral or balance deduction changes, then submits the order
 * through PayHelper and navigates away on completion or failure. Three view tags carry shared
 * money state: tvMoney holds the amount still payable, tvPromotionMoney the coupon deduction and
 * cbBalanceMoney the balance used; refreshMoney writes them and the click handlers, submitOrder
 * and the union-card result read them.
 */
package com.oblania.ordergoods.szx.module.order;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.constraint.ConstraintLayout;
import android.support.v7.widget.AppCompatButton;
import android.support.v7.widget.AppCompatCheckBox;
import android.support.v7.widget.AppCompatRadioButton;
import android.support.v7.widget.AppCompatTextView;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.LinearLayout;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.oblania.ordergoods.R;
import com.oblania.ordergoods.szx.base.ListAct;
import com.oblania.ordergoods.szx.base.LoadLayout;
import com.oblania.ordergoods.szx.base.adapter.BaseAdapter;
import com.oblania.ordergoods.szx.component.ViewHelper;
import com.oblania.ordergoods.szx.component.pay.PayHelper;
import com.oblania.ordergoods.szx.module.goods.adapter.GoodsImgAdapter;
import com.oblania.ordergoods.szx.module.main.CartFra;
import com.oblania.ordergoods.szx.module.main.MainAct;
import com.oblania.ordergoods.szx.module.main.adapter.CartPromotionAdapter;
import com.oblania.ordergoods.szx.module.main.vo.CartPromotionVo;
import com.oblania.ordergoods.szx.module.me.AddressAct;
import com.oblania.ordergoods.szx.module.me.AddressSaveAct;
import com.oblania.ordergoods.szx.module.me.vo.AddressVo;
import com.oblania.ordergoods.szx.module.order.vo.IntegralVo;
import com.oblania.ordergoods.szx.module.order.vo.OrderSubmitVo;
import com.oblania.ordergoods.szx.net.Api;
import com.oblania.ordergoods.szx.net.NetCallBack;
import com.oblania.ordergoods.szx.vo.ValueVo;
import com.jalrovex.common.utils.BigDecimalUtils;
import com.jalrovex.common.utils.DimenUtils;
import com.jalrovex.common.utils.ScreenUtils;
import com.jalrovex.common.utils.TimeUtils;
import com.jalrovex.rx.rxbus.MsgEvent;
import com.jalrovex.rx.rxbus.RxBus;
import com.jalrovex.ui.pickerview.OptionsPickerView;
import com.jalrovex.ui.recycleview.DividerItemDecoration;

import java.io.Serializable;
import java.math.BigDecimal;
import java.text.DecimalFormat;
import java.text.NumberFormat;
import java.util.ArrayList;
import java.util.List;

public class OrderSubmitAct extends ListAct<GoodsImgAdapter> {

    AppCompatTextView tvName;
    AppCompatTextView tvTel;
    AppCompatTextView tvAddress;
    RecyclerView rvPromotion;
    AppCompatTextView tvTime;
    LinearLayout llTime;
    AppCompatTextView tvExpress;
    LinearLayout llExpress;
    AppCompatTextView tvRemark;
    LinearLayout llRemark;
    LinearLayout llDeliveryInfo;
    AppCompatTextView tvAmount;
    LinearLayout llAmount;
    AppCompatCheckBox cbBalanceMoney;
    AppCompatTextView tvBalanceName;
    AppCompatTextView tvBalanceAmount;
    ConstraintLayout clBalance;
    AppCompatCheckBox cbIntegralMoney;
    AppCompatTextView tvIntegralName;
    AppCompatTextView tvIntegralAmount;
    ConstraintLayout clIntegral;
    AppCompatTextView tvPromotionMoney;
    AppCompatTextView tvPromotionDes;
    AppCompatTextView tvPromotionName;
    AppCompatTextView tvPromotionAmount;
    ConstraintLayout clPromotion;
    AppCompatButton btnSubmit;
    AppCompatTextView tvIntegralDes;
    AppCompatTextView tvAmountLast;
    LinearLayout llPromotion;
    AppCompatTextView tvMoney;
    AppCompatTextView tvPayDes;
    /**
     * Assigned only in initPage's success callback. refreshMoney, submit validation, submitOrder
     * and showExpress all read it, so they depend on that load having completed.
     */
    private OrderSubmitVo orderSubmitVo;

    private OptionsPickerView pvTime;

    /**
     * Count and ids returned from coupon selection (request 1002). The ids are passed back to
     * CouponSelectAct to preselect and sent with the order.
     */
    private int selectCouponCount;
    private String selectCouponIds;
    /**
     * Order total from the "value" extra. refreshMoney parses it with new BigDecimal, so it must
     * be a numeric string.
     */
    private String amount;
    /**
     * Taken from the "object" and "flag" extras and forwarded unchanged to submitOrder.
     */
    private String promotion;
    private String coupon;
    /**
     * Read in action(): 2 opens QuickOrderAct after payment, and any other value returns to the
     * cart.
     */
    private int uri;
    /**
     * oddment is sent as the last submit argument. When oddmentStr is non-empty it is appended to
     * the remark after a full-width comma.
     */
    private String oddment;
    private String oddmentStr;
    /**
     * Server id of the submitted order, set in the submit success callback. onResume and
     * onNewIntent use it to resume payment, and order-copy and union-card payment use it too.
     */
    private String orderId;
    /**
     * Latest integral quote fetched when the integral box was checked. It is kept after
     * unchecking, but refreshMoney and submitOrder use it only while the box is checked.
     */
    private IntegralVo integralVo;
    /**
     * Created in submitOrder, so it is null on every resume before the first submit.
     */
    private PayHelper.CallBack payCallBack;

    /**
     * Packs the arguments under the same keys that onCreate and initPromotion read back. The
     * promotion list is cast to Serializable, so the caller's List implementation must be
     * serializable.
     */
    public static void action(String title,String value, String object, String flag,int uri,String oddment,String oddmentStr,
                              List<CartPromotionVo> cartPromotionVoList,Context context) {
        Intent intent = new Intent(context, OrderSubmitAct.class);
        intent.putExtra("title", title);
        intent.putExtra("value", value);
        intent.putExtra("object", object);
        intent.putExtra("flag", flag);
        intent.putExtra("uri", uri);
        intent.putExtra("oddment", oddment);
        intent.putExtra("oddmentStr", oddmentStr);
        intent.putExtra("cartPromotionVoList", (Serializable) cartPromotionVoList);
        context.startActivity(intent);
    }

    @Override
    protected GoodsImgAdapter initAdapter() {
        return new GoodsImgAdapter();
    }

    @Override
    protected int getContentView() {
        return R.layout.act_order_submit;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setTitle("核对订单信息");

        // The "title" extra is only displayed in tvAmount, while "value" becomes the numeric total
        // used in every money calculation.
        amount = getIntent().getStringExtra("value");
        promotion = getIntent().getStringExtra("object");
        coupon = getIntent().getStringExtra("flag");
        uri = getIntent().getIntExtra("uri", 0);
        oddment = getIntent().getStringExtra("oddment");
        oddmentStr = getIntent().getStringExtra("oddmentStr");

        tvAmount.setText(getIntent().getStringExtra("title"));

        // initPromotion works synchronously from the intent. initPage starts the asynchronous load
        // that fills the rest of the screen.
        initPromotion();
        initPage();
    }

    private void initPromotion() {
        List<CartPromotionVo> cartPromotionVoList = (List<CartPromotionVo>) getIntent().getSerializableExtra("cartPromotionVoList");
        // A null or empty list hides the promotion section and returns before any adapter is
        // created.
        if (cartPromotionVoList != null && cartPromotionVoList.size() > 0) {
            llPromotion.setVisibility(View.VISIBLE);
        } else {
            llPromotion.setVisibility(View.GONE);
            return;
        }
        // Disabling vertical scrolling keeps this inner list from scrolling on its own inside the
        // page.
        rvPromotion.setLayoutManager(new LinearLayoutManager(mActivity) {
            @Override
            public boolean canScrollVertically() {
                return false;
            }
        });
        CartPromotionAdapter adapter = new CartPromotionAdapter(false);
        adapter.bindToRecyclerView(rvPromotion);
        adapter.setNewData(cartPromotionVoList);
        adapter.addFootEmpty(mActivity);
    }

    @Override
    protected void initPage() {
        handleNet(Api.getApiService().getOrderSubmitData(), new NetCallBack<OrderSubmitVo>(loadLayout) {
            @Override
            public void doSuccess(OrderSubmitVo vo) {
                orderSubmitVo = vo;

                // The currency name is appended in parentheses only when the server supplies one.
                if(TextUtils.isEmpty(vo.getFCurrName())){
                    tvBalanceName.setText("余额支付");
                }else {
                    tvBalanceName.setText(String.format("余额支付(%s)",vo.getFCurrName()));
                }

                // Values in CartFra.tempBundle win over server defaults, so choices made earlier
                // survive reopening this screen. They are written by onActivityResult,
                // showExpress, the time picker and the remark dialog.
                AddressVo addressVo = CartFra.tempBundle.getParcelable("address");
                if (addressVo != null) {
                    tvName.setText(addressVo.getFAttacher());
                    tvTel.setText(addressVo.getFPhone());
                    tvAddress.setText(addressVo.getFAddress());
                } else {
                    tvAddress.setText(vo.getFDeliverAddress());
                    tvName.setText(vo.getFDeliverAttacher());
                    tvTel.setText(vo.getFDeliverPhone());
                }

                String express = CartFra.tempBundle.getString("express");
                if (!TextUtils.isEmpty(express)) {
                    tvExpress.setText(express);
                } else {
                    tvExpress.setText(vo.getFDeliveryMode());
                }

                String time = CartFra.tempBundle.getString("time");
                if (!TextUtils.isEmpty(time)) {
                    tvTime.setText(time);
                } else {
                    tvTime.setText(vo.getFDeliveryTime());
                }

                // The remark has no server default and stays as laid out when tempBundle has none.
                String remark = CartFra.tempBundle.getString("remark");
                if (!TextUtils.isEmpty(remark)) {
                    tvRemark.setText(remark);
                }

                tvBalanceAmount.setText(String.format("(余%s)", vo.getFBal()));
                tvPromotionAmount.setText(vo.getFCouponBal());
                tvIntegralAmount.setText(String.format("(余%s)", vo.getFVRMoneyBal()));

                // initData fills the goods strip and switches the load layout to content.
                initData(vo.getFbuyGoodsList());
                // Each feature flag counts as enabled only when it equals 1. The time picker is
                // built only in that case, so pvTime stays null while the time row is hidden.
                if (vo.getFUseDeliveryTime() == 1) {
                    llTime.setVisibility(View.VISIBLE);
                    initTimePicker();
                } else {
                    llTime.setVisibility(View.GONE);
                }

                llExpress.setVisibility(vo.getFUseDelivery() == 1 ? View.VISIBLE : View.GONE);

                clBalance.setVisibility(vo.getFUseBal() == 1 ? View.VISIBLE : View.GONE);
                clIntegral.setVisibility(vo.getFUseVRMoney() == 1 ? View.VISIBLE : View.GONE);
                clPromotion.setVisibility(vo.getFUseCoupon() == 1 ? View.VISIBLE : View.GONE);
                llDeliveryInfo.setVisibility(vo.getFUseAdd() == 1 ? View.VISIBLE : View.GONE);

                // The deductions section is shown when at least one of integral, coupon or balance
                // is enabled.
                if (vo.getFUseVRMoney() == 1 || vo.getFUseCoupon() == 1 || vo.getFUseBal() == 1) {
                    llAmount.setVisibility(View.VISIBLE);
                } else {
                    llAmount.setVisibility(View.GONE);
                }
                // This first refreshMoney sets the tvMoney tag that the coupon, integral and
                // balance click handlers read. It must run after orderSubmitVo is assigned,
                // because it reads the balance and derate rate from it.
                refreshMoney();
            }
        });
    }

    @Override
    protected void initData(List list) {
        listAdapter.setNewData(list);
        loadLayout.setStatus(LoadLayout.STATUS_CONTENT);
    }

    @Override
    protected RecyclerView.LayoutManager getLayoutManager() {
        // Goods images scroll horizontally in a single row.
        return new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false);
    }

    @Override
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.ll_time:
                pvTime.show();
                break;
            case R.id.ll_remark:
                diaUserMemo();
                break;
            case R.id.btn_submit:
                // Checks run in order: address, then express, then time, and only the first
                // failure is reported. A missing address also opens AddressSaveAct with request
                // 1001, so its result fills the address through onActivityResult.
                if (orderSubmitVo.getFUseAdd() == 1 && TextUtils.isEmpty(tvAddress.getText().toString().trim())) {
                    toastFail("请添加收货方式");
                    startActivityForResult(new Intent(mActivity, AddressSaveAct.class), 1001);
                } else if (orderSubmitVo.getFUseDelivery() == 1 && TextUtils.isEmpty(tvExpress.getText().toString().trim())) {
                    toastFail("请选择交货方式");
                } else if (orderSubmitVo.getFUseDeliveryTime() == 1 && TextUtils.isEmpty(tvTime.getText().toString().trim())) {
                    toastFail("请选择送货时间");
                } else {
                    submitOrder();
                }
                break;
            case R.id.ll_delivery_info:
                // Uses the same request code as AddressSaveAct, so both results go through one
                // branch.
                startActivityForResult(new Intent(this, AddressAct.class), 1001);
                break;
            case R.id.cl_promotion:
                // Nothing opens when nothing is payable and no coupon is selected. The amount
                // passed on is the current coupon deduction plus the remaining payable amount. For
                // example, 20 deducted plus 80 payable passes 100.
                if (BigDecimalUtils.string2BigDecimal0(tvMoney.getTag().toString()).doubleValue() == 0 && TextUtils.isEmpty(selectCouponIds)) {
                    return;
                }
                CouponSelectAct.action(selectCouponIds,
                        BigDecimalUtils.object2BigDecimal0(tvPromotionMoney.getTag()).add(BigDecimalUtils.string2BigDecimal0(tvMoney.getTag().toString())).toPlainString(),
                        this, 1002);
                break;
            case R.id.cl_integral:
                // Checking is refused when nothing is payable, but unchecking is always allowed.
                // On checking, the integral quote is requested for the current payable amount, and
                // the screen refreshes only when the quote arrives.
                if (BigDecimalUtils.string2BigDecimal0(tvMoney.getTag().toString()).doubleValue() == 0 && !cbIntegralMoney.isChecked()) {
                    return;
                }
                cbIntegralMoney.setChecked(!cbIntegralMoney.isChecked());

                if (cbIntegralMoney.isChecked()) {
                    handleNet(Api.getApiService().getIntegral(tvMoney.getTag().toString()), new NetCallBack<IntegralVo>(mActivity) {
                        @Override
                        public void doSuccess(IntegralVo vo) {
                            integralVo = vo;
                            refreshMoney();
                        }
                    });
                } else {
                    refreshMoney();
                }
                break;
            case R.id.cl_balance:
                // Same rule as integral, but with no request: the balance amount is derived
                // locally in refreshMoney.
                if (BigDecimalUtils.string2BigDecimal0(tvMoney.getTag().toString()).doubleValue() == 0 && !cbBalanceMoney.isChecked()) {
                    return;
                }
                cbBalanceMoney.setChecked(!cbBalanceMoney.isChecked());
                refreshMoney();
                break;

            case R.id.ll_express:
                showExpress();
                break;
        }
    }

    /**
     * Navigation target used after payment completes, or after a failed order has been copied back
     * to the cart.
     */
    private void action() {
        if (uri ==2) {
            startActivity(new Intent(mActivity, QuickOrderAct.class));
        } else {
            MainAct.actionCart(mActivity);
        }
    }

    /**
     * When a payment is in progress for an existing order, completion is handed to PayHelper;
     * otherwise the shared paying flag is cleared.
     */
    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        if (PayHelper.isPaying && !TextUtils.isEmpty(orderId)) {
            PayHelper.doOrderComplete(mActivity,payCallBack);
        } else {
            PayHelper.isPaying = false;
        }
    }

    /**
     * Runs on every resume, including before any submit, when orderId and payCallBack may still be
     * null; PayHelper decides what to do with them.
     */
    @Override
    protected void onResume() {
        super.onResume();
        PayHelper.doOrderPaying(orderId,mActivity,payCallBack);
    }

    private void submitOrder() {
        // Integral values default to "0" and are used only when the box is checked and a quote was
        // fetched.
        String fExAmount = "0";
        String fVRMoney = "0";
        if (cbIntegralMoney.isChecked() && integralVo != null) {
            fExAmount = integralVo.getFExAmount();
            fVRMoney = integralVo.getFVRMoney() + "";
        }

        String fBal = "0";
        // The balance sent is the amount refreshMoney stored in the tag, which is null while the
        // box is unchecked.
        if (cbBalanceMoney.isChecked() && cbBalanceMoney.getTag() != null) {
            fBal = cbBalanceMoney.getTag().toString();
        }

        String fDeliveryTime = "";
        if (orderSubmitVo.getFUseDeliveryTime() == 1) {
            fDeliveryTime = tvTime.getText().toString().trim();
        }

        // After refreshMoney this tag is already net of the online-payment reduction whenever that
        // reduction is non-zero.
        String amount = tvMoney.getTag().toString();

        // On completion the screen navigates on. On failure the order is first copied back to the
        // shopping cart, then the screen navigates.
        payCallBack = new PayHelper.CallBack() {
            @Override
            public void doOrderComplete() {
                action();
            }

            @Override
            public void doOrderFail() {
                handleNetBack(Api.getApiService().orderCopyToShoppingCar(orderId), new NetCallBack<Object>() {
                    @Override
                    public void doSuccess(Object vo) {
                       action();
                    }
                });
            }
        };

        // The remark gets oddmentStr appended when present. The coupon deduction comes from the
        // tvPromotionMoney tag and the contact fields from the visible text. On success the order
        // id is stored for later payment steps, and three RxBus events are posted.
        PayHelper.pay(amount, 2221, 1, orderSubmitVo.getFPayOption(), mActivity, payCallBack,
                Api.getApiService().submitOrder(TextUtils.isEmpty(oddmentStr)?tvRemark.getText().toString().trim():tvRemark.getText().toString().trim() +
                                "，"+oddmentStr, promotion, coupon, selectCouponIds,
                        BigDecimalUtils.object2BigDecimal0(tvPromotionMoney.getTag()).toPlainString(),
                        fExAmount, fVRMoney, fBal, fDeliveryTime, tvExpress.getText().toString().trim(), "",
                        tvAddress.getText().toString().trim(), tvTel.getText().toString().trim(), tvName.getText().toString().trim(),
                        "0", orderSubmitVo.getFCurrID(),oddment), new NetCallBack<String>(mActivity) {
                    @Override
                    public void doSuccess( String id) {
                        orderId = id;
                        // Only the remark is cleared, so the next checkout starts without it,
                        // while the address, express and time choices stay in tempBundle.
                        CartFra.tempBundle.remove("remark");
                        RxBus.getInstance().post(new MsgEvent<String>(1003));
                        RxBus.getInstance().post(new MsgEvent<String>(1001));
                        RxBus.getInstance().post(new MsgEvent<>(0, 0, 1006));
                    }
                });
    }

    /**
     * Shows the delivery options from the loaded data in a dialog. A row's radio is checked when
     * its first value equals the current express text. Tapping a radio closes the dialog and
     * stores the choice in orderSubmitVo, tvExpress and tempBundle.
     */
    private void showExpress() {
        RecyclerView rv = new RecyclerView(this);
        rv.setBackgroundResource(R.drawable.rect_6);
        int padding = DimenUtils.dp2px(15);
        rv.setPadding(padding, padding, padding, padding);
        rv.addItemDecoration(new DividerItemDecoration());
        rv.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        rv.setLayoutManager(new LinearLayoutManager(this));
        BaseAdapter<ValueVo> adapter = new BaseAdapter<ValueVo>(R.layout.item_raido_1) {

            @Override
            protected void convert(BaseViewHolder helper, ValueVo item) {
                AppCompatRadioButton rb = helper.getView(R.id.radio);
                if (item.getFValue1().equals(tvExpress.getText().toString())) {
                    rb.setChecked(true);
                } else {
                    rb.setChecked(false);
                }

                rb.setText(item.getFValue1());
                helper.addOnClickListener(R.id.radio);
                helper.setText(R.id.tv_des, item.getFValue2());
            }
        };

        adapter.bindToRecyclerView(rv);
        adapter.setNewData(orderSubmitVo.getFDeliveryListNew());

        // The dialog is built before the listener so the listener can capture it and dismiss it.
        final Dialog dialog = new AlertDialog.Builder(this)
                .setView(rv)
                .create();
        adapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                switch (view.getId()) {
                    case R.id.radio:
                        dialog.dismiss();
                        String data = ((AppCompatRadioButton) view).getText().toString();
                        orderSubmitVo.setFDeliveryMode(data);
                        tvExpress.setText(data);
                        CartFra.tempBundle.putString("express", data);
                        break;
                }
            }
        });

        dialog.show();

        // The window is adjusted after show(). It is widened to the screen width, and its
        // background made transparent so the list's own rounded background shows.
        Window window = dialog.getWindow();
        WindowManager.LayoutParams attributes = window.getAttributes();
        attributes.width = ScreenUtils.getScreenWidth();

        window.setBackgroundDrawableResource(android.R.color.transparent);

        window.setGravity(Gravity.CENTER);
        window.setAttributes(attributes);
    }

    private void initTimePicker() {
        //时间选择器
        final List<String> dateList;
        final List<String> hourList;
        final List<String> minList;
        // Seven future days are built two ways: dateList with weekdays for display, and dateList2
        // with plain dates for the stored value. Hours run 00–23 and minutes in 10-minute steps
        // from 00 to 50.
        dateList = TimeUtils.getFuturetDateAndWeekList(7);

        List<String> dateList2 = TimeUtils.getFutureDateList(7);
        hourList = new ArrayList<>();
        for (int i = 0; i < 24; i++) {
            hourList.add(new DecimalFormat("00").format(i));
        }
        minList = new ArrayList<>();
        for (int i = 0; i < 60; i = i + 10) {
            minList.add(new DecimalFormat("00").format(i));
        }

        int selectIndex1 = 0;
        int selectIndex2 = 0;
        int selectIndex3 = 0;
        // The current text is parsed as "yyyy-MM-dd HH:mm" to preselect each column. A part not
        // found in its list keeps index 0; for example, "14:35" selects hour index 14 but minute
        // index 0, because "35" is not a step.
        String selectTime = tvTime.getText().toString();
        if (!TextUtils.isEmpty(selectTime)) {
            String selectDate = TimeUtils.timeStr2TimeStr(selectTime, "yyyy-MM-dd HH:mm", "yyyy-MM-dd");
            String selectHour = TimeUtils.timeStr2TimeStr(selectTime, "yyyy-MM-dd HH:mm", "HH");
            String selectMin = TimeUtils.timeStr2TimeStr(selectTime, "yyyy-MM-dd HH:mm", "mm");

            for (int i = 0; i < dateList2.size(); i++) {
                String s = dateList2.get(i);
                if (selectDate.equals(s)) {
                    selectIndex1 = i;
                    break;
                }
            }

            for (int i = 0; i < hourList.size(); i++) {
                String s = hourList.get(i);
                if (selectHour.equals(s)) {
                    selectIndex2 = i;
                    break;
                }
            }

            for (int i = 0; i < minList.size(); i++) {
                String s = minList.get(i);
                if (selectMin.equals(s)) {
                    selectIndex3 = i;
                    break;
                }
            }
        }
        pvTime = new OptionsPickerView.Builder(this, new OptionsPickerView.OnOptionsSelectListener() {
            @Override
            public void onOptionsSelect(int options1, int options2, int options3, View v) {
                // The stored text uses dateList2 rather than the display list, so it matches the
                // pattern parsed above the next time the picker is built.
                tvTime.setText(dateList2.get(options1) + " " + hourList.get(options2) + ":" + minList.get(options3));
                CartFra.tempBundle.putString("time", tvTime.getText().toString());
            }
        })
                .setSubmitColor(getResources().getColor(R.color.colorAssistantDeep))
                .setCancelColor(getResources().getColor(R.color.white))
                .setTextColorCenter(getResources().getColor(R.color.colorAssistantDeep))
                .setContentTextSize(15)
                .setSelectOptions(selectIndex1, selectIndex2, selectIndex3)
                .build();
        // The three columns are set independently, so any date, hour and minute can be combined.
        pvTime.setNPicker(dateList, hourList, minList);
    }

    private void diaUserMemo() {
        // Prefills the dialog with the current remark. The confirmed text arrives in the view's
        // tag and is mirrored into tempBundle.
        ViewHelper.showInputDialog(tvRemark.getText().toString(), new ViewHelper.ConfirmListener() {
            @Override
            public void confirm(View view) {
                tvRemark.setText(view.getTag().toString());
                CartFra.tempBundle.putString("remark", tvRemark.getText().toString());
            }
        }, mActivity);
    }

    /**
     * The payable amount is the total minus coupon and integral, rounded half-up to 2 places, then
     * capped by the balance when that box is checked. Example: 100 − 10 − 5 = 85. With a balance
     * of 30 checked, the balance tag becomes 30 and the payable amount 55. With a derate rate of
     * 0.02 the reduction is 1.10, so the tvMoney tag becomes 53.90, while both tvMoney and
     * tvAmountLast show ¥55.00.
     */
    private void refreshMoney() {
        String promotionPrice = BigDecimalUtils
                .object2BigDecimal0(tvPromotionMoney.getTag()).toPlainString();
        // A zero deduction clears both coupon texts. Otherwise the tag is rewritten as a plain
        // string for later parsing.
        if (new BigDecimal(promotionPrice).compareTo(new BigDecimal("0")) == 0) {
            tvPromotionMoney.setText(null);
            tvPromotionDes.setText(null);
        } else {
            tvPromotionMoney.setText("-" + promotionPrice);
            tvPromotionMoney.setTag(promotionPrice);
            tvPromotionDes.setText(String.format("(%s张优惠券抵现%s元）", selectCouponCount, promotionPrice));
        }

        // Without a checked integral quote, integral contributes 0.00 to the subtraction.
        String integralPrice = "0.00";
        if (integralVo != null) {
            if (cbIntegralMoney.isChecked()) {
                integralPrice = integralVo.getFExAmount();
                cbIntegralMoney.setText("-" + integralVo.getFExAmount());
                tvIntegralDes.setText(String.format("(%s金豆兑换%s元）", integralVo.getFVRMoney(), integralVo.getFExAmount()));
            } else {
                cbIntegralMoney.setText(null);
                tvIntegralDes.setText(null);
            }
        } else {
            cbIntegralMoney.setText(null);
        }

        BigDecimal lastPrice = new BigDecimal(amount)
                .subtract(new BigDecimal(promotionPrice))
                .subtract(new BigDecimal(integralPrice)).setScale(2, BigDecimal.ROUND_HALF_UP);
        BigDecimal balancePrice = new BigDecimal(orderSubmitVo.getFBal()).setScale(2, BigDecimal.ROUND_HALF_UP);
        NumberFormat float2String = new DecimalFormat("\u00A5#,###,##0.00");
        // When the total exceeds the balance, a checked balance is used in full. Otherwise a
        // checked balance covers the whole total and the payable amount becomes zero.
        if (lastPrice.compareTo(balancePrice) > 0) {
            if (cbBalanceMoney.isChecked()) {
                cbBalanceMoney.setText("-" + balancePrice.toString());
                cbBalanceMoney.setTag(balancePrice.toString());
                tvMoney.setText(float2String.format(new BigDecimal(lastPrice.subtract(balancePrice).toString()).doubleValue()));
                tvMoney.setTag(lastPrice.subtract(balancePrice).toString());
            } else {
                cbBalanceMoney.setText(null);
                cbBalanceMoney.setTag(null);
                tvMoney.setText(float2String.format(new BigDecimal(lastPrice.toString()).doubleValue()));
                tvMoney.setTag(lastPrice.toString());
            }
        } else {
            if (cbBalanceMoney.isChecked()) {
                cbBalanceMoney.setText("-" + lastPrice.toString());
                cbBalanceMoney.setTag(lastPrice.toString());
                tvMoney.setText("\u00A50.00");
                tvMoney.setTag("0");
            } else {
                cbBalanceMoney.setText(null);
                cbBalanceMoney.setTag(null);
                tvMoney.setText(float2String.format(new BigDecimal(lastPrice.toString()).doubleValue()));
                tvMoney.setTag(lastPrice.toString());
            }
        }

        // This local copy holds the payable amount before the online reduction and shadows the
        // amount field. tvAmountLast is formatted from it even after the tag is reduced.
        String amount = tvMoney.getTag().toString();
        BigDecimal derateAmount = new BigDecimal(amount)
                .multiply(new BigDecimal(orderSubmitVo.getFDerateRate())).setScale(2, BigDecimal.ROUND_HALF_UP);
        // A zero reduction hides the hint and leaves the tag unchanged.
        if (derateAmount.compareTo(new BigDecimal("0")) == 0) {
            tvPayDes.setText(null);
            tvPayDes.setVisibility(View.GONE);
        } else {
            tvPayDes.setText(String.format("(在线支付可立省%s元）", derateAmount.toString()));
            tvPayDes.setVisibility(View.VISIBLE);
            tvMoney.setTag(new BigDecimal(amount).subtract(derateAmount).toPlainString());
        }

        tvAmountLast.setText(float2String.format(new BigDecimal(amount).doubleValue()));
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Cancelled or failed results are ignored.
        if (resultCode == RESULT_OK) {
            switch (requestCode) {
                case 1001:
                    // Both address screens return their choice under "object". It is also saved in
                    // tempBundle so initPage prefers it next time.
                    AddressVo addressVo = data.getParcelableExtra("object");
                    tvName.setText(addressVo.getFAttacher());
                    tvTel.setText(addressVo.getFPhone());
                    tvAddress.setText(addressVo.getFAddress());
                    CartFra.tempBundle.putParcelable("address", addressVo);
                    break;
                case 1002:
                    selectCouponIds = data.getStringExtra("list");
                    selectCouponCount = data.getIntExtra("flag", 0);
                    String promotion = data.getStringExtra("value");
                    // The returned deduction goes into the tag that refreshMoney reads and
                    // formats.
                    tvPromotionMoney.setTag(promotion);
                    refreshMoney();
                    break;

                case PayHelper.REQUEST_CODE_UNION_CARD:
                    String prepayId = data.getStringExtra("value");
                    // The union-card payment uses the current payable tag and the prepay id
                    // returned by the card screen.
                    PayHelper.payUnion(orderId, tvMoney.getTag().toString(), prepayId, 2221, mActivity);
                    break;
            }

        }
    }
}
