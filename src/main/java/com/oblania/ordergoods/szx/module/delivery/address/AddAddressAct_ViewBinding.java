/*
 * Binds AddAddressAct's city text view and address input on top of the list binding, and sends
 * debounced city clicks to onViewClicked. The clickable view is kept in cityView so that unbind
 * can detach its listener as well as clear the target's fields.
 */
package com.oblania.ordergoods.szx.module.delivery.address;

import android.view.View;
import android.widget.TextView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.oblania.ordergoods.R;
import com.oblania.ordergoods.szx.base.ListAct_ViewBinding;
import com.jalrovex.ui.XEditText;

public class AddAddressAct_ViewBinding<T extends AddAddressAct> extends ListAct_ViewBinding<T> {
  private View cityView;

  public AddAddressAct_ViewBinding(final T target, View source) {
    super(target, source);

    View view;
    // This view is required: it must exist in the layout, or binding throws with this description.
    view = Utils.findRequiredView(source, R.id.tv_city, "field 'tvCity' and method 'onViewClicked'");
    target.tvCity = Utils.castView(view, R.id.tv_city, "field 'tvCity'", TextView.class);
    cityView = view;
    // DebouncingOnClickListener drops clicks that arrive right after another, so a quick double
    // tap triggers one call.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.etAddress = Utils.findRequiredViewAsType(source, R.id.et_address, "field 'etAddress'", XEditText.class);
  }

  @Override
  public void unbind() {
    // A local copy is taken before super.unbind so the fields can still be cleared after it.
    T target = this.target;
    super.unbind();

    target.tvCity = null;
    target.etAddress = null;

    // Removing the listener drops its reference to the target.
    cityView.setOnClickListener(null);
    cityView = null;
  }
}
