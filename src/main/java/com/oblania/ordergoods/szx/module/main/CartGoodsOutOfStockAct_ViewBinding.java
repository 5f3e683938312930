/*
 * Attaches an activity's views to its fields with ButterKnife, sends clicks on both buttons to one
 * handler, and undoes this in unbind. Each lookup throws if the id is missing from source or if
 * the view has the wrong type.
 */
package com.oblania.ordergoods.szx.module.main;

import android.support.v7.widget.AppCompatButton;
import android.support.v7.widget.AppCompatTextView;
import android.view.View;
import android.widget.LinearLayout;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.oblania.ordergoods.R;
import com.oblania.ordergoods.szx.base.ListAct_ViewBinding;

public class CartGoodsOutOfStockAct_ViewBinding<T extends CartGoodsOutOfStockAct> extends ListAct_ViewBinding<T> {
  /**
   * Kept only so unbind can detach the listener; the next field does the same for btnCart.
   */
  private View view2131230828;

  private View view2131230821;

  public CartGoodsOutOfStockAct_ViewBinding(final T target, View source) {
    super(target, source);

    View view;
    view = Utils.findRequiredView(source, R.id.btn_goods, "field 'btnGoods' and method 'onViewClicked'");
    target.btnGoods = Utils.castView(view, R.id.btn_goods, "field 'btnGoods'", AppCompatButton.class);
    view2131230828 = view;
    // The debouncing listener drops extra clicks until the main thread runs its re-enable step.
    // Both buttons call onViewClicked, which must tell them apart by the view passed in.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_cart, "field 'btnCart' and method 'onViewClicked'");
    target.btnCart = Utils.castView(view, R.id.btn_cart, "field 'btnCart'", AppCompatButton.class);
    view2131230821 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.llFoot = Utils.findRequiredViewAsType(source, R.id.ll_foot, "field 'llFoot'", LinearLayout.class);
    target.tvHead = Utils.findRequiredViewAsType(source, R.id.tv_head, "field 'tvHead'", AppCompatTextView.class);
  }

  @Override
  public void unbind() {
    CartGoodsOutOfStockAct target = this.target;
    super.unbind();

    target.btnGoods = null;
    target.btnCart = null;
    target.llFoot = null;
    target.tvHead = null;

    // Clearing the listeners releases the anonymous classes that hold target; a second unbind
    // throws here because the fields are already null.
    view2131230828.setOnClickListener(null);
    view2131230828 = null;
    view2131230821.setOnClickListener(null);
    view2131230821 = null;
  }
}
