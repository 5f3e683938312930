/*
 * Connects IntegralAct's category tree, footer texts, submit button and footer container to views
 * in the inflated layout, and sends submit button clicks to onViewClicked. Each lookup throws if
 * the layout lacks the id or the view has another type. unbind clears every field and removes the
 * click listener.
 */
package com.oblania.ordergoods.szx.module.promotion;

import android.support.constraint.ConstraintLayout;
import android.support.v7.widget.AppCompatTextView;
import android.view.View;
import android.widget.ExpandableListView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.oblania.ordergoods.R;
import com.oblania.ordergoods.szx.base.ListAct_ViewBinding;

public class IntegralAct_ViewBinding<T extends IntegralAct> extends ListAct_ViewBinding<T> {
  private View view2131231877;

  public IntegralAct_ViewBinding(final T target, View source) {
    super(target, source);

    target.elvClass = Utils.findRequiredViewAsType(source, R.id.elv_class, "field 'elvClass'", ExpandableListView.class);
    target.tvTotal = Utils.findRequiredViewAsType(source, R.id.tv_total, "field 'tvTotal'", AppCompatTextView.class);
    target.tvCurrentUse = Utils.findRequiredViewAsType(source, R.id.tv_current_use, "field 'tvCurrentUse'", AppCompatTextView.class);
    target.tvBalance = Utils.findRequiredViewAsType(source, R.id.tv_balance, "field 'tvBalance'", AppCompatTextView.class);
    View view;
    view = Utils.findRequiredView(source, R.id.tv_submit, "field 'tvSubmit' and method 'onViewClicked'");
    target.tvSubmit = Utils.castView(view, R.id.tv_submit, "field 'tvSubmit'", AppCompatTextView.class);
    // Kept so unbind can detach the listener; the debouncing listener filters rapid repeat clicks
    // before calling onViewClicked.
    view2131231877 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.clFoot = Utils.findRequiredViewAsType(source, R.id.cl_foot, "field 'clFoot'", ConstraintLayout.class);
  }

  @Override
  public void unbind() {
    // Read before super.unbind so this local reference can still clear the fields afterwards.
    T target = this.target;
    super.unbind();

    target.elvClass = null;
    target.tvTotal = null;
    target.tvCurrentUse = null;
    target.tvBalance = null;
    target.tvSubmit = null;
    target.clFoot = null;

    view2131231877.setOnClickListener(null);
    view2131231877 = null;
  }
}
