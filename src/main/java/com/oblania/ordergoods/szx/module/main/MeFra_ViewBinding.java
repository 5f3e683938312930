/*
 * Looks up the views of a MeFra screen inside a source view, stores them in the target's fields,
 * and sends clicks on ten of them to the target's single onViewClicked method. The constructor
 * first lets ListFra_ViewBinding bind its own part, then binds this screen's views. unbind
 * releases the parent's bindings, then clears every field and listener set here. Each clickable
 * view is also kept in a private field of this class, because unbind needs those references to
 * detach the listeners after the target's fields have been set to null.
 */
package com.oblania.ordergoods.szx.module.main;

import android.support.v4.widget.NestedScrollView;
import android.support.v7.widget.AppCompatImageView;
import android.support.v7.widget.AppCompatTextView;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.oblania.ordergoods.R;
import com.oblania.ordergoods.szx.base.ListFra_ViewBinding;
import com.jalrovex.ui.imageview.CircleImageView;
import com.jalrovex.ui.tablayout.CustCommonTabLayout;

/**
 * T is bounded by MeFra, so every field and onViewClicked used below can be reached on the target
 * without casts.
 */
public class MeFra_ViewBinding<T extends MeFra> extends ListFra_ViewBinding<T> {
  /**
   * Each of the ten private view fields like this one holds one clickable view so unbind can call
   * setOnClickListener(null) on it. They are written only in the constructor and cleared only in
   * unbind.
   */
  private View view2131231109;

  private View view2131231803;

  private View view2131231619;

  private View view2131231184;

  private View view2131231200;

  private View view2131231229;

  private View view2131231226;

  private View view2131231104;

  private View view2131231102;

  private View view2131231120;

  /**
   * Every lookup goes through Utils.findRequiredView or findRequiredViewAsType, which throw when
   * the id is absent from source, so the layout must contain all of these ids. The quoted
   * description goes into that error message.
   */
  public MeFra_ViewBinding(final T target, View source) {
    // The parent binding runs first, so its views are bound before any of this screen's fields.
    super(target, source);

    View view;
    // The assignment inside the call keeps the plain View in the local, so the same object can be
    // cast into the field and also receive a click listener. castView throws if the view is not a
    // CircleImageView.
    target.ivPortrait = Utils.castView(view = Utils.findRequiredView(source, R.id.iv_portrait, "field 'ivPortrait' and method 'onViewClicked'"), R.id.iv_portrait, "field 'ivPortrait'", CircleImageView.class);
    view2131231109 = view;
    // Each DebouncingOnClickListener forwards to onViewClicked with the clicked view, so the
    // target must tell the ten sources apart by the view it receives. Debouncing drops a rapid
    // repeat click.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // Display-only views are fetched and typed in one step and get no listener, so they have no
    // matching private field here.
    target.tvBalance = Utils.findRequiredViewAsType(source, R.id.tv_balance, "field 'tvBalance'", AppCompatTextView.class);
    target.tvBalanceTitle = Utils.findRequiredViewAsType(source, R.id.tv_balance_title, "field 'tvBalanceTitle'", AppCompatTextView.class);
    target.tvCoupon = Utils.findRequiredViewAsType(source, R.id.tv_coupon, "field 'tvCoupon'", AppCompatTextView.class);
    target.tvCouponTitle = Utils.findRequiredViewAsType(source, R.id.tv_coupon_title, "field 'tvCouponTitle'", AppCompatTextView.class);
    target.tvIntegral = Utils.findRequiredViewAsType(source, R.id.tv_integral, "field 'tvIntegral'", AppCompatTextView.class);
    target.tvIntegralTitle = Utils.findRequiredViewAsType(source, R.id.tv_integral_title, "field 'tvIntegralTitle'", AppCompatTextView.class);
    target.tvIncome = Utils.findRequiredViewAsType(source, R.id.tv_income, "field 'tvIncome'", AppCompatTextView.class);
    target.tvIncomeTitle = Utils.findRequiredViewAsType(source, R.id.tv_income_title, "field 'tvIncomeTitle'", AppCompatTextView.class);
    target.tlTeam = Utils.findRequiredViewAsType(source, R.id.tl_team, "field 'tlTeam'", CustCommonTabLayout.class);
    target.tvName = Utils.castView(view = Utils.findRequiredView(source, R.id.tv_name, "field 'tvName' and method 'onViewClicked'"), R.id.tv_name, "field 'tvName'", AppCompatTextView.class);
    view2131231803 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.tvUserName = Utils.findRequiredViewAsType(source, R.id.tv_username, "field 'tvUserName'", AppCompatTextView.class);
    target.tlOrder = Utils.findRequiredViewAsType(source, R.id.tl_order, "field 'tlOrder'", CustCommonTabLayout.class);
    target.tvAuth = Utils.castView(view = Utils.findRequiredView(source, R.id.tv_auth, "field 'tvAuth' and method 'onViewClicked'"), R.id.tv_auth, "field 'tvAuth'", AppCompatTextView.class);
    view2131231619 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.tlAccount = Utils.findRequiredViewAsType(source, R.id.tl_account, "field 'tlAccount'", CustCommonTabLayout.class);
    target.tlService1 = Utils.findRequiredViewAsType(source, R.id.tl_service_1, "field 'tlService1'", CustCommonTabLayout.class);
    target.tlService2 = Utils.findRequiredViewAsType(source, R.id.tl_service_2, "field 'tlService2'", CustCommonTabLayout.class);
    target.llBalance = Utils.castView(view = Utils.findRequiredView(source, R.id.ll_balance, "field 'llBalance' and method 'onViewClicked'"), R.id.ll_balance, "field 'llBalance'", LinearLayout.class);
    view2131231184 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.llCoupon = Utils.castView(view = Utils.findRequiredView(source, R.id.ll_coupon, "field 'llCoupon' and method 'onViewClicked'"), R.id.ll_coupon, "field 'llCoupon'", LinearLayout.class);
    view2131231200 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.llIntegral = Utils.castView(view = Utils.findRequiredView(source, R.id.ll_integral, "field 'llIntegral' and method 'onViewClicked'"), R.id.ll_integral, "field 'llIntegral'", LinearLayout.class);
    view2131231229 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.llIncome = Utils.castView(view = Utils.findRequiredView(source, R.id.ll_income, "field 'llIncome' and method 'onViewClicked'"), R.id.ll_income, "field 'llIncome'", LinearLayout.class);
    view2131231226 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.ivBg = Utils.findRequiredViewAsType(source, R.id.iv_bg, "field 'ivBg'", AppCompatImageView.class);
    target.llTeam = Utils.findRequiredViewAsType(source, R.id.ll_team, "field 'llTeam'", LinearLayout.class);
    target.llAccount = Utils.findRequiredViewAsType(source, R.id.ll_account, "field 'llAccount'", LinearLayout.class);
    target.svContent = Utils.findRequiredViewAsType(source, R.id.sv_content, "field 'svContent'", NestedScrollView.class);
    target.ivOnlinePay = Utils.castView(view = Utils.findRequiredView(source, R.id.iv_online_pay, "field 'ivOnlinePay' and method 'onViewClicked'"), R.id.iv_online_pay, "field 'ivOnlinePay'", AppCompatImageView.class);
    view2131231104 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.tvCompany = Utils.findRequiredViewAsType(source, R.id.tv_company, "field 'tvCompany'", TextView.class);
    // The message and settings icons get a click listener but no field on the target, so only this
    // class keeps a reference to them.
    view = Utils.findRequiredView(source, R.id.iv_msg_1, "method 'onViewClicked'");
    view2131231102 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_settings, "method 'onViewClicked'");
    view2131231120 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    // The target is read into a local before super.unbind() runs, and all clearing below goes
    // through that local.
    MeFra target = this.target;
    super.unbind();

