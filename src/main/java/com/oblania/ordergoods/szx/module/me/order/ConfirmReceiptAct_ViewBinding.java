/*
 * Wires ConfirmReceiptAct's views after the parent binding has run, sending clicks on cb_all and
 * tv_confirm to onViewClicked through debouncing listeners. unbind reverses this: it clears the
 * target's fields and detaches both listeners. Each lookup uses ButterKnife's required-view
 * helpers, which throw when the layout lacks the id.
 */
package com.oblania.ordergoods.szx.module.me.order;

import android.support.v7.widget.AppCompatCheckBox;
import android.support.v7.widget.AppCompatTextView;
import android.view.View;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.oblania.ordergoods.R;
import com.oblania.ordergoods.szx.base.ListAct_ViewBinding;
import com.smart.library.view.NewGridView;
import com.jalrovex.ui.XEditText;

public class ConfirmReceiptAct_ViewBinding<T extends ConfirmReceiptAct> extends ListAct_ViewBinding<T> {
    /**
     * The two clickable views are kept so unbind can remove their listeners.
     */
    private View cbAllView;
    private View tvConfirmView;

    public ConfirmReceiptAct_ViewBinding(final T target, View source) {
        super(target, source);

        target.tvOrderId = Utils.findRequiredViewAsType(source, R.id.tv_order_id, "field 'tvOrderId'", AppCompatTextView.class);
        // The same lookup serves both the cbAll field and its click handler; castView then checks
        // its type.
        View view = Utils.findRequiredView(source, R.id.cb_all, "field 'cbAll' and method 'onViewClicked'");
        target.cbAll = Utils.castView(view, R.id.cb_all, "field 'cbAll'", AppCompatCheckBox.class);
        cbAllView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        target.tvExplain = Utils.findRequiredViewAsType(source, R.id.tv_explain, "field 'tvExplain'", AppCompatTextView.class);
        target.tvSumAmount = Utils.findRequiredViewAsType(source, R.id.tv_sum_amount, "field 'tvSumAmount'", AppCompatTextView.class);
        target.tvAmount = Utils.findRequiredViewAsType(source, R.id.tv_amount, "field 'tvAmount'", AppCompatTextView.class);
        target.tvAmountAux = Utils.findRequiredViewAsType(source, R.id.tv_amount_aux, "field 'tvAmountAux'", AppCompatTextView.class);
        view = Utils.findRequiredView(source, R.id.tv_confirm, "field 'tvConfirm' and method 'onViewClicked'");
        target.tvConfirm = Utils.castView(view, R.id.tv_confirm, "field 'tvConfirm'", AppCompatTextView.class);
        tvConfirmView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });

        target.etMemo = Utils.findRequiredViewAsType(source, R.id.et_memo, "field 'etMemo'", XEditText.class);


        target.gvPic = Utils.findRequiredViewAsType(source, R.id.gv_pic, "field 'gvPic'", NewGridView.class);

    }

    @Override
    public void unbind() {
        T target = this.target;

        // The parent unbinds first, then this class clears its own fields.
        super.unbind();
        target.tvOrderId = null;
        target.cbAll = null;
        target.tvExplain = null;
        target.tvSumAmount = null;
        target.tvAmount = null;
        target.tvAmountAux = null;
        target.tvConfirm = null;
        target.etMemo = null;
        target.gvPic = null;
        // Detaching the listeners drops the reference each one holds to the activity.
        cbAllView.setOnClickListener(null);
        cbAllView = null;
        tvConfirmView.setOnClickListener(null);
        tvConfirmView = null;
    }
}
