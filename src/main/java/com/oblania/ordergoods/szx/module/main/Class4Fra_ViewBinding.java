/*
 * Extends the list-fragment binding with Class4Fra's toolbar, search text, category list, app bar
 * header, image, scan and action views. Each lookup fails at once if the view is missing from the
 * layout or is of another type. unbind nulls those seven fields after the parent's unbind, so the
 * fragment keeps no views after teardown.
 */
package com.oblania.ordergoods.szx.module.main;

import android.support.design.widget.AppBarLayout;
import android.support.v7.widget.AppCompatImageView;
import android.support.v7.widget.AppCompatTextView;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.ExpandableListView;

import butterknife.internal.Utils;

import com.oblania.ordergoods.R;
import com.oblania.ordergoods.szx.base.ListFra_ViewBinding;

public class Class4Fra_ViewBinding<T extends Class4Fra> extends ListFra_ViewBinding<T> {

  public Class4Fra_ViewBinding(T target, View source) {
    super(target, source);

    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    target.tvSearch = Utils.findRequiredViewAsType(source, R.id.tv_search, "field 'tvSearch'", AppCompatTextView.class);
    target.elvClass = Utils.findRequiredViewAsType(source, R.id.elv_class, "field 'elvClass'", ExpandableListView.class);
    target.ablHeader = Utils.findRequiredViewAsType(source, R.id.abl_header, "field 'ablHeader'", AppBarLayout.class);
    target.ivImg = Utils.findRequiredViewAsType(source, R.id.iv_img, "field 'ivImg'", AppCompatImageView.class);
    target.ivScan = Utils.findRequiredViewAsType(source, R.id.iv_scan, "field 'ivScan'", AppCompatImageView.class);
    target.ivAction = Utils.findRequiredViewAsType(source, R.id.iv_action, "field 'ivAction'", AppCompatImageView.class);
  }

  @Override
  public void unbind() {
    // Captured first so the fields can still be cleared after the parent binding has finished its
    // own cleanup.
    T target = this.target;
    super.unbind();

    target.toolbar = null;
    target.tvSearch = null;
    target.elvClass = null;
    target.ablHeader = null;
    target.ivImg = null;
    target.ivScan = null;
    target.ivAction = null;
  }
}
