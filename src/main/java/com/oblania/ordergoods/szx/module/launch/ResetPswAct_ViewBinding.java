/*
 * Connects the password-recovery screen's phone field, code field and two buttons to the layout.
 * It routes both button clicks to ResetPswAct.onViewClicked through debouncing listeners. unbind()
 * clears the fields and removes the listeners.
 */
package com.oblania.ordergoods.szx.module.launch;

import android.support.v7.widget.AppCompatButton;
import android.view.View;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.oblania.ordergoods.R;
import com.oblania.ordergoods.szx.base.BaseAct_ViewBinding;
import com.jalrovex.ui.XEditText;

public class ResetPswAct_ViewBinding<T extends ResetPswAct> extends BaseAct_ViewBinding<T> {
  private View btnSendView;
  private View btnSubmitView;

  public ResetPswAct_ViewBinding(final T target, View source) {
    super(target, source);

    target.etTel = Utils.findRequiredViewAsType(source, R.id.et_tel, "field 'etTel'", XEditText.class);
    View view;
    view = Utils.findRequiredView(source, R.id.btn_send, "field 'btnSend' and method 'onViewClicked'");
    target.btnSend = Utils.castView(view, R.id.btn_send, "field 'btnSend'", AppCompatButton.class);
    btnSendView = view;
    // Both listeners call the same method, which is why ResetPswAct switches on the view id after
    // validating the phone number.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.etCode = Utils.findRequiredViewAsType(source, R.id.et_code, "field 'etCode'", XEditText.class);
    view = Utils.findRequiredView(source, R.id.btn_submit, "field 'btnSubmit' and method 'onViewClicked'");
    target.btnSubmit = Utils.castView(view, R.id.btn_submit, "field 'btnSubmit'", AppCompatButton.class);
    btnSubmitView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    T target = this.target;
    super.unbind();

    target.etTel = null;
    target.btnSend = null;
    target.etCode = null;
    target.btnSubmit = null;

    // Each stored view has its listener removed before the reference is dropped, so the detached
    // listener no longer holds the activity.
    btnSendView.setOnClickListener(null);
    btnSendView = null;
    btnSubmitView.setOnClickListener(null);
    btnSubmitView = null;
  }
}
