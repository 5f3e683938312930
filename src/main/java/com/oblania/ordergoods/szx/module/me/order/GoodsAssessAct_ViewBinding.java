/*
 * Connects GoodsAssessAct's view fields to the inflated layout and sends submit-button taps to the
 * activity. The constructor does every lookup at once, and unbind reverses them. Each required
 * lookup fails fast, naming the quoted field, if the id is missing or the view has the wrong type.
 * btnSubmitView keeps the raw button so its click listener can be detached later.
 */
package com.oblania.ordergoods.szx.module.me.order;

import android.support.v7.widget.AppCompatButton;
import android.support.v7.widget.AppCompatTextView;
import android.view.View;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.oblania.ordergoods.R;
import com.oblania.ordergoods.szx.base.BaseAct_ViewBinding;
import com.jalrovex.ui.XEditText;

import me.zhanghai.android.materialratingbar.MaterialRatingBar;

public class GoodsAssessAct_ViewBinding<T extends GoodsAssessAct> extends BaseAct_ViewBinding<T> {
    /**
     * Held apart from target.btnSubmit so that unbind can still reach the button to remove its
     * listener after the target's field has been nulled.
     */
    private View btnSubmitView;

    public GoodsAssessAct_ViewBinding(final T target, View source) {
        super(target, source);

        target.tvIntegral = Utils.findRequiredViewAsType(source, R.id.tv_integral, "field 'tvIntegral'", AppCompatTextView.class);
        target.tvOrderId = Utils.findRequiredViewAsType(source, R.id.tv_order_id, "field 'tvOrderId'", AppCompatTextView.class);
        target.tvOrderAmount = Utils.findRequiredViewAsType(source, R.id.tv_order_amount, "field 'tvOrderAmount'", AppCompatTextView.class);
        target.tvOrderTime = Utils.findRequiredViewAsType(source, R.id.tv_order_time, "field 'tvOrderTime'", AppCompatTextView.class);
        target.rbAssessBuy = Utils.findRequiredViewAsType(source, R.id.rb_assess_buy, "field 'rbAssessBuy'", MaterialRatingBar.class);
        target.etAssessBuy = Utils.findRequiredViewAsType(source, R.id.et_assess_buy, "field 'etAssessBuy'", XEditText.class);
        target.rbAssessExpress = Utils.findRequiredViewAsType(source, R.id.rb_assess_express, "field 'rbAssessExpress'", MaterialRatingBar.class);
        target.etAssessExpress = Utils.findRequiredViewAsType(source, R.id.et_assess_express, "field 'etAssessExpress'", XEditText.class);
        target.etAssessAdvice = Utils.findRequiredViewAsType(source, R.id.et_assess_advice, "field 'etAssessAdvice'", XEditText.class);
        // Looked up as a plain View first because the same view serves both the field and the
        // click hookup; castView then checks its type.
        View view = Utils.findRequiredView(source, R.id.btn_submit, "field 'btnSubmit' and method 'onViewClicked'");
        target.btnSubmit = Utils.castView(view, R.id.btn_submit, "field 'btnSubmit'", AppCompatButton.class);
        btnSubmitView = view;
        // Butter Knife's debouncing listener drops repeat clicks that arrive before the first one
        // is handled, so a fast double tap reaches onViewClicked only once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onViewClicked(clickedView);
            }
        });
    }

    @Override
    public void unbind() {
        // Read into a local before super.unbind so the fields below can still be cleared through
        // it.
        T target = this.target;

        super.unbind();
        target.tvIntegral = null;
        target.tvOrderId = null;
        target.tvOrderAmount = null;
        target.tvOrderTime = null;
        target.rbAssessBuy = null;
        target.etAssessBuy = null;
        target.rbAssessExpress = null;
        target.etAssessExpress = null;
        target.etAssessAdvice = null;
        target.btnSubmit = null;

        // Detaching the listener drops the anonymous class's reference to target, so the button no
        // longer keeps the activity reachable.
        btnSubmitView.setOnClickListener(null);
        btnSubmitView = null;
    }
}
