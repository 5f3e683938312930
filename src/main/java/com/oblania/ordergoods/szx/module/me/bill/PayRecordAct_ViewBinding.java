/*
 * Binds the pay-record screen's views to its fields on top of the base list bindings. The four
 * text fields are only looked up and cast; both date views also get a debounced click listener
 * that forwards to target.onViewClicked. The listened-to views are kept in fields so that unbind()
 * can detach the listeners later.
 */
package com.oblania.ordergoods.szx.module.me.bill;

import android.support.v7.widget.AppCompatTextView;
import android.view.View;
import android.widget.TextView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.oblania.ordergoods.R;
import com.oblania.ordergoods.szx.base.ListAct_ViewBinding;

public class PayRecordAct_ViewBinding<T extends PayRecordAct> extends ListAct_ViewBinding<T> {
    /**
     * Kept only so unbind() can remove the click listener set in the constructor.
     */
    private View viewTvDate1;
    private View viewTvDate2;

    public PayRecordAct_ViewBinding(final T target, View source) {
        super(target, source);

        target.tvExplain = Utils.findRequiredViewAsType(source, R.id.tv_explain, "field 'tvExplain'", AppCompatTextView.class);
        target.tvDes = Utils.findRequiredViewAsType(source, R.id.tv_des, "field 'tvDes'", AppCompatTextView.class);
        target.tvAmount = Utils.findRequiredViewAsType(source, R.id.tv_amount, "field 'tvAmount'", AppCompatTextView.class);
        target.tvSum = Utils.findRequiredViewAsType(source, R.id.tv_sum, "field 'tvSum'", AppCompatTextView.class);
        View view;
        // Utils.findRequiredView throws with the quoted description if the layout lacks this id,
        // so a missing date view fails at bind time rather than later.
        view = Utils.findRequiredView(source, R.id.tv_date_1, "field 'tvDate1' and method 'onViewClicked'");
        target.tvDate1 = Utils.castView(view, R.id.tv_date_1, "field 'tvDate1'", TextView.class);
        viewTvDate1 = view;
        // The debouncing listener drops a click that follows another too quickly, so one tap
        // cannot trigger onViewClicked twice.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_date_2, "field 'tvDate2' and method 'onViewClicked'");
        target.tvDate2 = Utils.castView(view, R.id.tv_date_2, "field 'tvDate2'", TextView.class);
        viewTvDate2 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
    }

    @Override
    public void unbind() {
        // Target is held in a local before super.unbind() runs, and the field clearing below uses
        // that local.
        T target = this.target;
        super.unbind();

        target.tvExplain = null;
        target.tvDes = null;
        target.tvAmount = null;
        target.tvSum = null;
        target.tvDate1 = null;
        target.tvDate2 = null;


        // Listeners are removed before the view references are dropped, so the views no longer
        // call back into the activity.
        viewTvDate1.setOnClickListener(null);
        viewTvDate1 = null;

        viewTvDate2.setOnClickListener(null);
        viewTvDate2 = null;
    }
}
