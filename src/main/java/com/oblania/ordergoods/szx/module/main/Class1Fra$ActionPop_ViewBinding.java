/*
 * Connects the five menu entries and their parent container in the category screen's action popup.
 * Each entry's clicks go to the popup's single onViewClicked through a debouncing listener.
 * unbind() clears the fields, removes each listener and then drops the popup reference, and a
 * repeated call throws.
 */
package com.oblania.ordergoods.szx.module.main;

import android.support.v7.widget.AppCompatTextView;
import android.view.View;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.oblania.ordergoods.R;

public class Class1Fra$ActionPop_ViewBinding<T extends Class1Fra.ActionPop> implements Unbinder {
  protected T target;

  /**
   * One stored view for each clickable entry, kept only so unbind() can remove its listener. There
   * are five in all, one per menu item.
   */
  private View tvNewClickView;

  private View tvOftenClickView;

  private View tvLastClickView;

  private View tvHistoryClickView;

  private View tvCollectClickView;

  public Class1Fra$ActionPop_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.tv_new, "field 'tvNew' and method 'onViewClicked'");
    target.tvNew = Utils.castView(view, R.id.tv_new, "field 'tvNew'", AppCompatTextView.class);
    tvNewClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // All five entries share this handler. The popup has to branch on the clicked view's id to
        // know which item was chosen.
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_often, "field 'tvOften' and method 'onViewClicked'");
    target.tvOften = Utils.castView(view, R.id.tv_often, "field 'tvOften'", AppCompatTextView.class);
    tvOftenClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_last, "field 'tvLast' and method 'onViewClicked'");
    target.tvLast = Utils.castView(view, R.id.tv_last, "field 'tvLast'", AppCompatTextView.class);
    tvLastClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_history, "field 'tvHistory' and method 'onViewClicked'");
    target.tvHistory = Utils.castView(view, R.id.tv_history, "field 'tvHistory'", AppCompatTextView.class);
    tvHistoryClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_collect, "field 'tvCollect' and method 'onViewClicked'");
    target.tvCollect = Utils.castView(view, R.id.tv_collect, "field 'tvCollect'", AppCompatTextView.class);
    tvCollectClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // The parent container is only looked up, with no listener. It therefore needs nulling in
    // unbind() but no listener removal.
    target.llParent = Utils.findRequiredViewAsType(source, R.id.ll_parent, "field 'llParent'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    // A second call finds target already null and throws, as in the promotion popup binding.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.tvNew = null;
    target.tvOften = null;
    target.tvLast = null;
    target.tvHistory = null;
    target.tvCollect = null;
    target.llParent = null;

    // Each listener is detached before its view reference is dropped. If any of these views were
    // left out, its listener would keep the popup reachable.
    tvNewClickView.setOnClickListener(null);
    tvNewClickView = null;
    tvOftenClickView.setOnClickListener(null);
    tvOftenClickView = null;
    tvLastClickView.setOnClickListener(null);
    tvLastClickView = null;
    tvHistoryClickView.setOnClickListener(null);
    tvHistoryClickView = null;
    tvCollectClickView.setOnClickListener(null);
    tvCollectClickView = null;

    // Setting this last marks the binding as cleared for the check at the top.
    this.target = null;
  }
}
