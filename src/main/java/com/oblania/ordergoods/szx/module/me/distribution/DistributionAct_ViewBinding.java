/*
 * Looks up every view DistributionAct needs inside the source view, stores each in the matching
 * target field, and sends taps on thirteen of them to the single target.onViewClicked method. The
 * base binding runs first in the constructor, and unbind calls the base unbind before clearing
 * this class's part. Each clickable view is also kept in a private field here so unbind can detach
 * its listener later, while display-only views get no such field. Because every listener calls the
 * same method, DistributionAct has to tell taps apart by the view's id, and the binding must be
 * unbound only once.
 */
package com.oblania.ordergoods.szx.module.me.distribution;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.oblania.ordergoods.R;
import com.oblania.ordergoods.szx.base.BaseAct_ViewBinding;

public class DistributionAct_ViewBinding<T extends DistributionAct> extends BaseAct_ViewBinding<T> {
  /**
   * One field per clickable view, each set in the constructor to the same object as the target's
   * field and used only in unbind to remove its listener; they keep their view even if the
   * activity later changes its own fields.
   */
  private View llMyMemberClickView;
  private View llMyMemberProfitClickView;
  private View tvWithdrawClickView;
  private View llMemberProfitClickView;
  private View llDistributorClickView;
  private View llDistributorProfitClickView;
  private View llMemberClickView;
  private View llMemberOrderClickView;
  private View llMemberOrderCountClickView;
  private View tvMemberOrderCountMonthlyClickView;
  private View llDistributionOrderClickView;
  private View llDrawCashOrderClickView;
  private View llCardClickView;

