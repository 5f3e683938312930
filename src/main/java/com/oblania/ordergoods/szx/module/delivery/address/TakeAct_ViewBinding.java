/*
 * Binds TakeAct's city, area and street text views, its list/map switch checkbox, its bar title
 * and its map view from the source tree, after the list binding done by ListAct_ViewBinding. The
 * three place views get debouncing click listeners that forward to TakeAct.onViewClicked, which
 * uses the view id to load the matching level of places. unbind clears the activity fields and
 * removes those listeners through the references kept here.
 */
package com.oblania.ordergoods.szx.module.delivery.address;

import android.support.v7.widget.AppCompatTextView;
import android.view.View;
import android.widget.CheckBox;
import android.widget.TextView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.amap.api.maps.MapView;
import com.oblania.ordergoods.R;
import com.oblania.ordergoods.szx.base.ListAct_ViewBinding;

public class TakeAct_ViewBinding<T extends TakeAct> extends ListAct_ViewBinding<T> {
  /**
   * Kept only so that unbind can remove the listener. It is the same view as target.tvCity.
   */
  private View cityView;

  private View areaView;

  private View streetView;

  public TakeAct_ViewBinding(final T target, View source) {
    super(target, source);

    View view;
    // findRequiredView throws on a missing id, so the source layout must contain every view bound
    // here.
    view = Utils.findRequiredView(source, R.id.tv_city, "field 'tvCity' and method 'onViewClicked'");
    target.tvCity = Utils.castView(view, R.id.tv_city, "field 'tvCity'", TextView.class);
    cityView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_area, "field 'tvArea' and method 'onViewClicked'");
    target.tvArea = Utils.castView(view, R.id.tv_area, "field 'tvArea'", TextView.class);
    areaView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_street, "field 'tvStreet' and method 'onViewClicked'");
    target.tvStreet = Utils.castView(view, R.id.tv_street, "field 'tvStreet'", TextView.class);
    streetView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.cbSwitch = Utils.findRequiredViewAsType(source, R.id.cb_switch, "field 'cbSwitch'", CheckBox.class);
    target.barTitle = Utils.findRequiredViewAsType(source, R.id.bar_title, "field 'barTitle'", AppCompatTextView.class);
    target.mvMap = Utils.findRequiredViewAsType(source, R.id.mv_map, "field 'mvMap'", MapView.class);
  }

  @Override
  public void unbind() {
    // Read before super.unbind() so that the clears below do not rely on this.target afterwards.
    T target = this.target;
    super.unbind();

    target.tvCity = null;
    target.tvArea = null;
    target.tvStreet = null;
    target.cbSwitch = null;
    target.barTitle = null;
    target.mvMap = null;

    // Each listener captures target. Removing them drops the views' references to the activity.
    cityView.setOnClickListener(null);
    cityView = null;
    areaView.setOnClickListener(null);
    areaView = null;
    streetView.setOnClickListener(null);
    streetView = null;
  }
}
