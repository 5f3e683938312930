/*
 * Adds four required TextViews, for date, profit, amount and remark, to the views bound by the
 * list activity binding. Unbind clears them after calling the parent's unbind.
 */
package com.oblania.ordergoods.szx.module.me.distribution;

import android.view.View;
import android.widget.TextView;

import butterknife.internal.Utils;

import com.oblania.ordergoods.R;
import com.oblania.ordergoods.szx.base.ListAct_ViewBinding;

public class MemberProfitDetailsAct_ViewBinding<T extends MemberProfitDetailsAct> extends ListAct_ViewBinding<T> {
  public MemberProfitDetailsAct_ViewBinding(final T target, View source) {
    super(target, source);

    // Each lookup throws if its id is missing from the layout, and the message names the field.
    target.tvDate = Utils.findRequiredViewAsType(source, R.id.tv_date, "field 'tvDate'", TextView.class);
    target.tvProfit = Utils.findRequiredViewAsType(source, R.id.tv_profit, "field 'tvProfit'", TextView.class);
    target.tvAmount = Utils.findRequiredViewAsType(source, R.id.tv_amount, "field 'tvAmount'", TextView.class);
    target.tvRemark = Utils.findRequiredViewAsType(source, R.id.tv_remark, "field 'tvRemark'", TextView.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    super.unbind();

    target.tvDate = null;
    target.tvProfit = null;
    target.tvAmount = null;
    target.tvRemark = null;
  }
}
