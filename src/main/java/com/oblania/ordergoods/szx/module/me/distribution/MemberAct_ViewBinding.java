/*
 * Binds MemberAct's views from the inflated source view. Five text views (tv_all, tv_deal,
 * tv_deal_no, tv_select, tv_search) get debounced click listeners that forward to
 * target.onViewClicked. The head layout and four footer texts are bound with no listener. The
 * constructor calls super first, so ListAct's own bindings exist before these. unbind nulls each
 * field it set on the target, then detaches the five listeners and drops its saved views.
 */
package com.oblania.ordergoods.szx.module.me.distribution;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.oblania.ordergoods.R;
import com.oblania.ordergoods.szx.base.ListAct_ViewBinding;

public class MemberAct_ViewBinding<T extends MemberAct> extends ListAct_ViewBinding<T> {
  /**
   * The clickable views are kept only so unbind can remove their listeners later.
   */
  private View tvAllView;
  private View tvDealView;
  private View tvDealNoView;
  private View tvSelectView;
  private View tvSearchView;

  public MemberAct_ViewBinding(final T target, View source) {
    super(target, source);

    View view;
    // findRequiredView throws with this description if tv_all is absent from the layout, naming
    // both the field and the method that needed it.
    view = Utils.findRequiredView(source, R.id.tv_all, "field 'tvAll' and method 'onViewClicked'");
    // castView checks that the found view really is a TextView before it is stored in
    // target.tvAll.
    target.tvAll = Utils.castView(view, R.id.tv_all, "field 'tvAll'", TextView.class);
    tvAllView = view;
    // The debouncing listener drops repeat clicks that arrive before the main thread has handled
    // the previous one, so a quick double tap calls onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // All five clickable views route to the same onViewClicked, which must tell them apart by
        // view id.
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_deal, "field 'tvDeal' and method 'onViewClicked'");
    target.tvDeal = Utils.castView(view, R.id.tv_deal, "field 'tvDeal'", TextView.class);
    tvDealView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_deal_no, "field 'tvDealNo' and method 'onViewClicked'");
    target.tvDealNo = Utils.castView(view, R.id.tv_deal_no, "field 'tvDealNo'", TextView.class);
    tvDealNoView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_select, "field 'tvSelect' and method 'onViewClicked'");
    target.tvSelect = Utils.castView(view, R.id.tv_select, "field 'tvSelect'", TextView.class);
    tvSelectView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_search, "field 'tvSearch' and method 'onViewClicked'");
    target.tvSearch = Utils.castView(view, R.id.tv_search, "field 'tvSearch'", TextView.class);
    tvSearchView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // findRequiredViewAsType finds and casts in one step. These views get no listener, so no view
    // reference is saved for unbind.
    target.llHead = Utils.findRequiredViewAsType(source, R.id.ll_head, "field 'llHead'", LinearLayout.class);
    target.tvFoot1 = Utils.findRequiredViewAsType(source, R.id.tv_foot_1, "field 'tvFoot1'", TextView.class);
    target.tvFoot2 = Utils.findRequiredViewAsType(source, R.id.tv_foot_2, "field 'tvFoot2'", TextView.class);
    target.tvFoot3 = Utils.findRequiredViewAsType(source, R.id.tv_foot_3, "field 'tvFoot3'", TextView.class);
    target.tvFoot4 = Utils.findRequiredViewAsType(source, R.id.tv_foot_4, "field 'tvFoot4'", TextView.class);
  }

  @Override
  public void unbind() {
    // The target is copied to a local before super.unbind runs, and that local is used below to
    // clear the fields.
    T target = this.target;
    super.unbind();

    target.tvAll = null;
    target.tvDeal = null;
    target.tvDealNo = null;
    target.tvSelect = null;
    target.tvSearch = null;
    target.llHead = null;
    target.tvFoot1 = null;
    target.tvFoot2 = null;
    target.tvFoot3 = null;
    target.tvFoot4 = null;

    // The anonymous listeners capture the target, so removing them stops the views from keeping
    // the activity reachable after unbind.
    tvAllView.setOnClickListener(null);
    tvAllView = null;
    tvDealView.setOnClickListener(null);
    tvDealView = null;
    tvDealNoView.setOnClickListener(null);
    tvDealNoView = null;
    tvSelectView.setOnClickListener(null);
    tvSelectView = null;
    tvSearchView.setOnClickListener(null);
    tvSearchView = null;
  }
}
