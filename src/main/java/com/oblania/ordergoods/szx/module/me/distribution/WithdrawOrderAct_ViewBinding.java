/*
 * Extends the list activity binding with the single tv_amount TextView, which the constructor sets
 * and unbind clears.
 */
package com.oblania.ordergoods.szx.module.me.distribution;

import android.view.View;
import android.widget.TextView;

import butterknife.internal.Utils;

import com.oblania.ordergoods.R;
import com.oblania.ordergoods.szx.base.ListAct_ViewBinding;

public class WithdrawOrderAct_ViewBinding<T extends WithdrawOrderAct> extends ListAct_ViewBinding<T> {
  public WithdrawOrderAct_ViewBinding(final T target, View source) {
    super(target, source);

    target.tvAmount = Utils.findRequiredViewAsType(source, R.id.tv_amount, "field 'tvAmount'", TextView.class);
  }

  @Override
  public void unbind() {
    // Target is read before super.unbind so tvAmount can still be cleared.
    T target = this.target;
    super.unbind();

    target.tvAmount = null;
  }
}
