/*
 * Binds TeamAct's three LinearLayouts, llTeam, llDetails and llCount, to their fields and sends
 * each one's clicks to target.onViewClicked through a DebouncingOnClickListener. The constructor
 * also keeps each clicked view, so that unbind can later clear both the fields and the listeners.
 */
package com.oblania.ordergoods.szx.module.me.team;

import android.view.View;
import android.widget.LinearLayout;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.oblania.ordergoods.R;
import com.oblania.ordergoods.szx.base.BaseAct_ViewBinding;

public class TeamAct_ViewBinding<T extends TeamAct> extends BaseAct_ViewBinding<T> {
  /**
   * Kept so unbind can remove the listener after the target's field has been set to null.
   */
  private View view2131231261;

  private View view2131231205;

  private View view2131231199;

  public TeamAct_ViewBinding(final T target, View source) {
    super(target, source);

    View view;
    // Fails with the quoted description if the layout has no view with this id.
    view = Utils.findRequiredView(source, R.id.ll_team, "field 'llTeam' and method 'onViewClicked'");
    target.llTeam = Utils.castView(view, R.id.ll_team, "field 'llTeam'", LinearLayout.class);
    view2131231261 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_details, "field 'llDetails' and method 'onViewClicked'");
    target.llDetails = Utils.castView(view, R.id.ll_details, "field 'llDetails'", LinearLayout.class);
    view2131231205 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_count, "field 'llCount' and method 'onViewClicked'");
    target.llCount = Utils.castView(view, R.id.ll_count, "field 'llCount'", LinearLayout.class);
    view2131231199 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    // Taken as a local before super.unbind, so the fields can still be cleared after the base
    // class has unbound.
    T target = this.target;
    super.unbind();

    target.llTeam = null;
    target.llDetails = null;
    target.llCount = null;

    // Removing the listener stops later clicks from calling onViewClicked on the unbound target.
    view2131231261.setOnClickListener(null);
    view2131231261 = null;
    view2131231205.setOnClickListener(null);
    view2131231205 = null;
    view2131231199.setOnClickListener(null);
    view2131231199 = null;
  }
}
