/*
 * Binds IntegralRecordAct's income, pay and top text views from the layout after the parent
 * ListAct binding has run, and clears those three fields again on unbind so the activity stops
 * holding them.
 */
package com.oblania.ordergoods.szx.module.me;

import android.support.v7.widget.AppCompatTextView;
import android.view.View;

import butterknife.internal.Utils;

import com.oblania.ordergoods.R;
import com.oblania.ordergoods.szx.base.ListAct_ViewBinding;

public class IntegralRecordAct_ViewBinding<T extends IntegralRecordAct> extends ListAct_ViewBinding<T> {
  public IntegralRecordAct_ViewBinding(final T target, View source) {
    super(target, source);

    target.tvIncome = Utils.findRequiredViewAsType(source, R.id.tv_income, "field 'tvIncome'", AppCompatTextView.class);
    target.tvPay = Utils.findRequiredViewAsType(source, R.id.tv_pay, "field 'tvPay'", AppCompatTextView.class);
    target.tvTop = Utils.findRequiredViewAsType(source, R.id.tv_top, "field 'tvTop'", AppCompatTextView.class);
  }

  @Override
  public void unbind() {
    // The target is kept in a local before super.unbind() so its fields can still be cleared
    // afterwards.
    T target = this.target;
    super.unbind();

    target.tvIncome = null;
    target.tvPay = null;
    target.tvTop = null;
  }
}
