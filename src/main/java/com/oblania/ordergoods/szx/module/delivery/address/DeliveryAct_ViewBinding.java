/*
 * Binds DeliveryAct's add button with ButterKnife after the list binding from the parent: one
 * view, tv_add, is both stored as target.tvAdd and wired to the target's onViewClicked. unbind
 * clears the field and detaches the listener.
 */
package com.oblania.ordergoods.szx.module.delivery.address;

import android.view.View;
import android.widget.TextView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.oblania.ordergoods.R;
import com.oblania.ordergoods.szx.base.ListAct_ViewBinding;

public class DeliveryAct_ViewBinding<T extends DeliveryAct> extends ListAct_ViewBinding<T> {
  private View addView;

  public DeliveryAct_ViewBinding(final T target, View source) {
    super(target, source);

    View view;
    // One lookup serves both the field and the click handler; castView then checks that the view
    // is a TextView.
    view = Utils.findRequiredView(source, R.id.tv_add, "field 'tvAdd' and method 'onViewClicked'");
    target.tvAdd = Utils.castView(view, R.id.tv_add, "field 'tvAdd'", TextView.class);
    addView = view;
    // Debounced so a quick double tap on the add button calls onViewClicked only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    // The target is copied before super.unbind() so the tvAdd field can still be cleared
    // afterwards.
    T target = this.target;
    super.unbind();

    target.tvAdd = null;

    addView.setOnClickListener(null);
    addView = null;
  }
}
