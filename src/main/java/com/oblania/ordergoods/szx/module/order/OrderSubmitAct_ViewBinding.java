/*
 * Binds the order-submit activity's views to its fields and wires click handling, then undoes both
 * in unbind. After the parent constructor, each view is found by id in source, checked against its
 * class and stored on target. Eight container or button views also get a debouncing listener that
 * calls target.onViewClicked with the clicked view, and each of those is kept in a private field.
 * unbind lets the parent unbind, clears all fields set here on target, then removes the eight
 * listeners. Because all eight clicks arrive at one handler, it must branch on the view it
 * receives.
 */
package com.oblania.ordergoods.szx.module.order;

import android.support.constraint.ConstraintLayout;
import android.support.v7.widget.AppCompatButton;
import android.support.v7.widget.AppCompatCheckBox;
import android.support.v7.widget.AppCompatTextView;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.oblania.ordergoods.R;
import com.oblania.ordergoods.szx.base.ListAct_ViewBinding;

public class OrderSubmitAct_ViewBinding<T extends OrderSubmitAct> extends ListAct_ViewBinding<T> {
    public OrderSubmitAct_ViewBinding(final T target, View source) {
        // The parent constructor runs first, so any views it binds exist before these lookups.
        super(target, source);

        View view;
        // ll_express is needed both as a typed field and as a click source. It is found once as a
        // plain View, cast into llExpress, and the same instance is saved in expressViewRef. A
        // missing id or a non-LinearLayout view throws IllegalStateException naming llExpress.
        view = Utils.findRequiredView(source, R.id.ll_express, "field 'llExpress' and method 'onViewClicked'");
        target.llExpress = Utils.castView(view, R.id.ll_express, "field 'llExpress'", LinearLayout.class);
        expressViewRef = view;
        // The debouncing listener ignores further clicks until its posted re-enable runs on the
        // main thread, so a quick double tap calls onViewClicked once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        // Display-only views take one findRequiredViewAsType call each. The quoted text is what
        // the exception reports if the view is missing or of another class.
        target.tvName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tvName'", AppCompatTextView.class);
        target.tvTel = Utils.findRequiredViewAsType(source, R.id.tv_tel, "field 'tvTel'", AppCompatTextView.class);
        target.tvExpress = Utils.findRequiredViewAsType(source, R.id.tv_express, "field 'tvExpress'", AppCompatTextView.class);
        target.tvAddress = Utils.findRequiredViewAsType(source, R.id.tv_address, "field 'tvAddress'", AppCompatTextView.class);
        // Here the delivery-info row is clickable and routed to onViewClicked, unlike in the
        // details binding, where the same id is only a field.
        view = Utils.findRequiredView(source, R.id.ll_delivery_info, "field 'llDeliveryInfo' and method 'onViewClicked'");
        target.llDeliveryInfo = Utils.castView(view, R.id.ll_delivery_info, "field 'llDeliveryInfo'", LinearLayout.class);
        deliveryInfoViewRef = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.ll_time, "field 'llTime' and method 'onViewClicked'");
        target.llTime = Utils.castView(view, R.id.ll_time, "field 'llTime'", LinearLayout.class);
        timeViewRef = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        // llAmount, tvTime and tvAmount get no listener. Only llTime above reacts to taps in this
        // part of the layout.
        target.llAmount = Utils.findRequiredViewAsType(source, R.id.ll_amount, "field 'llAmount'", LinearLayout.class);
        target.tvTime = Utils.findRequiredViewAsType(source, R.id.tv_time, "field 'tvTime'", AppCompatTextView.class);
        target.tvAmount = Utils.findRequiredViewAsType(source, R.id.tv_amount, "field 'tvAmount'", AppCompatTextView.class);