    // After these assignments the target holds no view references, so any MeFra code that reads
    // these fields after unbind gets null.
    target.ivPortrait = null;
    target.tvBalance = null;
    target.tvBalanceTitle = null;
    target.tvCoupon = null;
    target.tvCouponTitle = null;
    target.tvIntegral = null;
    target.tvIntegralTitle = null;
    target.tvIncome = null;
    target.tvIncomeTitle = null;
    target.tlTeam = null;
    target.tvName = null;
    target.tvUserName = null;
    target.tlOrder = null;
    target.tvAuth = null;
    target.tlAccount = null;
    target.tlService1 = null;
    target.tlService2 = null;
    target.llBalance = null;
    target.llCoupon = null;
    target.llIntegral = null;
    target.llIncome = null;
    target.ivBg = null;
    target.llTeam = null;
    target.llAccount = null;
    target.svContent = null;
    target.ivOnlinePay = null;
    target.tvCompany = null;

    // Listeners are detached through the private fields, since the target's fields are already
    // null; each private field is then nulled too.
    view2131231109.setOnClickListener(null);
    view2131231109 = null;
    view2131231803.setOnClickListener(null);
    view2131231803 = null;
    view2131231619.setOnClickListener(null);
    view2131231619 = null;
    view2131231184.setOnClickListener(null);
    view2131231184 = null;
    view2131231200.setOnClickListener(null);
    view2131231200 = null;
    view2131231229.setOnClickListener(null);
    view2131231229 = null;
    view2131231226.setOnClickListener(null);
    view2131231226 = null;
    view2131231104.setOnClickListener(null);
    view2131231104 = null;
    view2131231102.setOnClickListener(null);
    view2131231102 = null;
    view2131231120.setOnClickListener(null);
    view2131231120 = null;
  }
}
