/*
 * Binds LoginAct's views from its layout and removes those bindings on unbind. The constructor
 * looks up eleven views by id and stores each in the matching activity field. Six of them get a
 * click listener that forwards to the activity's single onViewClicked, which switches on the view
 * id. Lookups use the required variants, so a layout missing one of these ids fails at bind time
 * instead of leaving a null field. unbind runs once per binding and clears both fields and
 * listeners.
 */
package com.oblania.ordergoods.szx.module.launch;

import android.support.v7.widget.AppCompatButton;
import android.support.v7.widget.AppCompatCheckBox;
import android.support.v7.widget.AppCompatImageView;
import android.support.v7.widget.AppCompatTextView;
import android.view.View;
import android.widget.ImageView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.oblania.ordergoods.R;
import com.oblania.ordergoods.szx.base.BaseAct_ViewBinding;
import com.jalrovex.ui.XEditText;

public class LoginAct_ViewBinding<T extends LoginAct> extends BaseAct_ViewBinding<T> {
  /**
   * One field per clickable view, kept only so unbind can clear its listener; the non-clickable
   * views need no such field.
   */
  private View ivImgView;
  private View btnLoginView;
  private View ivWechatView;
  private View tvRegisterView;
  private View tvSupplierView;
  private View tvResetPswView;

  public LoginAct_ViewBinding(final T target, View source) {
    super(target, source);

    View view;
    view = Utils.findRequiredView(source, R.id.iv_img, "field 'ivImg' and method 'onViewClicked'");
    target.ivImg = Utils.castView(view, R.id.iv_img, "field 'ivImg'", ImageView.class);
    ivImgView = view;
    // Debouncing drops clicks that follow too quickly, so a double tap on any of these views
    // triggers one onViewClicked call.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.etAccount = Utils.findRequiredViewAsType(source, R.id.et_account, "field 'etAccount'", XEditText.class);
    target.etPsw = Utils.findRequiredViewAsType(source, R.id.et_psw, "field 'etPsw'", XEditText.class);
    target.cbAutoLogin = Utils.findRequiredViewAsType(source, R.id.cb_auto_login, "field 'cbAutoLogin'", AppCompatCheckBox.class);
    view = Utils.findRequiredView(source, R.id.btn_login, "field 'btnLogin' and method 'onViewClicked'");
    target.btnLogin = Utils.castView(view, R.id.btn_login, "field 'btnLogin'", AppCompatButton.class);
    btnLoginView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_wechat, "field 'ivWechat' and method 'onViewClicked'");
    target.ivWechat = Utils.castView(view, R.id.iv_wechat, "field 'ivWechat'", AppCompatImageView.class);
    ivWechatView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.cbRememberPsw = Utils.findRequiredViewAsType(source, R.id.cb_remember_psw, "field 'cbRememberPsw'", AppCompatCheckBox.class);
    view = Utils.findRequiredView(source, R.id.tv_register, "field 'tvRegister' and method 'onViewClicked'");
    target.tvRegister = Utils.castView(view, R.id.tv_register, "field 'tvRegister'", AppCompatTextView.class);
    tvRegisterView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_supplier, "field 'tvSupplier' and method 'onViewClicked'");
    target.tvSupplier = Utils.castView(view, R.id.tv_supplier, "field 'tvSupplier'", AppCompatTextView.class);
    tvSupplierView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_reset_psw, "field 'tvResetPsw' and method 'onViewClicked'");
    target.tvResetPsw = Utils.castView(view, R.id.tv_reset_psw, "field 'tvResetPsw'", AppCompatTextView.class);
    tvResetPswView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // vLine is declared as a plain View, so it is assigned without a cast.
    target.vLine = Utils.findRequiredView(source, R.id.v_line, "field 'vLine'");
  }

  @Override
  public void unbind() {
    // Taken before the base unbind so the fields below are cleared on the same activity, whatever
    // the base class does with its reference.
    T target = this.target;
    super.unbind();

    target.ivImg = null;
    target.etAccount = null;
    target.etPsw = null;
    target.cbAutoLogin = null;
    target.btnLogin = null;
    target.ivWechat = null;
    target.cbRememberPsw = null;
    target.tvRegister = null;
    target.tvSupplier = null;
    target.tvResetPsw = null;
    target.vLine = null;

    // Detaching the listeners drops their hold on the activity, which the anonymous classes reach
    // through target.
    ivImgView.setOnClickListener(null);
    ivImgView = null;
    btnLoginView.setOnClickListener(null);
    btnLoginView = null;
    ivWechatView.setOnClickListener(null);
    ivWechatView = null;
    tvRegisterView.setOnClickListener(null);
    tvRegisterView = null;
    tvSupplierView.setOnClickListener(null);
    tvSupplierView = null;
    tvResetPswView.setOnClickListener(null);
    tvResetPswView = null;
  }
}
