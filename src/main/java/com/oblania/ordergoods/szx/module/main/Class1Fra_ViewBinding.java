/*
 * Binds eighteen of a fragment's views to its fields with ButterKnife, routes clicks on nine of
 * them to the single onViewClicked method, and reverses both in unbind. The constructor runs the
 * superclass binding first and then looks up each id in source. A missing id or a wrong view type
 * throws, so any layout a subclass supplies must contain every id used here. Clickable views are
 * kept in private fields as well as on target, because unbind nulls the target fields and still
 * needs the views to detach their listeners.
 */
package com.oblania.ordergoods.szx.module.main;

import android.support.v7.widget.AppCompatEditText;
import android.support.v7.widget.AppCompatImageView;
import android.support.v7.widget.AppCompatTextView;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.ExpandableListView;
import android.widget.FrameLayout;
import android.widget.TextView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.oblania.ordergoods.R;
import com.oblania.ordergoods.szx.base.ListFra_ViewBinding;
import com.oblania.ordergoods.szx.module.goods.view.GoodsSearchBar;

public class Class1Fra_ViewBinding<T extends Class1Fra> extends ListFra_ViewBinding<T> {
  /**
   * Each of these nine fields holds one clickable view until unbind removes its listener and
   * clears the field.
   */
  private View view2131231941;

  private View view2131231942;

  private View view2131231058;

  private View view2131231079;

  private View view2131230997;

  private View view2131231116;

  private View view2131231090;

  private View view2131231118;

  private View view2131231099;

  /**
   * super runs first, and the lookups after it do not depend on each other; if one throws
   * part-way, the target fields set before it stay set.
   */
  public Class1Fra_ViewBinding(final T target, View source) {
    super(target, source);

    View view;
    target.elvClass = Utils.findRequiredViewAsType(source, R.id.elv_class, "field 'elvClass'", ExpandableListView.class);
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    // vMask and vMaskAll are stored as plain View with no cast, so any view type under these ids
    // is accepted.
    view = Utils.findRequiredView(source, R.id.v_mask, "field 'vMask' and method 'onViewClicked'");
    target.vMask = view;
    view2131231941 = view;
    // Every listener here forwards to the same onViewClicked, so that method must branch on the
    // view it receives. The debouncing base drops further clicks until its re-enable step runs on
    // the main thread.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.v_mask_all, "field 'vMaskAll' and method 'onViewClicked'");
    target.vMaskAll = view;
    view2131231942 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // Views bound with findRequiredViewAsType get no listener and no private copy, so unbind only
    // has to null them.
    target.gsbHeader = Utils.findRequiredViewAsType(source, R.id.gsb_header, "field 'gsbHeader'", GoodsSearchBar.class);
    target.rvHead = Utils.findRequiredViewAsType(source, R.id.rv_head, "field 'rvHead'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.iv_action, "field 'ivAction' and method 'onViewClicked'");
    target.ivAction = Utils.castView(view, R.id.iv_action, "field 'ivAction'", AppCompatImageView.class);
    view2131231058 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.tvHint = Utils.findRequiredViewAsType(source, R.id.tv_hint, "field 'tvHint'", AppCompatTextView.class);
    target.etHint = Utils.findRequiredViewAsType(source, R.id.et_hint, "field 'etHint'", AppCompatEditText.class);
    target.rvSearch = Utils.findRequiredViewAsType(source, R.id.rv_search, "field 'rvSearch'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.iv_del, "field 'ivDel' and method 'onViewClicked'");
    target.ivDel = Utils.castView(view, R.id.iv_del, "field 'ivDel'", AppCompatImageView.class);
    view2131231079 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // A FrameLayout is made clickable here, so taps on its children that do not consume the event
    // fall through to onViewClicked.
    view = Utils.findRequiredView(source, R.id.fl_search, "field 'flSearch' and method 'onViewClicked'");
    target.flSearch = Utils.castView(view, R.id.fl_search, "field 'flSearch'", FrameLayout.class);
    view2131230997 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_scan, "field 'ivScan' and method 'onViewClicked'");
    target.ivScan = Utils.castView(view, R.id.iv_scan, "field 'ivScan'", AppCompatImageView.class);
    view2131231116 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_ic_search, "field 'ivIcSearch' and method 'onViewClicked'");
    target.ivIcSearch = Utils.castView(view, R.id.iv_ic_search, "field 'ivIcSearch'", AppCompatImageView.class);
    view2131231090 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_search_all, "field 'ivSearchAll' and method 'onViewClicked'");
    target.ivSearchAll = Utils.castView(view, R.id.iv_search_all, "field 'ivSearchAll'", AppCompatImageView.class);
    view2131231118 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_more, "field 'ivMore' and method 'onViewClicked'");
    target.ivMore = Utils.castView(view, R.id.iv_more, "field 'ivMore'", AppCompatImageView.class);
    view2131231099 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // The last two lookups have no listener; a layout that lacks iv_gradient_divider or
    // tv_head_title still fails binding.
    target.ivGradientDivider = Utils.findRequiredViewAsType(source, R.id.iv_gradient_divider, "field 'ivGradientDivider'", AppCompatImageView.class);
    target.tvHeadTitle = Utils.findRequiredViewAsType(source, R.id.tv_head_title, "field 'tvHeadTitle'", TextView.class);
  }

  @Override
  public void unbind() {
    // target is copied into a local before super.unbind runs, and the fields are then cleared
    // through that copy.
    Class1Fra target = this.target;
    super.unbind();

    // Nulling these fields means the view tree is no longer reachable through them after unbind.
    target.elvClass = null;
    target.toolbar = null;
    target.vMask = null;
    target.vMaskAll = null;
    target.gsbHeader = null;
    target.rvHead = null;
    target.ivAction = null;
    target.tvHint = null;
    target.etHint = null;
    target.rvSearch = null;
    target.ivDel = null;
    target.flSearch = null;
    target.ivScan = null;
    target.ivIcSearch = null;
    target.ivSearchAll = null;
    target.ivMore = null;
    target.ivGradientDivider = null;
    target.tvHeadTitle = null;

    // Each listener is removed before its field is nulled; calling unbind twice throws here
    // because the fields are null by then.
    view2131231941.setOnClickListener(null);
    view2131231941 = null;
    view2131231942.setOnClickListener(null);
    view2131231942 = null;
    view2131231058.setOnClickListener(null);
    view2131231058 = null;
    view2131231079.setOnClickListener(null);
    view2131231079 = null;
    view2131230997.setOnClickListener(null);
    view2131230997 = null;
    view2131231116.setOnClickListener(null);
    view2131231116 = null;
    view2131231090.setOnClickListener(null);
    view2131231090 = null;
    view2131231118.setOnClickListener(null);
    view2131231118 = null;
    view2131231099.setOnClickListener(null);
    view2131231099 = null;
  }
}
