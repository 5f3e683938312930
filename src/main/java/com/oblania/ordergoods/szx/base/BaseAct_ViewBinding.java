package com.oblania.ordergoods.szx.base;

import android.view.View;

import butterknife.Unbinder;

/**
 * Base view binder holding only the target. unbind clears it and throws if called twice, and every
 * subclass goes through this check.
 */
public class BaseAct_ViewBinding<T extends BaseAct> implements Unbinder {
  protected T target;

  public BaseAct_ViewBinding(T target, View source) {
    this.target = target;
  }

  @Override
  public void unbind() {
    if (this.target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;
  }
}
