/*
 * Connects AddressSaveAct's fields to views in the inflated layout and sends taps on the save bar
 * and the contacts icon to the target's onViewClicked. Each lookup is "required", so a layout
 * missing one of these ids fails as soon as binding runs, not later on first use. unbind clears
 * every field and detaches both listeners so the views no longer keep the activity reachable.
 */
package com.oblania.ordergoods.szx.module.me;

import android.support.v7.widget.AppCompatCheckBox;
import android.support.v7.widget.AppCompatImageView;
import android.support.v7.widget.AppCompatTextView;
import android.view.View;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.oblania.ordergoods.R;
import com.oblania.ordergoods.szx.base.BaseAct_ViewBinding;
import com.jalrovex.ui.XEditText;

public class AddressSaveAct_ViewBinding<T extends AddressSaveAct> extends BaseAct_ViewBinding<T> {

    /**
     * The clickable views are kept here only so unbind can remove their listeners after the
     * target's fields have been cleared.
     */
    private View barSaveClickView;
    private View ivContactsClickView;

    public AddressSaveAct_ViewBinding(final T target, View source) {
        super(target, source);

        View view;
        view = Utils.findRequiredView(source, R.id.bar_save, "field 'barSave' and method 'onViewClicked'");
        target.barSave = Utils.castView(view, R.id.bar_save, "field 'barSave'", AppCompatTextView.class);
        barSaveClickView = view;
        // A debouncing listener merges rapid repeat taps into one onViewClicked call, so a double
        // tap on save does not submit twice.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        target.etName = Utils.findRequiredViewAsType(source, R.id.et_name, "field 'etName'", XEditText.class);
        view = Utils.findRequiredView(source, R.id.iv_contacts, "field 'ivContacts' and method 'onViewClicked'");
        target.ivContacts = Utils.castView(view, R.id.iv_contacts, "field 'ivContacts'", AppCompatImageView.class);
        ivContactsClickView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        target.etTel = Utils.findRequiredViewAsType(source, R.id.et_tel, "field 'etTel'", XEditText.class);
        target.etAddress = Utils.findRequiredViewAsType(source, R.id.et_address, "field 'etAddress'", XEditText.class);
        target.cbDefault = Utils.findRequiredViewAsType(source, R.id.cb_default, "field 'cbDefault'", AppCompatCheckBox.class);
    }

    @Override
    public void unbind() {
        // The target is copied to a local before super.unbind(), so the field resets below still
        // have it whatever the superclass does with its own reference.
        T target = this.target;
        super.unbind();

        target.barSave = null;
        target.etName = null;
        target.ivContacts = null;
        target.etTel = null;
        target.etAddress = null;
        target.cbDefault = null;

        barSaveClickView.setOnClickListener(null);
        barSaveClickView = null;
        ivContactsClickView.setOnClickListener(null);
        ivContactsClickView = null;
    }
}
