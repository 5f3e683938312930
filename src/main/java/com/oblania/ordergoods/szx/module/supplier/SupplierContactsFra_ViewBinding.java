/*
 * Binds the supplier contacts fragment's map view, name text and navigation text after the parent
 * binding has bound the list fields. Debounced clicks on the navigation text are routed to
 * onViewClicked. unbind first releases the parent bindings, then clears these fields and the click
 * listener.
 */
package com.oblania.ordergoods.szx.module.supplier;

import android.support.v7.widget.AppCompatTextView;
import android.view.View;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.oblania.ordergoods.R;
import com.oblania.ordergoods.szx.base.ListFra_ViewBinding;
import com.amap.api.maps.TextureMapView;

public class SupplierContactsFra_ViewBinding<T extends SupplierContactsFra> extends ListFra_ViewBinding<T> {
  /**
   * Kept apart from target.tvNav so that unbind can still remove the listener from the view
   * itself.
   */
  private View tvNavView;

  public SupplierContactsFra_ViewBinding(final T target, View source) {
    super(target, source);

    target.mapView = Utils.findRequiredViewAsType(source, R.id.map_view, "field 'mapView'", TextureMapView.class);
    target.tvName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tvName'", AppCompatTextView.class);
    View view;
    view = Utils.findRequiredView(source, R.id.tv_nav, "field 'tvNav' and method 'onViewClicked'");
    target.tvNav = Utils.castView(view, R.id.tv_nav, "field 'tvNav'", AppCompatTextView.class);
    tvNavView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    // Copied before super.unbind so the clears below still reach the target even if the parent
    // drops its reference.
    T target = this.target;
    super.unbind();

    target.mapView = null;
    target.tvName = null;
    target.tvNav = null;

    tvNavView.setOnClickListener(null);
    tvNavView = null;
  }
}
