/*
 * Binds HomeDeliveryFra views with ButterKnife on top of the parent binding: it fills tvDelivery
 * from tv_delivery and routes taps on ll_delivery to the target's onViewClicked. unbind reverses
 * both steps after the parent unbind.
 */
package com.oblania.ordergoods.szx.module.delivery;

import android.view.View;
import android.widget.TextView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.oblania.ordergoods.R;
import com.oblania.ordergoods.szx.module.main.HomeFra_ViewBinding;

public class HomeDeliveryFra_ViewBinding<T extends HomeDeliveryFra> extends HomeFra_ViewBinding<T> {
  /**
   * Kept so unbind can detach the click listener from the ll_delivery view.
   */
  private View deliveryView;

  public HomeDeliveryFra_ViewBinding(final T target, View source) {
    super(target, source);

    // findRequiredViewAsType throws if the view is missing or of a different type, so the layout
    // must contain a TextView with this id.
    target.tvDelivery = Utils.findRequiredViewAsType(source, R.id.tv_delivery, "field 'tvDelivery'", TextView.class);
    View view;
    view = Utils.findRequiredView(source, R.id.ll_delivery, "method 'onViewClicked'");
    deliveryView = view;
    // DebouncingOnClickListener drops taps that come right after a previous one, which prevents
    // double handling of quick repeated clicks.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    // Keeps the target in a local so the fields below can be cleared whatever super.unbind() does
    // to this.target.
    T target = this.target;
    super.unbind();

    target.tvDelivery = null;

    deliveryView.setOnClickListener(null);
    deliveryView = null;
  }
}
