/*
 * Connects the cart's promotion popup to its content view. It sets the title, close button,
 * promotion list and content container, and routes close clicks to the popup's onViewClicked.
 * Unlike the activity bindings, it implements Unbinder directly, so it keeps its own target
 * reference. That reference is cleared at the end of unbind().
 */
package com.oblania.ordergoods.szx.module.main;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.oblania.ordergoods.R;

public class CartFra$PromotionPop_ViewBinding<T extends CartFra.PromotionPop> implements Unbinder {
  /**
   * Null once unbind() has run. This is how a second unbind is detected.
   */
  protected T target;

  private View ivCloseClickView;

  public CartFra$PromotionPop_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    view = Utils.findRequiredView(source, R.id.iv_close, "field 'ivClose' and method 'onViewClicked'");
    target.ivClose = Utils.castView(view, R.id.iv_close, "field 'ivClose'", ImageView.class);
    ivCloseClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.rvPromotion = Utils.findRequiredViewAsType(source, R.id.rv_promotion, "field 'rvPromotion'", RecyclerView.class);
    target.llContent = Utils.findRequiredViewAsType(source, R.id.ll_content, "field 'llContent'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    // Calling unbind() twice throws instead of failing quietly on the fields set to null the first
    // time.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.tvTitle = null;
    target.ivClose = null;
    target.rvPromotion = null;
    target.llContent = null;

    // Only the close button has a listener, so it is the only stored view that needs releasing.
    ivCloseClickView.setOnClickListener(null);
    ivCloseClickView = null;

    // Clearing the reference last lets the check above reject any later unbind() call.
    this.target = null;
  }
}
