/*
 * Binds the views DistributorAct uses on top of what ListAct_ViewBinding binds, and sends taps on
 * the search and select views to target.onViewClicked. Those two views are also held in private
 * fields so unbind can remove their listeners, while the head and footer views are only looked up.
 * unbind lets the base class clear its part first, then nulls this class's fields and detaches the
 * two listeners.
 */
package com.oblania.ordergoods.szx.module.me.distribution;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.oblania.ordergoods.R;
import com.oblania.ordergoods.szx.base.ListAct_ViewBinding;
import com.jalrovex.ui.DrawableView.DrawableTextView;

public class DistributorAct_ViewBinding<T extends DistributorAct> extends ListAct_ViewBinding<T> {
  private View tvSearchClickView;
  private View tvSelectClickView;

  public DistributorAct_ViewBinding(final T target, View source) {
    super(target, source);

    View view;
    target.tvHead = Utils.findRequiredViewAsType(source, R.id.tv_head, "field 'tvHead'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_search, "field 'tvSearch' and method 'onViewClicked'");
    // The search view has to be a DrawableTextView in the layout, or castView throws during
    // binding.
    target.tvSearch = Utils.castView(view, R.id.tv_search, "field 'tvSearch'", DrawableTextView.class);
    tvSearchClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_select, "field 'tvSelect' and method 'onViewClicked'");
    target.tvSelect = Utils.castView(view, R.id.tv_select, "field 'tvSelect'", TextView.class);
    tvSelectClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.llHead = Utils.findRequiredViewAsType(source, R.id.ll_head, "field 'llHead'", LinearLayout.class);
    // Required like the others, so binding fails if either footer id is missing from the layout.
    target.tvFoot1 = Utils.findRequiredViewAsType(source, R.id.tv_foot_1, "field 'tvFoot1'", TextView.class);
    target.tvFoot3 = Utils.findRequiredViewAsType(source, R.id.tv_foot_3, "field 'tvFoot3'", TextView.class);
  }

  @Override
  public void unbind() {
    // Kept before super.unbind so the fields below can still be cleared after the base class has
    // run its own unbind.
    T target = this.target;

    super.unbind();
    target.tvHead = null;
    target.tvSearch = null;
    target.tvSelect = null;
    target.llHead = null;
    target.tvFoot1 = null;
    target.tvFoot3 = null;

    tvSearchClickView.setOnClickListener(null);
    tvSearchClickView = null;
    tvSelectClickView.setOnClickListener(null);
    tvSelectClickView = null;
  }
}
