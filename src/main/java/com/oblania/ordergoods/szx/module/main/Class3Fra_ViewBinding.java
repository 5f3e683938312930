/*
 * Binds five of a fragment's views to its fields with ButterKnife, routes clicks on three of them
 * to onViewClicked, and reverses both in unbind. A missing id or a wrong view type in source
 * throws during construction.
 */
package com.oblania.ordergoods.szx.module.main;

import android.support.v7.widget.AppCompatImageView;
import android.support.v7.widget.AppCompatTextView;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.ExpandableListView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.oblania.ordergoods.R;
import com.oblania.ordergoods.szx.base.ListFra_ViewBinding;

public class Class3Fra_ViewBinding<T extends Class3Fra> extends ListFra_ViewBinding<T> {
  /**
   * These three private fields keep the clickable views so unbind can remove their listeners after
   * the target fields are cleared.
   */
  private View view2131231865;

  private View view2131231116;

  private View view2131231058;

  public Class3Fra_ViewBinding(final T target, View source) {
    super(target, source);

    View view;
    // elvClass and toolbar get no listener, so unbind only nulls them.
    target.elvClass = Utils.findRequiredViewAsType(source, R.id.elv_class, "field 'elvClass'", ExpandableListView.class);
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    view = Utils.findRequiredView(source, R.id.tv_search, "field 'tvSearch' and method 'onViewClicked'");
    target.tvSearch = Utils.castView(view, R.id.tv_search, "field 'tvSearch'", AppCompatTextView.class);
    view2131231865 = view;
    // All three listeners call the same method, which must tell tvSearch, ivScan and ivAction
    // apart by the view it is given. The debouncing listener drops clicks until its re-enable step
    // runs.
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
    view = Utils.findRequiredView(source, R.id.iv_action, "field 'ivAction' and method 'onViewClicked'");
    target.ivAction = Utils.castView(view, R.id.iv_action, "field 'ivAction'", AppCompatImageView.class);
    view2131231058 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    // The local copy taken before super.unbind is what the lines below clear.
    Class3Fra target = this.target;
    super.unbind();

    target.elvClass = null;
    target.toolbar = null;
    target.tvSearch = null;
    target.ivScan = null;
    target.ivAction = null;

    // Removing each listener releases the anonymous class that holds target; a second unbind
    // throws here because the fields are null by then.
    view2131231865.setOnClickListener(null);
    view2131231865 = null;
    view2131231116.setOnClickListener(null);
    view2131231116 = null;
    view2131231058.setOnClickListener(null);
    view2131231058 = null;
  }
}
