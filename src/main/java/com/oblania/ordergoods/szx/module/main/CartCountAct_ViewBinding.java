/*
 * Binds the cart-count screen's total label on top of the list fields bound by
 * ListAct_ViewBinding, and clears that label on unbind.
 */
package com.oblania.ordergoods.szx.module.main;

import android.view.View;
import android.widget.TextView;

import butterknife.internal.Utils;

import com.oblania.ordergoods.R;
import com.oblania.ordergoods.szx.base.ListAct_ViewBinding;

public class CartCountAct_ViewBinding<T extends CartCountAct> extends ListAct_ViewBinding<T> {

  public CartCountAct_ViewBinding(T target, View source) {
    super(target, source);

    target.tvTotal = Utils.findRequiredViewAsType(source, R.id.tv_total, "field 'tvTotal'", TextView.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    // The base unbind runs first, and the label is cleared afterwards through the local copy of
    // target.
    super.unbind();

    target.tvTotal = null;
  }
}
