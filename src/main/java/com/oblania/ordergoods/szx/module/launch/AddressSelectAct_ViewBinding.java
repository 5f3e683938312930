/*
 * Binds AddressSelectAct's view fields to views found in source. It routes clicks on the four
 * level rows and the confirm button to onViewClicked. The constructor must run before the activity
 * reads those fields. unbind nulls the fields and removes the listeners, so none of them may be
 * used after it.
 */
package com.oblania.ordergoods.szx.module.launch;

import android.support.v7.widget.AppCompatTextView;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.oblania.ordergoods.R;
import com.oblania.ordergoods.szx.base.BaseAct_ViewBinding;

public class AddressSelectAct_ViewBinding<T extends AddressSelectAct> extends BaseAct_ViewBinding<T> {
    /**
     * Each clickable view is kept here so unbind can detach its listener after the activity's
     * fields are nulled.
     */
    private View llProvinceView;
    private View llCityView;
    private View llAreaView;
    private View llStreetView;
    private View tvConfirmView;

    public AddressSelectAct_ViewBinding(final T target, View source) {
        super(target, source);

        // findRequiredView, findRequiredViewAsType and castView throw if an id is missing from
        // source or has another view type. A bad layout therefore fails at bind time rather than
        // later through a null field.
        target.tvProvince = Utils.findRequiredViewAsType(source, R.id.tv_province, "field 'tvProvince'", AppCompatTextView.class);
        View view = Utils.findRequiredView(source, R.id.ll_province, "field 'llProvince' and method 'onViewClicked'");
        target.llProvince = Utils.castView(view, R.id.ll_province, "field 'llProvince'", LinearLayout.class);
        llProvinceView = view;
        // DebouncingOnClickListener suppresses a click that comes right after another, so a quick
        // double tap normally reaches onViewClicked once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        // The tv_* text views get no listener. Only the ll_* rows and tv_confirm take clicks.
        target.tvCity = Utils.findRequiredViewAsType(source, R.id.tv_city, "field 'tvCity'", AppCompatTextView.class);
        view = Utils.findRequiredView(source, R.id.ll_city, "field 'llCity' and method 'onViewClicked'");
        target.llCity = Utils.castView(view, R.id.ll_city, "field 'llCity'", LinearLayout.class);
        llCityView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        target.tvArea = Utils.findRequiredViewAsType(source, R.id.tv_area, "field 'tvArea'", AppCompatTextView.class);
        view = Utils.findRequiredView(source, R.id.ll_area, "field 'llArea' and method 'onViewClicked'");
        target.llArea = Utils.castView(view, R.id.ll_area, "field 'llArea'", LinearLayout.class);
        llAreaView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        target.tvStreet = Utils.findRequiredViewAsType(source, R.id.tv_street, "field 'tvStreet'", AppCompatTextView.class);
        view = Utils.findRequiredView(source, R.id.ll_street, "field 'llStreet' and method 'onViewClicked'");
        target.llStreet = Utils.castView(view, R.id.ll_street, "field 'llStreet'", LinearLayout.class);
        llStreetView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_confirm, "field 'tvConfirm' and method 'onViewClicked'");
        target.tvConfirm = Utils.castView(view, R.id.tv_confirm, "field 'tvConfirm'", TextView.class);
        tvConfirmView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
    }

    /**
     * Call this only once: the stored views are set to null here, so a second call would fail on
     * setOnClickListener.
     */
    @Override
    public void unbind() {
        AddressSelectAct target = (AddressSelectAct) this.target;

        super.unbind();

        target.tvProvince = null;
        target.llProvince = null;
        target.tvCity = null;
        target.llCity = null;
        target.tvArea = null;
        target.llArea = null;
        target.tvStreet = null;
        target.llStreet = null;
        target.tvConfirm = null;

        // Clearing the listeners drops the views' references to the anonymous classes, which hold
        // the activity.
        llProvinceView.setOnClickListener(null);
        llProvinceView = null;
        llCityView.setOnClickListener(null);
        llCityView = null;
        llAreaView.setOnClickListener(null);
        llAreaView = null;
        llStreetView.setOnClickListener(null);
        llStreetView = null;
        tvConfirmView.setOnClickListener(null);
        tvConfirmView = null;
    }
}
