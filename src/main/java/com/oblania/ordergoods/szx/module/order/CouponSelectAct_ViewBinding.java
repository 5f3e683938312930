/*
 * Adds the tv_amount lookup on top of the list binding, storing it in target.tvAmount. unbind
 * copies the target into a local before super.unbind() so it can still clear tvAmount afterwards.
 */
package com.oblania.ordergoods.szx.module.order;

import android.support.v7.widget.AppCompatTextView;
import android.view.View;

import butterknife.internal.Utils;

import com.oblania.ordergoods.R;
import com.oblania.ordergoods.szx.base.ListAct_ViewBinding;

public class CouponSelectAct_ViewBinding<T extends CouponSelectAct> extends ListAct_ViewBinding<T> {

  public CouponSelectAct_ViewBinding(final T target, View source) {
    super(target, source);

    target.tvAmount = Utils.findRequiredViewAsType(source, R.id.tv_amount, "field 'tvAmount'", AppCompatTextView.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    super.unbind();

    target.tvAmount = null;
  }
}
