/*
 * Connects PswEditAct's three password inputs and its confirm button to the activity's fields. A
 * debounced click on the button is routed to target.onViewClicked. unbind clears those fields and
 * detaches the button's listener, using the button view kept in btnConfirmView.
 */
package com.oblania.ordergoods.szx.module.me.setting;

import android.support.v7.widget.AppCompatButton;
import android.view.View;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.oblania.ordergoods.R;
import com.oblania.ordergoods.szx.base.BaseAct_ViewBinding;
import com.jalrovex.ui.XEditText;

public class PswEditAct_ViewBinding<T extends PswEditAct> extends BaseAct_ViewBinding<T> {
    public PswEditAct_ViewBinding(final T target, View source) {
        super(target, source);

        View view;
        // The three inputs are only looked up and cast to XEditText. They get no listener, so
        // unbind only has to null them.
        target.etPswOld = Utils.findRequiredViewAsType(source, R.id.et_psw_old, "field 'etPswOld'", XEditText.class);
        target.etPsw = Utils.findRequiredViewAsType(source, R.id.et_psw, "field 'etPsw'", XEditText.class);
        target.etPswRe = Utils.findRequiredViewAsType(source, R.id.et_psw_re, "field 'etPswRe'", XEditText.class);
        // The button is looked up first with findRequiredView, because the same view is needed
        // both for the field and for attaching the listener.
        view = Utils.findRequiredView(source, R.id.btn_confirm, "field 'btnConfirm' and method 'onViewClicked'");
        target.btnConfirm = Utils.castView(view, R.id.btn_confirm, "field 'btnConfirm'", AppCompatButton.class);
        btnConfirmView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
    }

    @Override
    public void unbind() {
        // Keep the target before the base class clears it
        T t = this.target;
        super.unbind();
        t.etPswOld = null;
        t.etPsw = null;
        t.etPswRe = null;
        // Clearing the fields after super.unbind releases the activity's hold on the views.
        t.btnConfirm = null;

        // Removing the listener drops the button's reference to the anonymous class, which
        // captures target.
        btnConfirmView.setOnClickListener(null);
        btnConfirmView = null;
    }

    private View btnConfirmView;
}
