/*
 * Adds tv_go to the tab promotion binding: the constructor stores it in target.tvGo and sends its
 * clicks to target.onViewClicked through a debouncing listener. The view is also kept privately,
 * so unbind can detach the listener after the field is cleared. unbind copies the target into a
 * local before calling super.unbind().
 */
package com.oblania.ordergoods.szx.module.promotion;

import android.support.v7.widget.AppCompatTextView;
import android.view.View;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.oblania.ordergoods.R;

public class MultiBuyGiftAct_ViewBinding<T extends MultiBuyGiftAct> extends BaseTabPromotionAct_ViewBinding<T> {
  private View tvGoView;

  public MultiBuyGiftAct_ViewBinding(final T target, View source) {
    super(target, source);

    View view;
    view = Utils.findRequiredView(source, R.id.tv_go, "field 'tvGo' and method 'onViewClicked'");
    target.tvGo = Utils.castView(view, R.id.tv_go, "field 'tvGo'", AppCompatTextView.class);
    tvGoView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    T target = this.target;
    super.unbind();

    target.tvGo = null;

    // Uses the private copy because target.tvGo was set to null just above.
    tvGoView.setOnClickListener(null);
    tvGoView = null;
  }
}
