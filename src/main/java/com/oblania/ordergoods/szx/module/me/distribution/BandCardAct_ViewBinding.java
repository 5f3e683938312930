/*
 * Attaches the card list activity's btn_add Button and sends its debounced clicks to
 * onViewClicked, on top of the list activity binding.
 */
package com.oblania.ordergoods.szx.module.me.distribution;

import android.view.View;
import android.widget.Button;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.oblania.ordergoods.R;
import com.oblania.ordergoods.szx.base.ListAct_ViewBinding;

public class BandCardAct_ViewBinding<T extends BandCardAct> extends ListAct_ViewBinding<T> {
  private View btnAddClickView;

  public BandCardAct_ViewBinding(final T target, View source) {
    super(target, source);

    View view;
    // The lookup message names both the field and the method, so if btn_add is missing the thrown
    // error points at both.
    view = Utils.findRequiredView(source, R.id.btn_add, "field 'btnAdd' and method 'onViewClicked'");
    target.btnAdd = Utils.castView(view, R.id.btn_add, "field 'btnAdd'", Button.class);
    btnAddClickView = view;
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

    target.btnAdd = null;

    // The listener is detached before the view reference is dropped, so the view no longer keeps
    // the activity reachable.
    btnAddClickView.setOnClickListener(null);
    btnAddClickView = null;
  }
}
