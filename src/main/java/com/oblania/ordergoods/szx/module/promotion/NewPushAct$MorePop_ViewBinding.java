/*
 * Binds the popup's rvAttr field to R.id.rv_attr in the source view, which must exist and be a
 * RecyclerView. unbind clears the field and drops the target, so a second unbind throws
 * IllegalStateException.
 */
package com.oblania.ordergoods.szx.module.promotion;

import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.oblania.ordergoods.R;

public class NewPushAct$MorePop_ViewBinding<T extends NewPushAct.MorePop> implements Unbinder {
  protected T target;

  public NewPushAct$MorePop_ViewBinding(final T target, View source) {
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
