/*
 * Binds CenterAct's views: for each id it looks up a required view in source, casts it to the
 * expected type and stores it in the matching field on target. The nine rows ll_1 to ll_9 also get
 * debounced click listeners that all forward to target.onViewClicked with the tapped view. Those
 * nine views are kept in the llNClick fields so that unbind can detach their listeners. unbind
 * reverses the constructor by nulling every field set on target and clearing each listener, so it
 * must run only after the constructor has completed.
 */
package com.oblania.ordergoods.szx.module.me.delivery;

import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.oblania.ordergoods.R;
import com.oblania.ordergoods.szx.base.BaseAct_ViewBinding;

public class CenterAct_ViewBinding<T extends CenterAct> extends BaseAct_ViewBinding<T> {
  /**
   * Each llNClick field holds the row view that owns a listener, kept only so unbind can remove
   * that listener later.
   */
  private View ll1Click;

  private View ll2Click;

  private View ll3Click;

  private View ll4Click;

  private View ll5Click;

  private View ll6Click;

  private View ll7Click;

  private View ll8Click;

  private View ll9Click;

  /**
   * The base binding runs first, before any of this screen's own views are looked up.
   */
  public CenterAct_ViewBinding(final T target, View source) {
    super(target, source);

    // findRequiredViewAsType fails with an exception naming the quoted field when the id is
    // missing or the view has another type, so a layout change surfaces here rather than as a
    // later null.
    target.tvIncomeMonth = Utils.findRequiredViewAsType(source, R.id.tv_income_month, "field 'tvIncomeMonth'", TextView.class);
    target.tvIncomeSum = Utils.findRequiredViewAsType(source, R.id.tv_income_sum, "field 'tvIncomeSum'", TextView.class);
    target.tvDrawCash = Utils.findRequiredViewAsType(source, R.id.tv_draw_cash, "field 'tvDrawCash'", TextView.class);
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    View ll_1;
    // The row is fetched untyped and cast afterwards because the same view object is used both for
    // the field and for the click listener; the message names both uses for the error case.
    ll_1 = Utils.findRequiredView(source, R.id.ll_1, "field 'll1' and method 'onViewClicked'");
    target.ll1 = Utils.castView(ll_1, R.id.ll_1, "field 'll1'", LinearLayout.class);
    // Keeping this reference lets unbind clear the listener without searching the view tree again.
    ll1Click = ll_1;
    // ButterKnife's debouncing listener drops a second click that arrives while one is still being
    // handled, so a quick double tap triggers onViewClicked only once.
    ll_1.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // The tapped view is passed on, so the single onViewClicked method can tell the nine rows
        // apart by its id.
        target.onViewClicked(p0);
      }
    });
    // The ll_1 row and this badge are bound independently; lookup order has no effect on the
    // result.
    target.tv2Count = Utils.findRequiredViewAsType(source, R.id.tv_2_count, "field 'tv2Count'", TextView.class);
    View ll_2;
    ll_2 = Utils.findRequiredView(source, R.id.ll_2, "field 'll2' and method 'onViewClicked'");
    target.ll2 = Utils.castView(ll_2, R.id.ll_2, "field 'll2'", LinearLayout.class);
    ll2Click = ll_2;
    ll_2.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    View ll_3;
    ll_3 = Utils.findRequiredView(source, R.id.ll_3, "field 'll3' and method 'onViewClicked'");
    target.ll3 = Utils.castView(ll_3, R.id.ll_3, "field 'll3'", LinearLayout.class);
    ll3Click = ll_3;
    ll_3.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    View ll_4;
    ll_4 = Utils.findRequiredView(source, R.id.ll_4, "field 'll4' and method 'onViewClicked'");
    target.ll4 = Utils.castView(ll_4, R.id.ll_4, "field 'll4'", LinearLayout.class);
    ll4Click = ll_4;
    ll_4.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // Badge for the fifth row's count, shown or hidden by CenterAct.
    target.tv5Count = Utils.findRequiredViewAsType(source, R.id.tv_5_count, "field 'tv5Count'", TextView.class);
    View ll_5;
    ll_5 = Utils.findRequiredView(source, R.id.ll_5, "field 'll5' and method 'onViewClicked'");
    target.ll5 = Utils.castView(ll_5, R.id.ll_5, "field 'll5'", LinearLayout.class);
    ll5Click = ll_5;
    ll_5.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    View ll_6;
    ll_6 = Utils.findRequiredView(source, R.id.ll_6, "field 'll6' and method 'onViewClicked'");
    target.ll6 = Utils.castView(ll_6, R.id.ll_6, "field 'll6'", LinearLayout.class);
    ll6Click = ll_6;
    ll_6.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    View ll_7;
    ll_7 = Utils.findRequiredView(source, R.id.ll_7, "field 'll7' and method 'onViewClicked'");
    target.ll7 = Utils.castView(ll_7, R.id.ll_7, "field 'll7'", LinearLayout.class);
    ll7Click = ll_7;
    ll_7.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    View ll_8;
    ll_8 = Utils.findRequiredView(source, R.id.ll_8, "field 'll8' and method 'onViewClicked'");
    target.ll8 = Utils.castView(ll_8, R.id.ll_8, "field 'll8'", LinearLayout.class);
    ll8Click = ll_8;
    ll_8.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    View ll_9;
    ll_9 = Utils.findRequiredView(source, R.id.ll_9, "field 'll9' and method 'onViewClicked'");
    target.ll9 = Utils.castView(ll_9, R.id.ll_9, "field 'll9'", LinearLayout.class);
    ll9Click = ll_9;
    // Last of the nine row bindings, following the same find, cast, store and listen pattern as
    // ll_1.
    ll_9.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    // Copies target into a local before the base unbind runs; every field cleared below is reached
    // through this local.
    T target = this.target;
    super.unbind();
    
    // Nulling the fields stops the activity from keeping references to the bound views after
    // unbind.
    target.tvIncomeMonth = null;
    target.tvIncomeSum = null;
    target.tvDrawCash = null;
    target.toolbar = null;
    target.ll1 = null;
    target.tv2Count = null;
    target.ll2 = null;
    target.ll3 = null;
    target.ll4 = null;
    target.tv5Count = null;
    target.ll5 = null;
    target.ll6 = null;
    target.ll7 = null;
    target.ll8 = null;
    target.ll9 = null;
    
    // Each anonymous listener captures target, so removing it breaks the link from the view back
    // to the activity; the reference is then dropped too.
    ll1Click.setOnClickListener(null);
    ll1Click = null;
    ll2Click.setOnClickListener(null);
    ll2Click = null;
    ll3Click.setOnClickListener(null);
    ll3Click = null;
    ll4Click.setOnClickListener(null);
    ll4Click = null;
    ll5Click.setOnClickListener(null);
    ll5Click = null;
    ll6Click.setOnClickListener(null);
    ll6Click = null;
    ll7Click.setOnClickListener(null);
    ll7Click = null;
    ll8Click.setOnClickListener(null);
    ll8Click = null;
    ll9Click.setOnClickListener(null);
    ll9Click = null;
  }
}