  public DistributionAct_ViewBinding(final T target, View source) {
    super(target, source);

    // Reused for each clickable view in turn, and each block reads it right after assigning it.
    View view;
    // Butterknife throws an IllegalStateException naming this field and method if the id is absent
    // from the layout, so removing the view from the XML fails here at bind time and not later on
    // a null field.
    view = Utils.findRequiredView(source, R.id.ll_my_member, "field 'llMyMember' and method 'onViewClicked'");
    // castView throws if the view is not a LinearLayout, so changing the view type in the layout
    // needs a matching change to the field type.
    target.llMyMember = Utils.castView(view, R.id.ll_my_member, "field 'llMyMember'", LinearLayout.class);
    llMyMemberClickView = view;
    // The debouncing listener ignores further taps on any debounced view until the main thread has
    // run its posted re-enable, so a quick double tap does not call onViewClicked twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_my_member_profit, "field 'llMyMemberProfit' and method 'onViewClicked'");
    target.llMyMemberProfit = Utils.castView(view, R.id.ll_my_member_profit, "field 'llMyMemberProfit'", LinearLayout.class);
    llMyMemberProfitClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // Display-only views are bound with findRequiredViewAsType, which looks up and casts in one
    // step, and they get no listener or private field.
    target.tvIncome = Utils.findRequiredViewAsType(source, R.id.tv_income, "field 'tvIncome'", TextView.class);
    target.tvIncomeUnit = Utils.findRequiredViewAsType(source, R.id.tv_income_unit, "field 'tvIncomeUnit'", TextView.class);
    target.tvSymbol = Utils.findRequiredViewAsType(source, R.id.tv_symbol, "field 'tvSymbol'", TextView.class);
    target.tvIntegral = Utils.findRequiredViewAsType(source, R.id.tv_integral, "field 'tvIntegral'", TextView.class);
    target.tvIntegralUnit = Utils.findRequiredViewAsType(source, R.id.tv_integral_unit, "field 'tvIntegralUnit'", TextView.class);
    // The withdraw text is clickable too, so it goes through the same find, cast, store and listen
    // steps as the clickable rows.
    view = Utils.findRequiredView(source, R.id.tv_withdraw, "field 'tvWithdraw' and method 'onViewClicked'");
    target.tvWithdraw = Utils.castView(view, R.id.tv_withdraw, "field 'tvWithdraw'", TextView.class);
    tvWithdrawClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.tvMember = Utils.findRequiredViewAsType(source, R.id.tv_member, "field 'tvMember'", TextView.class);
    target.tvMemberProfit = Utils.findRequiredViewAsType(source, R.id.tv_member_profit, "field 'tvMemberProfit'", TextView.class);
    target.tvMemberProfitIntegral = Utils.findRequiredViewAsType(source, R.id.tv_member_profit_integral, "field 'tvMemberProfitIntegral'", TextView.class);
    view = Utils.findRequiredView(source, R.id.ll_member_profit, "field 'llMemberProfit' and method 'onViewClicked'");
    target.llMemberProfit = Utils.castView(view, R.id.ll_member_profit, "field 'llMemberProfit'", LinearLayout.class);
    llMemberProfitClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // Each description string names its field, so a missing id reports exactly which field failed.
    target.tvDistributor = Utils.findRequiredViewAsType(source, R.id.tv_distributor, "field 'tvDistributor'", TextView.class);
    view = Utils.findRequiredView(source, R.id.ll_distributor, "field 'llDistributor' and method 'onViewClicked'");
    target.llDistributor = Utils.castView(view, R.id.ll_distributor, "field 'llDistributor'", LinearLayout.class);
    llDistributorClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.tvDistributorProfit = Utils.findRequiredViewAsType(source, R.id.tv_distributor_profit, "field 'tvDistributorProfit'", TextView.class);
    target.tvDistributorProfitIntegral = Utils.findRequiredViewAsType(source, R.id.tv_distributor_profit_integral, "field 'tvDistributorProfitIntegral'", TextView.class);
    view = Utils.findRequiredView(source, R.id.ll_distributor_profit, "field 'llDistributorProfit' and method 'onViewClicked'");
    target.llDistributorProfit = Utils.castView(view, R.id.ll_distributor_profit, "field 'llDistributorProfit'", LinearLayout.class);
    llDistributorProfitClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_member, "field 'llMember' and method 'onViewClicked'");
    target.llMember = Utils.castView(view, R.id.ll_member, "field 'llMember'", LinearLayout.class);
    llMemberClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // These four texts are looked up independently of each other, so their order here has no
    // effect on behaviour.
    target.tvDrawCash = Utils.findRequiredViewAsType(source, R.id.tv_draw_cash, "field 'tvDrawCash'", TextView.class);
    target.tvMemberCount = Utils.findRequiredViewAsType(source, R.id.tv_member_count, "field 'tvMemberCount'", TextView.class);
    target.tvOrderCount = Utils.findRequiredViewAsType(source, R.id.tv_order_count, "field 'tvOrderCount'", TextView.class);
    target.tvMember1 = Utils.findRequiredViewAsType(source, R.id.tv_member_1, "field 'tvMember1'", TextView.class);
    view = Utils.findRequiredView(source, R.id.ll_member_order, "field 'llMemberOrder' and method 'onViewClicked'");
    target.llMemberOrder = Utils.castView(view, R.id.ll_member_order, "field 'llMemberOrder'", LinearLayout.class);
    llMemberOrderClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.tvMemberOrderCount = Utils.findRequiredViewAsType(source, R.id.tv_member_order_count, "field 'tvMemberOrderCount'", TextView.class);
    view = Utils.findRequiredView(source, R.id.ll_member_order_count, "field 'llMemberOrderCount' and method 'onViewClicked'");
    target.llMemberOrderCount = Utils.castView(view, R.id.ll_member_order_count, "field 'llMemberOrderCount'", LinearLayout.class);
    llMemberOrderCountClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // Although a TextView, this one is clickable and reaches onViewClicked with its own id,
    // separate from llMemberOrderCount's.
    view = Utils.findRequiredView(source, R.id.tv_member_order_count_monthly, "field 'tvMemberOrderCountMonthly' and method 'onViewClicked'");
    target.tvMemberOrderCountMonthly = Utils.castView(view, R.id.tv_member_order_count_monthly, "field 'tvMemberOrderCountMonthly'", TextView.class);
    tvMemberOrderCountMonthlyClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_distribution_order, "field 'llDistributionOrder' and method 'onViewClicked'");
    target.llDistributionOrder = Utils.castView(view, R.id.ll_distribution_order, "field 'llDistributionOrder'", LinearLayout.class);
    llDistributionOrderClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_draw_cash_order, "field 'llDrawCashOrder' and method 'onViewClicked'");
    target.llDrawCashOrder = Utils.castView(view, R.id.ll_draw_cash_order, "field 'llDrawCashOrder'", LinearLayout.class);
    llDrawCashOrderClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // Every listener passes the tapped view itself, so onViewClicked receives this row's view and
    // can switch on R.id.ll_card.
    view = Utils.findRequiredView(source, R.id.ll_card, "field 'llCard' and method 'onViewClicked'");
    target.llCard = Utils.castView(view, R.id.ll_card, "field 'llCard'", LinearLayout.class);
    llCardClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // The two header containers are looked up only for the activity's use, and neither receives a
    // listener.
    target.llHead = Utils.findRequiredViewAsType(source, R.id.ll_head, "field 'llHead'", LinearLayout.class);
    target.llHeadDrawCash = Utils.findRequiredViewAsType(source, R.id.ll_head_draw_cash, "field 'llHeadDrawCash'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    // Taken before super.unbind, so the fields below can still be cleared whatever the base unbind
    // does to its own reference.
    T target = this.target;

    super.unbind();
    // Clearing the fields lets the views be released with their layout, and any use of them in
    // DistributionAct after unbind throws NullPointerException.
    target.llMyMember = null;
    target.llMyMemberProfit = null;
    target.tvIncome = null;
    target.tvIncomeUnit = null;
    target.tvSymbol = null;
    target.tvIntegral = null;
    target.tvIntegralUnit = null;
    target.tvWithdraw = null;
    target.tvMember = null;
    target.tvMemberProfit = null;
    target.tvMemberProfitIntegral = null;
    target.llMemberProfit = null;
    target.tvDistributor = null;
    target.llDistributor = null;
    target.tvDistributorProfit = null;
    target.tvDistributorProfitIntegral = null;
    target.llDistributorProfit = null;
    target.llMember = null;
    target.tvDrawCash = null;
    target.tvMemberCount = null;
    target.tvOrderCount = null;
    target.tvMember1 = null;
    target.llMemberOrder = null;
    target.tvMemberOrderCount = null;
    target.llMemberOrderCount = null;
    target.tvMemberOrderCountMonthly = null;
    target.llDistributionOrder = null;
    target.llDrawCashOrder = null;
    target.llCard = null;
    target.llHead = null;
    target.llHeadDrawCash = null;

    // Each listener is removed before its reference is dropped, so a view that outlives the
    // binding no longer calls back into the activity. A second unbind call would find these fields
    // already null and throw NullPointerException.
    llMyMemberClickView.setOnClickListener(null);
    llMyMemberClickView = null;
    llMyMemberProfitClickView.setOnClickListener(null);
    llMyMemberProfitClickView = null;
    tvWithdrawClickView.setOnClickListener(null);
    tvWithdrawClickView = null;
    llMemberProfitClickView.setOnClickListener(null);
    llMemberProfitClickView = null;
    llDistributorClickView.setOnClickListener(null);
    llDistributorClickView = null;
    llDistributorProfitClickView.setOnClickListener(null);
    llDistributorProfitClickView = null;
    llMemberClickView.setOnClickListener(null);
    llMemberClickView = null;
    llMemberOrderClickView.setOnClickListener(null);
    llMemberOrderClickView = null;
    llMemberOrderCountClickView.setOnClickListener(null);
    llMemberOrderCountClickView = null;
    tvMemberOrderCountMonthlyClickView.setOnClickListener(null);
    tvMemberOrderCountMonthlyClickView = null;
    llDistributionOrderClickView.setOnClickListener(null);
    llDistributionOrderClickView = null;
    llDrawCashOrderClickView.setOnClickListener(null);
    llDrawCashOrderClickView = null;
    llCardClickView.setOnClickListener(null);
    llCardClickView = null;
  }
}
