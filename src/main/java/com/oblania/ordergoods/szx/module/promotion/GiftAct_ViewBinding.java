/*
 * Connects GiftAct's banner, coupon grid and claim button fields to views in the inflated layout,
 * and routes claim button clicks to onViewClicked; unbind undoes each step.
 */
package com.oblania.ordergoods.szx.module.promotion;

import android.support.v7.widget.AppCompatButton;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.oblania.ordergoods.R;
import com.oblania.ordergoods.szx.base.ListAct_ViewBinding;
import com.jalrovex.ui.banner.Banner;

public class GiftAct_ViewBinding<T extends GiftAct> extends ListAct_ViewBinding<T> {
  private View view2131230827;

  public GiftAct_ViewBinding(final T target, View source) {
    super(target, source);

    target.banner = Utils.findRequiredViewAsType(source, R.id.banner, "field 'banner'", Banner.class);
    target.rvCoupon = Utils.findRequiredViewAsType(source, R.id.rv_coupon, "field 'rvCoupon'", RecyclerView.class);
    View view;
    // The button view is kept in view2131230827 so unbind can remove its listener;
    // DebouncingOnClickListener filters rapid repeat clicks.
    view = Utils.findRequiredView(source, R.id.btn_get, "field 'btnGet' and method 'onViewClicked'");
    target.btnGet = Utils.castView(view, R.id.btn_get, "field 'btnGet'", AppCompatButton.class);
    view2131230827 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    // target is read before super.unbind so this local reference can still clear the fields
    // afterwards.
    T target = this.target;
    super.unbind();

    target.banner = null;
    target.rvCoupon = null;
    target.btnGet = null;

    view2131230827.setOnClickListener(null);
    view2131230827 = null;
  }
}
