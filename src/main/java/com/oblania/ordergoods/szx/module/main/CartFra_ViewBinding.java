/*
 * Binds the CartFra layout's views into the target's fields and sends taps on eight views to
 * target.onViewClicked, each through a debouncing listener. Views that are both a field and a
 * click target are looked up once, cast to their field type and reused for the listener. Three
 * clickables, fl_foot_all, tv_go_class and tv_del, get a listener but no field. Each clickable is
 * also kept in a click field so unbind can detach its listener, and unbind nulls every bound
 * target field.
 */
package com.oblania.ordergoods.szx.module.main;

import android.support.v7.widget.AppCompatButton;
import android.support.v7.widget.AppCompatCheckBox;
import android.support.v7.widget.AppCompatTextView;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.oblania.ordergoods.R;
import com.oblania.ordergoods.szx.base.ListFra_ViewBinding;
import com.jalrovex.ui.countdown.CountdownView;

public class CartFra_ViewBinding<T extends CartFra> extends ListFra_ViewBinding<T> {
  /**
   * Each click field holds a view whose listener is set in the constructor; unbind reads these
   * fields, so all of them must be assigned before unbind runs.
   */
  private View clickBtnSubmit;

  private View clickBarCount;

  private View clickBarEdit;

  private View clickBarComplete;

  private View clickLlPromotion;

  private View clickFlFootAll;

  private View clickTvGoClass;

  private View clickTvDel;

