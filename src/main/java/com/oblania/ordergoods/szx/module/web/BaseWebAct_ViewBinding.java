/*
 * Binds the web page's progress bar and WebView on top of the base activity bindings. unbind
 * copies the target first, lets the parent unbind, and then clears both fields.
 */
package com.oblania.ordergoods.szx.module.web;

import android.view.View;
import android.webkit.WebView;
import android.widget.ProgressBar;

import butterknife.internal.Utils;

import com.oblania.ordergoods.R;
import com.oblania.ordergoods.szx.base.BaseAct_ViewBinding;

public class BaseWebAct_ViewBinding<T extends BaseWebAct> extends BaseAct_ViewBinding<T> {
  public BaseWebAct_ViewBinding(final T target, View source) {
    super(target, source);

    target.progress = Utils.findRequiredViewAsType(source, R.id.progress, "field 'progress'", ProgressBar.class);
    target.web = Utils.findRequiredViewAsType(source, R.id.web, "field 'web'", WebView.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    super.unbind();

    target.progress = null;
    target.web = null;
  }
}
