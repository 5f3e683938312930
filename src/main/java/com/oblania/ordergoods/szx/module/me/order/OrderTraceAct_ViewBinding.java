/*
 * Butter Knife binding for the order trace screen. After the base list binding runs, it looks up
 * the map, text, image and header views by id and assigns them to the activity's fields. Utils
 * throws if a required view is missing or has the wrong type. Three views, the driver phone text,
 * the phone icon and the list toggle icon, get debouncing click listeners that forward to
 * onViewClicked. Those views are also kept here so unbind can detach them. unbind nulls every
 * bound field and removes those listeners after the base unbind.
 */
package com.oblania.ordergoods.szx.module.me.order;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.amap.api.maps.MapView;
import com.oblania.ordergoods.R;
import com.oblania.ordergoods.szx.base.ListAct_ViewBinding;
import com.jalrovex.ui.imageview.CircleImageView;

public class OrderTraceAct_ViewBinding<T extends OrderTraceAct> extends ListAct_ViewBinding<T> {
    public OrderTraceAct_ViewBinding(final T target, View source) {
        super(target, source);

        // Reused for each of the three clickable views in turn.
        View view;
        target.mvMap = Utils.findRequiredViewAsType(source, R.id.mv_map, "field 'mvMap'", MapView.class);
        target.tvDes = Utils.findRequiredViewAsType(source, R.id.tv_des, "field 'tvDes'", TextView.class);
        target.ivDriverPortrait = Utils.findRequiredViewAsType(source, R.id.iv_driver_portrait, "field 'ivDriverPortrait'", CircleImageView.class);
        target.tvDriverName = Utils.findRequiredViewAsType(source, R.id.tv_driver_name, "field 'tvDriverName'", TextView.class);
        // The description string is used in the error message Utils raises when the view is not
        // found.
        view = Utils.findRequiredView(source, R.id.tv_driver_phone, "field 'tvDriverPhone' and method 'onViewClicked'");
        target.tvDriverPhone = Utils.castView(view, R.id.tv_driver_phone, "field 'tvDriverPhone'", TextView.class);
        // Kept so unbind can detach the listener even after the activity field is nulled.
        tvDriverPhoneView = view;
        // Butter Knife's debouncing listener suppresses rapid repeat clicks before calling
        // onViewClicked, which then switches on the view id.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.iv_driver_phone, "field 'ivDriverPhone' and method 'onViewClicked'");
        target.ivDriverPhone = Utils.castView(view, R.id.iv_driver_phone, "field 'ivDriverPhone'", ImageView.class);
        ivDriverPhoneView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.iv_show, "field 'ivShow' and method 'onViewClicked'");
        target.ivShow = Utils.castView(view, R.id.iv_show, "field 'ivShow'", ImageView.class);
        ivShowView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        target.llHead = Utils.findRequiredViewAsType(source, R.id.ll_head, "field 'llHead'", LinearLayout.class);
    }

    @Override
    public void unbind() {
        // Cast to reach the activity's package-private view fields.
        OrderTraceAct target = (OrderTraceAct) this.target;
        super.unbind();

        target.mvMap = null;
        target.tvDes = null;
        target.ivDriverPortrait = null;
        target.tvDriverName = null;
        target.tvDriverPhone = null;
        target.ivDriverPhone = null;
        target.ivShow = null;
        target.llHead = null;

        // Listeners are removed so these views stop calling back into the activity after
        // unbinding.
        tvDriverPhoneView.setOnClickListener(null);
        tvDriverPhoneView = null;
        ivDriverPhoneView.setOnClickListener(null);
        ivDriverPhoneView = null;
        ivShowView.setOnClickListener(null);
        ivShowView = null;
    }

    private View tvDriverPhoneView;
    private View ivDriverPhoneView;
    private View ivShowView;
}
