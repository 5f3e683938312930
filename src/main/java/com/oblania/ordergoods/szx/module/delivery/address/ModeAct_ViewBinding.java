/*
 * Binds ModeAct's views with ButterKnife. The constructor looks up each required view in the
 * source tree by id and stores it in the activity's fields. It also adds debouncing click
 * listeners to the take-address text, the delivery-address text and the confirm button, and all
 * three send clicks to the one onViewClicked method. The binding keeps its own references to those
 * three views so that unbind can remove their listeners after the base class and the activity
 * fields have been cleared.
 */
package com.oblania.ordergoods.szx.module.delivery.address;

import android.support.v7.widget.AppCompatButton;
import android.view.View;
import android.widget.CheckBox;
import android.widget.TextView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.oblania.ordergoods.R;
import com.oblania.ordergoods.szx.base.BaseAct_ViewBinding;
import com.jalrovex.ui.XEditText;

public class ModeAct_ViewBinding<T extends ModeAct> extends BaseAct_ViewBinding<T> {
  /**
   * Kept only so that unbind can remove this view's click listener. The same view object is also
   * stored in target.tvAddressTake.
   */
  private View takeAddressView;

  private View deliveryAddressView;

  private View confirmView;

  /**
   * Each ButterKnife findRequired call throws if the id is missing from source. A layout that
   * lacks any of these views therefore fails here, not later with a null field.
   */
  public ModeAct_ViewBinding(final T target, View source) {
    super(target, source);

    target.cbTake = Utils.findRequiredViewAsType(source, R.id.cb_take, "field 'cbTake'", CheckBox.class);
    target.viewLine = Utils.findRequiredView(source, R.id.view_line, "field 'viewLine'");
    View view;
    view = Utils.findRequiredView(source, R.id.tv_address_take, "field 'tvAddressTake' and method 'onViewClicked'");
    target.tvAddressTake = Utils.castView(view, R.id.tv_address_take, "field 'tvAddressTake'", TextView.class);
    takeAddressView = view;
    // All three listeners share onViewClicked, so that method has to tell them apart by the
    // clicked view's id. The debouncing listener drops rapid repeat clicks.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.cbDelivery = Utils.findRequiredViewAsType(source, R.id.cb_delivery, "field 'cbDelivery'", CheckBox.class);
    view = Utils.findRequiredView(source, R.id.tv_address_delivery, "field 'tvAddressDelivery' and method 'onViewClicked'");
    target.tvAddressDelivery = Utils.castView(view, R.id.tv_address_delivery, "field 'tvAddressDelivery'", TextView.class);
    deliveryAddressView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.tvAddressTakeDelivery = Utils.findRequiredViewAsType(source, R.id.tv_address_take_delivery, "field 'tvAddressTakeDelivery'", TextView.class);
    target.etAddress = Utils.findRequiredViewAsType(source, R.id.et_address, "field 'etAddress'", XEditText.class);
    target.etContacts = Utils.findRequiredViewAsType(source, R.id.et_contacts, "field 'etContacts'", XEditText.class);
    target.etTel = Utils.findRequiredViewAsType(source, R.id.et_tel, "field 'etTel'", XEditText.class);
    view = Utils.findRequiredView(source, R.id.btn_confirm, "field 'btnConfirm' and method 'onViewClicked'");
    target.btnConfirm = Utils.castView(view, R.id.btn_confirm, "field 'btnConfirm'", AppCompatButton.class);
    confirmView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    // Copied to a local before super.unbind() runs, so the field clears below do not depend on
    // this.target afterwards.
    T target = this.target;
    super.unbind();

    target.cbTake = null;
    target.viewLine = null;
    target.tvAddressTake = null;
    target.cbDelivery = null;
    target.tvAddressDelivery = null;
    target.tvAddressTakeDelivery = null;
    target.etAddress = null;
    target.etContacts = null;
    target.etTel = null;
    target.btnConfirm = null;

    // Each anonymous listener captures target. Removing the listeners drops the views' references
    // to the activity.
    takeAddressView.setOnClickListener(null);
    takeAddressView = null;
    deliveryAddressView.setOnClickListener(null);
    deliveryAddressView = null;
    confirmView.setOnClickListener(null);
    confirmView = null;
  }
}
