/*
 * Binds the filter popup's views from the inflated source. Five value texts and a parent layout
 * become plain fields. Seven clickable views all send their clicks to the single
 * onViewClicked(View) method, which must tell them apart by the view it receives. Each lookup
 * throws if the id is missing or the view has another type. The binding also keeps its own
 * references to the clickable views so unbind can detach their listeners after clearing the
 * target's fields. unbind then drops the target, so a second call throws.
 */
package com.oblania.ordergoods.szx.module.supplier.view;

import android.support.v7.widget.AppCompatTextView;
import android.view.View;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.oblania.ordergoods.R;

public class SupplierSearchBar$FilterPop_ViewBinding<T extends SupplierSearchBar.FilterPop> implements Unbinder {
  protected T target;

  /**
   * The binding holds these references itself because the reset view has no field on the target,
   * and because the target's fields are nulled before the listeners are removed.
   */
  private View llProvinceView;
  private View llCityView;
  private View llScopeView;
  private View llAddressView;
  private View llCompanyView;
  private View tvResetView;
  private View tvQueryView;

  public SupplierSearchBar$FilterPop_ViewBinding(final T target, View source) {
    this.target = target;

    target.tvProvince = Utils.findRequiredViewAsType(source, R.id.tv_province, "field 'tvProvince'", AppCompatTextView.class);
    target.tvCity = Utils.findRequiredViewAsType(source, R.id.tv_city, "field 'tvCity'", AppCompatTextView.class);
    target.tvScope = Utils.findRequiredViewAsType(source, R.id.tv_scope, "field 'tvScope'", AppCompatTextView.class);
    target.tvAddress = Utils.findRequiredViewAsType(source, R.id.tv_address, "field 'tvAddress'", AppCompatTextView.class);
    target.tvCompany = Utils.findRequiredViewAsType(source, R.id.tv_company, "field 'tvCompany'", AppCompatTextView.class);
    // llParent gets no listener and no private copy, so unbind only nulls its field.
    target.llParent = Utils.findRequiredViewAsType(source, R.id.ll_parent, "field 'llParent'", LinearLayout.class);
    View view;
    view = Utils.findRequiredView(source, R.id.ll_province, "field 'llProvince' and method 'onViewClicked'");
    target.llProvince = Utils.castView(view, R.id.ll_province, "field 'llProvince'", LinearLayout.class);
    llProvinceView = view;
    // DebouncingOnClickListener drops any further click that arrives before its reset runs, so a
    // quick double tap calls onViewClicked only once. Every handler here passes the clicked view
    // p0 along.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_city, "field 'llCity' and method 'onViewClicked'");
    target.llCity = Utils.castView(view, R.id.ll_city, "field 'llCity'", LinearLayout.class);
    llCityView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_scope, "field 'llScope' and method 'onViewClicked'");
    target.llScope = Utils.castView(view, R.id.ll_scope, "field 'llScope'", LinearLayout.class);
    llScopeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_address, "field 'llAddress' and method 'onViewClicked'");
    target.llAddress = Utils.castView(view, R.id.ll_address, "field 'llAddress'", LinearLayout.class);
    llAddressView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_company, "field 'llCompany' and method 'onViewClicked'");
    target.llCompany = Utils.castView(view, R.id.ll_company, "field 'llCompany'", LinearLayout.class);
    llCompanyView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // Reset is bound for its click only. The target has no tvReset field, so this private
    // reference is the only handle on the view.
    view = Utils.findRequiredView(source, R.id.tv_reset, "method 'onViewClicked'");
    tvResetView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // Unlike reset, query is both a target field and a click source.
    view = Utils.findRequiredView(source, R.id.tv_query, "field 'tvQuery' and method 'onViewClicked'");
    target.tvQuery = Utils.castView(view, R.id.tv_query, "field 'tvQuery'", AppCompatTextView.class);
    tvQueryView = view;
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
    // target is null only after an earlier unbind, so a repeated call fails here before touching
    // any view.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.tvProvince = null;
    target.tvCity = null;
    target.tvScope = null;
    target.tvAddress = null;
    target.tvCompany = null;
    target.llParent = null;
    target.llProvince = null;
    target.llCity = null;
    target.llScope = null;
    target.llAddress = null;
    target.llCompany = null;
    target.tvQuery = null;

    // Listeners are removed through the binding's own references, and each reference is then
    // dropped as well.
    llProvinceView.setOnClickListener(null);
    llProvinceView = null;
    llCityView.setOnClickListener(null);
    llCityView = null;
    llScopeView.setOnClickListener(null);
    llScopeView = null;
    llAddressView.setOnClickListener(null);
    llAddressView = null;
    llCompanyView.setOnClickListener(null);
    llCompanyView = null;
    tvResetView.setOnClickListener(null);
    tvResetView = null;
    tvQueryView.setOnClickListener(null);
    tvQueryView = null;

    this.target = null;
  }
}
