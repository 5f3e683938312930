/*
 * Wires the new-password screen's views into an InputNewPswAct and later undoes that wiring. The
 * constructor finds two password fields, a checkbox and three clickable views in the source
 * layout, and assigns each to the activity's field. Clicks on the two close icons and the confirm
 * button all go to the activity's single onViewClicked, which tells them apart by view id. unbind
 * runs once after construction and clears both the activity's references and the listeners.
 */
package com.oblania.ordergoods.szx.module.launch;

import android.support.v7.widget.AppCompatButton;
import android.support.v7.widget.AppCompatCheckBox;
import android.support.v7.widget.AppCompatEditText;
import android.support.v7.widget.AppCompatImageView;
import android.view.View;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.oblania.ordergoods.R;
import com.oblania.ordergoods.szx.base.BaseAct_ViewBinding;

public class InputNewPswAct_ViewBinding<T extends InputNewPswAct> extends BaseAct_ViewBinding<T> {
  /**
   * Keeps the clickable views so that unbind can detach their listeners.
   */
  private View ivClose1View;
  private View ivClose2View;
  private View btnConfirmView;

  public InputNewPswAct_ViewBinding(final T target, View source) {
    super(target, source);

    target.etPsw = Utils.findRequiredViewAsType(source, R.id.et_psw, "field 'etPsw'", AppCompatEditText.class);
    View view;
    view = Utils.findRequiredView(source, R.id.iv_close_1, "field 'ivClose1' and method 'onViewClicked'");
    target.ivClose1 = Utils.castView(view, R.id.iv_close_1, "field 'ivClose1'", AppCompatImageView.class);
    ivClose1View = view;
    // The debouncing listener ignores clicks that arrive in quick succession, so a fast double tap
    // calls onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.etPswRe = Utils.findRequiredViewAsType(source, R.id.et_psw_re, "field 'etPswRe'", AppCompatEditText.class);
    view = Utils.findRequiredView(source, R.id.iv_close_2, "field 'ivClose2' and method 'onViewClicked'");
    target.ivClose2 = Utils.castView(view, R.id.iv_close_2, "field 'ivClose2'", AppCompatImageView.class);
    ivClose2View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.cbPsw = Utils.findRequiredViewAsType(source, R.id.cb_psw, "field 'cbPsw'", AppCompatCheckBox.class);
    view = Utils.findRequiredView(source, R.id.btn_confirm, "field 'btnConfirm' and method 'onViewClicked'");
    target.btnConfirm = Utils.castView(view, R.id.btn_confirm, "field 'btnConfirm'", AppCompatButton.class);
    btnConfirmView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    // Copied to a local before the base unbind runs, so the nulling below reaches the same
    // activity whatever the base class does with its field.
    T target = this.target;
    super.unbind();

    target.etPsw = null;
    target.ivClose1 = null;
    target.etPswRe = null;
    target.ivClose2 = null;
    target.cbPsw = null;
    target.btnConfirm = null;

    // Removing the listener drops the anonymous class's hold on the activity, which it reaches
    // through target.
    ivClose1View.setOnClickListener(null);
    ivClose1View = null;
    ivClose2View.setOnClickListener(null);
    ivClose2View = null;
    btnConfirmView.setOnClickListener(null);
    btnConfirmView = null;
  }
}
