/*
 * Fragment binding that extends the list fragment binding with the et_search input and the
 * tv_search text. Debounced clicks on tv_search go to the fragment's onViewClicked, and unbind
 * clears both fields and removes that listener.
 */
package com.oblania.ordergoods.szx.module.me.distribution;

import android.view.View;
import android.widget.TextView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.oblania.ordergoods.R;
import com.oblania.ordergoods.szx.base.ListFra_ViewBinding;
import com.jalrovex.ui.XEditText;

public class DistributorOrderFra_ViewBinding<T extends DistributorOrderFra> extends ListFra_ViewBinding<T> {
  private View tvSearchClickView;

  public DistributorOrderFra_ViewBinding(final T target, View source) {
    super(target, source);

    View view;
    // Each lookup is independent and all of them run in the constructor, so binding et_search
    // before tv_search carries no ordering need.
    target.etSearch = Utils.findRequiredViewAsType(source, R.id.et_search, "field 'etSearch'", XEditText.class);
    view = Utils.findRequiredView(source, R.id.tv_search, "field 'tvSearch' and method 'onViewClicked'");
    target.tvSearch = Utils.castView(view, R.id.tv_search, "field 'tvSearch'", TextView.class);
    tvSearchClickView = view;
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
    // Target is read beforehand so the fields below can be cleared after the parent's unbind.
    super.unbind();

    target.etSearch = null;
    target.tvSearch = null;

    tvSearchClickView.setOnClickListener(null);
    tvSearchClickView = null;
  }
}
