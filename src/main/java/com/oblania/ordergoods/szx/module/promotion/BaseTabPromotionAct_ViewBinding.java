/*
 * Adds the rv_head binding on top of the list binding, so BaseTabPromotionAct.rvHead is set.
 * unbind copies the target into a local before super.unbind() and then nulls rvHead.
 */
package com.oblania.ordergoods.szx.module.promotion;

import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.internal.Utils;

import com.oblania.ordergoods.R;
import com.oblania.ordergoods.szx.base.ListAct_ViewBinding;

public class BaseTabPromotionAct_ViewBinding<T extends BaseTabPromotionAct> extends ListAct_ViewBinding<T> {

  public BaseTabPromotionAct_ViewBinding(T target, View source) {
    super(target, source);

    target.rvHead = Utils.findRequiredViewAsType(source, R.id.rv_head, "field 'rvHead'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    super.unbind();

    target.rvHead = null;
  }
}
