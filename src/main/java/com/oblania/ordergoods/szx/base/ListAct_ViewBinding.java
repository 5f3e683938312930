package com.oblania.ordergoods.szx.base;

import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.internal.Utils;

import com.oblania.ordergoods.R;

/**
 * Binds the required list view and load layout of ListAct from the source view, failing at once if
 * either id is missing, and nulls both fields on unbind.
 */
public class ListAct_ViewBinding<T extends ListAct> extends BaseAct_ViewBinding<T> {

  public ListAct_ViewBinding(T target, View source) {
    super(target, source);

    target.listView = Utils.findRequiredViewAsType(source, R.id.list_view, "field 'listView'", RecyclerView.class);
    target.loadLayout = Utils.findRequiredViewAsType(source, R.id.load_layout, "field 'loadLayout'", LoadLayout.class);
  }

  @Override
  public void unbind() {
    // Captured first because super.unbind sets this.target to null.
    T target = this.target;
    super.unbind();

    target.listView = null;
    target.loadLayout = null;
  }
}