  public CartFra_ViewBinding(final T target, View source) {
    // The parent list binding runs first, so its bindings are in place before this layout's views
    // are looked up.
    super(target, source);

    // findRequiredViewAsType fails at bind time if the id is missing or the view has another type;
    // the quoted text names the field in that error.
    target.barTitle = Utils.findRequiredViewAsType(source, R.id.bar_title, "field 'barTitle'", AppCompatTextView.class);
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    target.cvTime = Utils.findRequiredViewAsType(source, R.id.cv_time, "field 'cvTime'", CountdownView.class);
    target.llFoot = Utils.findRequiredViewAsType(source, R.id.ll_foot, "field 'llFoot'", LinearLayout.class);
    target.llTips = Utils.findRequiredViewAsType(source, R.id.ll_tips, "field 'llTips'", LinearLayout.class);
    target.llContent = Utils.findRequiredViewAsType(source, R.id.ll_content, "field 'llContent'", LinearLayout.class);
    target.cbFootAll = Utils.findRequiredViewAsType(source, R.id.cb_foot_all, "field 'cbFootAll'", AppCompatCheckBox.class);
    target.tvAmount = Utils.findRequiredViewAsType(source, R.id.tv_amount, "field 'tvAmount'", AppCompatTextView.class);
    target.tvAmountTips = Utils.findRequiredViewAsType(source, R.id.tv_amount_tips, "field 'tvAmountTips'", AppCompatTextView.class);
    target.tvAmountTipsUnit = Utils.findRequiredViewAsType(source, R.id.tv_amount_tips_unit, "field 'tvAmountTipsUnit'", AppCompatTextView.class);
    target.tvPromotion = Utils.findRequiredViewAsType(source, R.id.tv_promotion, "field 'tvPromotion'", AppCompatTextView.class);
    View view;
    // Looked up once as a plain View, then cast for the field, so the field and the click target
    // are the same object.
    view = Utils.findRequiredView(source, R.id.btn_submit, "field 'btnSubmit' and method 'onViewClicked'");
    target.btnSubmit = Utils.castView(view, R.id.btn_submit, "field 'btnSubmit'", AppCompatButton.class);
    clickBtnSubmit = view;
    // The debouncing listener drops rapid repeat taps, so a double tap on submit does not call
    // onViewClicked twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        // Every clickable shares this handler, so onViewClicked must tell the views apart by id.
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.bar_count, "field 'barCount' and method 'onViewClicked'");
    target.barCount = Utils.castView(view, R.id.bar_count, "field 'barCount'", AppCompatTextView.class);
    clickBarCount = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.bar_edit, "field 'barEdit' and method 'onViewClicked'");
    target.barEdit = Utils.castView(view, R.id.bar_edit, "field 'barEdit'", AppCompatTextView.class);
    clickBarEdit = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.bar_complete, "field 'barComplete' and method 'onViewClicked'");
    target.barComplete = Utils.castView(view, R.id.bar_complete, "field 'barComplete'", AppCompatTextView.class);
    clickBarComplete = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.tvOrderTimeRange = Utils.findRequiredViewAsType(source, R.id.tv_order_time_range, "field 'tvOrderTimeRange'", AppCompatTextView.class);
    target.flFootDel = Utils.findRequiredViewAsType(source, R.id.fl_foot_del, "field 'flFootDel'", FrameLayout.class);
    target.llFootSum = Utils.findRequiredViewAsType(source, R.id.ll_foot_sum, "field 'llFootSum'", LinearLayout.class);
    target.tvPromotionAmount = Utils.findRequiredViewAsType(source, R.id.tv_promotion_amount, "field 'tvPromotionAmount'", AppCompatTextView.class);
    view = Utils.findRequiredView(source, R.id.ll_promotion, "field 'llPromotion' and method 'onViewClicked'");
    target.llPromotion = Utils.castView(view, R.id.ll_promotion, "field 'llPromotion'", LinearLayout.class);
    clickLlPromotion = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.ivPromotionGet = Utils.findRequiredViewAsType(source, R.id.iv_promotion_get, "field 'ivPromotionGet'", ImageView.class);
    target.tvTotal = Utils.findRequiredViewAsType(source, R.id.tv_total, "field 'tvTotal'", AppCompatTextView.class);
    // Listener-only views: the description names just the method because no field receives the
    // view.
    view = Utils.findRequiredView(source, R.id.fl_foot_all, "method 'onViewClicked'");
    clickFlFootAll = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_go_class, "method 'onViewClicked'");
    clickTvGoClass = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_del, "method 'onViewClicked'");
    clickTvDel = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
  }

  @Override
  public void unbind() {
    // target is copied into a local before super.unbind() runs, and the fields below are cleared
    // through that local.
    T target = this.target;

    super.unbind();

    // Clearing each field keeps the fragment from holding views of a layout that is no longer
    // bound.
    target.barTitle = null;
    target.toolbar = null;
    target.cvTime = null;
    target.llFoot = null;
    target.llTips = null;
    target.llContent = null;
    target.cbFootAll = null;
    target.tvAmount = null;
    target.tvAmountTips = null;
    target.tvAmountTipsUnit = null;
    target.tvPromotion = null;
    target.btnSubmit = null;
    target.barCount = null;
    target.barEdit = null;
    target.barComplete = null;
    target.tvOrderTimeRange = null;
    target.flFootDel = null;
    target.llFootSum = null;
    target.tvPromotionAmount = null;
    target.llPromotion = null;
    target.ivPromotionGet = null;
    target.tvTotal = null;

    // Removing listeners drops the anonymous classes that capture target; since the click fields
    // are nulled afterwards, unbind may run only once per binding.
    clickBtnSubmit.setOnClickListener(null);
    clickBtnSubmit = null;
    clickBarCount.setOnClickListener(null);
    clickBarCount = null;
    clickBarEdit.setOnClickListener(null);
    clickBarEdit = null;
    clickBarComplete.setOnClickListener(null);
    clickBarComplete = null;
    clickLlPromotion.setOnClickListener(null);
    clickLlPromotion = null;
    clickFlFootAll.setOnClickListener(null);
    clickFlFootAll = null;
    clickTvGoClass.setOnClickListener(null);
    clickTvGoClass = null;
    clickTvDel.setOnClickListener(null);
    clickTvDel = null;
  }
}
