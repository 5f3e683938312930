/*
 * Adds MainAct's NavigationBar to the base activity binding. It fails at once if navigation_bar is
 * missing or is not a NavigationBar, and it nulls the field after the base unbind.
 */
package com.oblania.ordergoods.szx.module.main;

import android.view.View;

import butterknife.internal.Utils;

import com.oblania.ordergoods.R;
import com.oblania.ordergoods.szx.base.BaseAct_ViewBinding;
import com.oblania.ordergoods.szx.module.main.view.NavigationBar;

public class MainAct_ViewBinding<T extends MainAct> extends BaseAct_ViewBinding<T> {

  public MainAct_ViewBinding(T target, View source) {
    super(target, source);

    target.navigationBar = Utils.findRequiredViewAsType(source, R.id.navigation_bar, "field 'navigationBar'", NavigationBar.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    super.unbind();

    target.navigationBar = null;
  }
}
