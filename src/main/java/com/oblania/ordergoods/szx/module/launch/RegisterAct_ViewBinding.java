/*
 * Wires the submit button of a RegisterAct to its onViewClicked handler through a debouncing
 * listener, on top of whatever the list binding it extends sets up, and removes that listener
 * again on unbind.
 */
package com.oblania.ordergoods.szx.module.launch;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.oblania.ordergoods.R;
import com.oblania.ordergoods.szx.base.ListAct_ViewBinding;

public class RegisterAct_ViewBinding<T extends RegisterAct> extends ListAct_ViewBinding<T> {
  /**
   * Kept only so unbind can remove the listener, because the anonymous listener captures target.
   */
  private View clickBtnSubmit;

  public RegisterAct_ViewBinding(final T target, View source) {
    super(target, source);

    View btnSubmitView;
    btnSubmitView = Utils.findRequiredView(source, R.id.btn_submit, "method 'onViewClicked'");
    clickBtnSubmit = btnSubmitView;
    btnSubmitView.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
  }

  @Override
  public void unbind() {
    super.unbind();

    clickBtnSubmit.setOnClickListener(null);
    clickBtnSubmit = null;
  }
}
