/*
 * Binds the rv_class RecyclerView into Class1_1Fra's rvClass on top of the parent binding, and
 * clears that field again on unbind once the parent binding has done its own cleanup.
 */
package com.oblania.ordergoods.szx.module.main;

import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.internal.Utils;

import com.oblania.ordergoods.R;

public class Class1_1Fra_ViewBinding<T extends Class1_1Fra> extends Class1Fra_ViewBinding<T> {

  public Class1_1Fra_ViewBinding(T target, View source) {
    super(target, source);

    target.rvClass = Utils.findRequiredViewAsType(source, R.id.rv_class, "field 'rvClass'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    super.unbind();

    target.rvClass = null;
  }
}
