/*
 * Wires the popup menu of Class4Fra.ActionPop to its layout and removes that wiring again. The
 * constructor finds each view in source, casts it to its field type, stores it on the target, and
 * for the five text views keeps a private reference and attaches a click listener that forwards to
 * target.onViewClicked. unbind reverses this: it nulls the target's fields, detaches and drops the
 * kept views, then nulls target.
 */
package com.oblania.ordergoods.szx.module.main;

import android.support.v7.widget.AppCompatTextView;
import android.view.View;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.oblania.ordergoods.R;

public class Class4Fra$ActionPop_ViewBinding<T extends Class4Fra.ActionPop> implements Unbinder {
  /**
   * Set by the constructor and nulled at the end of unbind; a null here is how unbind tells that
   * bindings were already cleared.
   */
  protected T target;

  /**
   * This field and the four like it hold the clickable views only so unbind can remove their click
   * listeners later.
   */
  private View view2131231813;

  private View view2131231777;

  private View view2131231736;

  private View view2131231643;

  private View view2131231806;

  public Class4Fra$ActionPop_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws if source has no such view, using the description string in the
    // message, so a layout missing any of these ids fails at bind time rather than on first click.
    view = Utils.findRequiredView(source, R.id.tv_often, "field 'tv_often' and method 'onViewClicked'");
    target.tv_often = Utils.castView(view, R.id.tv_often, "field 'tv_often'", AppCompatTextView.class);
    view2131231813 = view;
    // The debouncing listener suppresses rapid repeat clicks, so a double tap does not run
    // onViewClicked twice; every listener here calls the same method, which tells the menu items
    // apart by view id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_last, "field 'tv_last' and method 'onViewClicked'");
    target.tv_last = Utils.castView(view, R.id.tv_last, "field 'tv_last'", AppCompatTextView.class);
    view2131231777 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_history, "field 'tv_history' and method 'onViewClicked'");
    target.tv_history = Utils.castView(view, R.id.tv_history, "field 'tv_history'", AppCompatTextView.class);
    view2131231736 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_collect, "field 'tv_collect' and method 'onViewClicked'");
    target.tv_collect = Utils.castView(view, R.id.tv_collect, "field 'tv_collect'", AppCompatTextView.class);
    view2131231643 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_new, "field 'tvNew' and method 'onViewClicked'");
    target.tvNew = Utils.castView(view, R.id.tv_new, "field 'tvNew'", AppCompatTextView.class);
    view2131231806 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // llParent has no click handler, so no private reference is kept for it and unbind only clears
    // the field on the target.
    target.llParent = Utils.findRequiredViewAsType(source, R.id.ll_parent, "field 'llParent'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    // A second call to unbind fails here rather than hitting null fields below.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.tv_often = null;
    target.tv_last = null;
    target.tv_history = null;
    target.tv_collect = null;
    target.tvNew = null;
    target.llParent = null;

    // Each anonymous listener captures target, so detaching them releases the popup even if these
    // views outlive it.
    view2131231813.setOnClickListener(null);
    view2131231813 = null;
    view2131231777.setOnClickListener(null);
    view2131231777 = null;
    view2131231736.setOnClickListener(null);
    view2131231736 = null;
    view2131231643.setOnClickListener(null);
    view2131231643 = null;
    view2131231806.setOnClickListener(null);
    view2131231806 = null;

    this.target = null;
  }
}
