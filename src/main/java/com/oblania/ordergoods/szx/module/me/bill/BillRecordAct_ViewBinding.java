/*
 * Assigns BillRecordAct's view fields from the inflated layout through ButterKnife's helpers and
 * sends taps on the two date views to onViewClicked. unbind clears those fields and removes the
 * click listeners.
 */
package com.oblania.ordergoods.szx.module.me.bill;

import android.support.v7.widget.AppCompatTextView;
import android.view.View;
import android.widget.TextView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.oblania.ordergoods.R;
import com.oblania.ordergoods.szx.base.ListAct_ViewBinding;

public class BillRecordAct_ViewBinding<T extends BillRecordAct> extends ListAct_ViewBinding<T> {
    /**
     * These two views are kept so that unbind can remove the listeners attached in the
     * constructor.
     */
    private View tvDate1View;
    private View tvDate2View;

    public BillRecordAct_ViewBinding(final T target, View source) {
        super(target, source);

        // Each lookup requires the view to exist with the given type; the quoted description goes
        // into the error ButterKnife raises when it does not.
        target.tvDes = Utils.findRequiredViewAsType(source, R.id.tv_des, "field 'tvDes'", AppCompatTextView.class);
        target.tvAmount = Utils.findRequiredViewAsType(source, R.id.tv_amount, "field 'tvAmount'", AppCompatTextView.class);
        target.tvSum = Utils.findRequiredViewAsType(source, R.id.tv_sum, "field 'tvSum'", AppCompatTextView.class);
        target.tvAmountZeor = Utils.findRequiredViewAsType(source, R.id.tv_amount_zero, "field 'tvAmountZeor'", AppCompatTextView.class);
        target.tvTop = Utils.findRequiredViewAsType(source, R.id.tv_top, "field 'tvTop'", AppCompatTextView.class);
        target.tvExplain = Utils.findRequiredViewAsType(source, R.id.tv_explain, "field 'tvExplain'", AppCompatTextView.class);
        // The date view is found once, cast for the field and kept, so the same instance gets the
        // listener and is later cleared.
        View view = Utils.findRequiredView(source, R.id.tv_date_1, "field 'tvDate1' and method 'onViewClicked'");
        target.tvDate1 = Utils.castView(view, R.id.tv_date_1, "field 'tvDate1'", TextView.class);
        tvDate1View = view;
        // ButterKnife's DebouncingOnClickListener ignores a repeat tap that arrives before the
        // first one has been handled, so a double tap opens the picker once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_date_2, "field 'tvDate2' and method 'onViewClicked'");
        target.tvDate2 = Utils.castView(view, R.id.tv_date_2, "field 'tvDate2'", TextView.class);
        tvDate2View = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
    }

    @Override
    public void unbind() {
        // Kept in a local variable so the fields can still be cleared after super.unbind() has
        // run.
        T target = this.target;

        super.unbind();

        target.tvDes = null;
        target.tvAmount = null;
        target.tvSum = null;
        target.tvAmountZeor = null;
        target.tvTop = null;
        target.tvExplain = null;
        target.tvDate1 = null;
        target.tvDate2 = null;

        // Removing the listeners drops the activity references held by the anonymous listener
        // objects.
        tvDate1View.setOnClickListener(null);
        tvDate1View = null;
        tvDate2View.setOnClickListener(null);
        tvDate2View = null;
    }
}
