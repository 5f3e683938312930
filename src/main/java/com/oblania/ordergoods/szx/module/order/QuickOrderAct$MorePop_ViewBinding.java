/*
 * Binds the single RecyclerView rv_attr to the MorePop target's rvAttr field. unbind clears that
 * field and the target, and a second call throws IllegalStateException because of the null check.
 */
package com.oblania.ordergoods.szx.module.order;

import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.oblania.ordergoods.R;

public class QuickOrderAct$MorePop_ViewBinding<T extends QuickOrderAct.MorePop> implements Unbinder {
  protected T target;

  public QuickOrderAct$MorePop_ViewBinding(final T target, View source) {
    this.target = target;

    target.rvAttr = Utils.findRequiredViewAsType(source, R.id.rv_attr, "field 'rvAttr'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.rvAttr = null;

    this.target = null;
  }
}
