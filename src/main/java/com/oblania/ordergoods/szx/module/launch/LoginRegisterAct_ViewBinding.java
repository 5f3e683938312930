/*
 * Connects the login and register activity's fields to its layout. Each field is looked up by
 * resource id and cast to its declared type. The three buttons also get click listeners, and all
 * of them forward to the activity's single onViewClicked. unbind() reverses this: it clears every
 * field and listener so the views no longer point back at the activity.
 */
package com.oblania.ordergoods.szx.module.launch;

import android.support.v7.widget.AppCompatButton;
import android.support.v7.widget.AppCompatCheckBox;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ScrollView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.oblania.ordergoods.R;
import com.oblania.ordergoods.szx.base.BaseAct_ViewBinding;
import com.flyco.tablayout.CommonTabLayout;
import com.jalrovex.ui.XEditText;

/**
 * The type parameter lets a subclass of LoginRegisterAct reuse this binding while keeping its own
 * type for target.
 */
public class LoginRegisterAct_ViewBinding<T extends LoginRegisterAct> extends BaseAct_ViewBinding<T> {
  private View btnLoginView;
  private View btnSendView;
  private View btnRegisterView;

  public LoginRegisterAct_ViewBinding(final T target, View source) {
    // The base binding runs first, so the fields declared in BaseAct are set before the ones
    // below.
    super(target, source);

    // Butter Knife's required lookup throws when the id is absent from the layout or the view has
    // another type. A layout that drops one of these ids therefore fails when the screen opens.
    target.tlHead = Utils.findRequiredViewAsType(source, R.id.tl_head, "field 'tlHead'", CommonTabLayout.class);
    target.etAccount = Utils.findRequiredViewAsType(source, R.id.et_account, "field 'etAccount'", XEditText.class);
    target.etPsw = Utils.findRequiredViewAsType(source, R.id.et_psw, "field 'etPsw'", XEditText.class);
    target.cbPsw = Utils.findRequiredViewAsType(source, R.id.cb_psw, "field 'cbPsw'", AppCompatCheckBox.class);
    View view;
    // Buttons are fetched as plain views and cast afterwards. The uncast view is then kept in a
    // field so its listener can be removed in unbind().
    view = Utils.findRequiredView(source, R.id.btn_login, "field 'btnLogin' and method 'onViewClicked'");
    target.btnLogin = Utils.castView(view, R.id.btn_login, "field 'btnLogin'", AppCompatButton.class);
    btnLoginView = view;
    // The debouncing listener drops a second click that arrives right after the first. This stops
    // one tap from sending two login requests.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // All three buttons share this one entry point. The activity has to tell them apart by
        // view id, so renaming an id here requires the same change there.
        target.onViewClicked(p0);
      }
    });
    target.llLogin = Utils.findRequiredViewAsType(source, R.id.ll_login, "field 'llLogin'", LinearLayout.class);
    target.etTel = Utils.findRequiredViewAsType(source, R.id.et_tel, "field 'etTel'", XEditText.class);
    target.etCode = Utils.findRequiredViewAsType(source, R.id.et_code, "field 'etCode'", XEditText.class);
    view = Utils.findRequiredView(source, R.id.btn_send, "field 'btnSend' and method 'onViewClicked'");
    target.btnSend = Utils.castView(view, R.id.btn_send, "field 'btnSend'", AppCompatButton.class);
    btnSendView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.etAccountRegister = Utils.findRequiredViewAsType(source, R.id.et_account_register, "field 'etAccountRegister'", XEditText.class);
    target.etPsw1 = Utils.findRequiredViewAsType(source, R.id.et_psw_1, "field 'etPsw1'", XEditText.class);
    target.etPsw2 = Utils.findRequiredViewAsType(source, R.id.et_psw_2, "field 'etPsw2'", XEditText.class);
    view = Utils.findRequiredView(source, R.id.btn_register, "field 'btnRegister' and method 'onViewClicked'");
    target.btnRegister = Utils.castView(view, R.id.btn_register, "field 'btnRegister'", AppCompatButton.class);
    btnRegisterView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.svRegister = Utils.findRequiredViewAsType(source, R.id.sv_register, "field 'svRegister'", ScrollView.class);
  }

  @Override
  public void unbind() {
    // The target is copied into a local first, so the nulling below still has the activity even if
    // the base unbind clears its own reference.
    T target = this.target;
    super.unbind();

    target.tlHead = null;
    target.etAccount = null;
    target.etPsw = null;
    target.cbPsw = null;
    target.btnLogin = null;
    target.llLogin = null;
    target.etTel = null;
    target.etCode = null;
    target.btnSend = null;
    target.etAccountRegister = null;
    target.etPsw1 = null;
    target.etPsw2 = null;
    target.btnRegister = null;
    target.svRegister = null;

    // Removing the listeners releases the anonymous classes that hold target. Without this, a view
    // that outlives the activity would keep it in memory.
    btnLoginView.setOnClickListener(null);
    btnLoginView = null;
    btnSendView.setOnClickListener(null);
    btnSendView = null;
    btnRegisterView.setOnClickListener(null);
    btnRegisterView = null;
  }
}
