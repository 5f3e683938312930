/*
 * Binds the btn_search button, with a debounced click handler that calls onViewClicked, and the
 * et_search input for the document list activity, on top of the list activity binding's own views.
 */
package com.oblania.ordergoods.szx.module.me.bill;

import android.support.v7.widget.AppCompatButton;
import android.view.View;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.oblania.ordergoods.R;
import com.oblania.ordergoods.szx.base.ListAct_ViewBinding;
import com.jalrovex.ui.XEditText;

public class DocAct_ViewBinding<T extends DocAct> extends ListAct_ViewBinding<T> {
  private View btnSearchClickView;

  public DocAct_ViewBinding(final T target, View source) {
    super(target, source);

    View view;
    view = Utils.findRequiredView(source, R.id.btn_search, "field 'btnSearch' and method 'onViewClicked'");
    target.btnSearch = Utils.castView(view, R.id.btn_search, "field 'btnSearch'", AppCompatButton.class);
    btnSearchClickView = view;
    // DebouncingOnClickListener ignores further clicks until a re-enable, posted after the first
    // click, has run on the main thread, so a fast double tap yields one call.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.etSearch = Utils.findRequiredViewAsType(source, R.id.et_search, "field 'etSearch'", XEditText.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    super.unbind();

    target.btnSearch = null;
    target.etSearch = null;

    // Removing the listener breaks the link from the button back to the target, which the
    // anonymous listener holds.
    btnSearchClickView.setOnClickListener(null);
    btnSearchClickView = null;
  }
}