        target.tvPromotionName = Utils.findRequiredViewAsType(source, R.id.tv_promotion_name, "field 'tvPromotionName'", AppCompatTextView.class);
        target.tvPromotionDes = Utils.findRequiredViewAsType(source, R.id.tv_promotion_des, "field 'tvPromotionDes'", AppCompatTextView.class);
        target.tvPromotionAmount = Utils.findRequiredViewAsType(source, R.id.tv_promotion_amount, "field 'tvPromotionAmount'", AppCompatTextView.class);
        target.tvPromotionMoney = Utils.findRequiredViewAsType(source, R.id.tv_promotion_money, "field 'tvPromotionMoney'", AppCompatTextView.class);
        // The whole promotion row, a ConstraintLayout, is the click target. The text views inside
        // it were bound as plain fields just above.
        view = Utils.findRequiredView(source, R.id.cl_promotion, "field 'clPromotion' and method 'onViewClicked'");
        target.clPromotion = Utils.castView(view, R.id.cl_promotion, "field 'clPromotion'", ConstraintLayout.class);
        promotionViewRef = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        // The integral and balance rows each pair text views with a checkbox. This binding
        // attaches no listener to either checkbox; only clIntegral and clBalance, bound further
        // down, receive clicks.
        target.tvIntegralName = Utils.findRequiredViewAsType(source, R.id.tv_integral_name, "field 'tvIntegralName'", AppCompatTextView.class);
        target.tvIntegralDes = Utils.findRequiredViewAsType(source, R.id.tv_integral_des, "field 'tvIntegralDes'", AppCompatTextView.class);
        target.tvIntegralAmount = Utils.findRequiredViewAsType(source, R.id.tv_integral_amount, "field 'tvIntegralAmount'", AppCompatTextView.class);
        target.cbIntegralMoney = Utils.findRequiredViewAsType(source, R.id.cb_integral_money, "field 'cbIntegralMoney'", AppCompatCheckBox.class);
        target.tvBalanceName = Utils.findRequiredViewAsType(source, R.id.tv_balance_name, "field 'tvBalanceName'", AppCompatTextView.class);
        target.tvBalanceAmount = Utils.findRequiredViewAsType(source, R.id.tv_balance_amount, "field 'tvBalanceAmount'", AppCompatTextView.class);
        target.cbBalanceMoney = Utils.findRequiredViewAsType(source, R.id.cb_balance_money, "field 'cbBalanceMoney'", AppCompatCheckBox.class);
        target.tvPayDes = Utils.findRequiredViewAsType(source, R.id.tv_pay_des, "field 'tvPayDes'", AppCompatTextView.class);
        target.tvMoney = Utils.findRequiredViewAsType(source, R.id.tv_money, "field 'tvMoney'", AppCompatTextView.class);
        target.tvRemark = Utils.findRequiredViewAsType(source, R.id.tv_remark, "field 'tvRemark'", AppCompatTextView.class);
        view = Utils.findRequiredView(source, R.id.ll_remark, "field 'llRemark' and method 'onViewClicked'");
        target.llRemark = Utils.castView(view, R.id.ll_remark, "field 'llRemark'", LinearLayout.class);
        remarkViewRef = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        target.tvAmountLast = Utils.findRequiredViewAsType(source, R.id.tv_amount_last, "field 'tvAmountLast'", AppCompatTextView.class);
        // btnSubmit follows the same find, cast and store path. Debouncing means a double tap
        // within one debounce window triggers onViewClicked, and so any submit logic there, only
        // once.
        view = Utils.findRequiredView(source, R.id.btn_submit, "field 'btnSubmit' and method 'onViewClicked'");
        target.btnSubmit = Utils.castView(view, R.id.btn_submit, "field 'btnSubmit'", AppCompatButton.class);
        submitViewRef = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        // Lookup order does not change the results, because each call searches source on its own.
        // These rows can therefore be bound after the submit button even though their text views
        // came earlier.
        view = Utils.findRequiredView(source, R.id.cl_integral, "field 'clIntegral' and method 'onViewClicked'");
        target.clIntegral = Utils.castView(view, R.id.cl_integral, "field 'clIntegral'", ConstraintLayout.class);
        integralViewRef = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.cl_balance, "field 'clBalance' and method 'onViewClicked'");
        target.clBalance = Utils.castView(view, R.id.cl_balance, "field 'clBalance'", ConstraintLayout.class);
        balanceViewRef = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        // rvPromotion and llPromotion are bound as plain fields. This binding sets no adapter or
        // listener on the list.
        target.rvPromotion = Utils.findRequiredViewAsType(source, R.id.rv_promotion, "field 'rvPromotion'", RecyclerView.class);
        target.llPromotion = Utils.findRequiredViewAsType(source, R.id.ll_promotion, "field 'llPromotion'", LinearLayout.class);
    }

    @Override
    public void unbind() {
        // Taken into a local before super.unbind(), so the fields below are cleared on the bound
        // activity regardless of what the parent does with this.target.
        T target = this.target;

        super.unbind();

        // The fields are cleared in the same set as bound above. A field added to the constructor
        // needs a matching line here, or the activity keeps that view reference after unbind.
        target.llExpress = null;
        target.tvName = null;
        target.tvTel = null;
        target.tvExpress = null;
        target.tvAddress = null;
        target.llDeliveryInfo = null;
        target.llTime = null;
        target.llAmount = null;
        target.tvTime = null;
        target.tvAmount = null;
        target.tvPromotionName = null;
        target.tvPromotionDes = null;
        target.tvPromotionAmount = null;
        target.tvPromotionMoney = null;
        target.clPromotion = null;
        target.tvIntegralName = null;
        target.tvIntegralDes = null;
        target.tvIntegralAmount = null;
        target.cbIntegralMoney = null;
        target.tvBalanceName = null;
        target.tvBalanceAmount = null;
        target.cbBalanceMoney = null;
        target.tvPayDes = null;
        target.tvMoney = null;
        target.tvRemark = null;
        target.llRemark = null;
        target.tvAmountLast = null;
        target.btnSubmit = null;
        target.clIntegral = null;
        target.clBalance = null;
        target.rvPromotion = null;
        target.llPromotion = null;
        // Removing each listener drops its hold on the captured target. Nulling the ref afterwards
        // means unbind can run only once; a second call would throw NullPointerException here.
        expressViewRef.setOnClickListener(null);
        expressViewRef = null;
        deliveryInfoViewRef.setOnClickListener(null);
        deliveryInfoViewRef = null;
        timeViewRef.setOnClickListener(null);
        timeViewRef = null;
        promotionViewRef.setOnClickListener(null);
        promotionViewRef = null;
        remarkViewRef.setOnClickListener(null);
        remarkViewRef = null;
        submitViewRef.setOnClickListener(null);
        submitViewRef = null;
        integralViewRef.setOnClickListener(null);
        integralViewRef = null;
        balanceViewRef.setOnClickListener(null);
        balanceViewRef = null;
    }

    /**
     * One stored view for each listener, kept so unbind can detach it.
     */
    private View expressViewRef;
    private View deliveryInfoViewRef;
    private View timeViewRef;
    private View promotionViewRef;
    private View remarkViewRef;
    private View submitViewRef;
    private View integralViewRef;
    private View balanceViewRef;
}
