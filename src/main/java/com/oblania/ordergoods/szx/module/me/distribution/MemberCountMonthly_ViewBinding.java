/*
 * Binds the four footer TextViews of a MemberCountMonthly screen on top of the list bindings
 * inherited from ListAct_ViewBinding, and clears them again on unbind.
 */
package com.oblania.ordergoods.szx.module.me.distribution;

import android.view.View;
import android.widget.TextView;

import butterknife.internal.Utils;

import com.oblania.ordergoods.R;
import com.oblania.ordergoods.szx.base.ListAct_ViewBinding;

public class MemberCountMonthly_ViewBinding<T extends MemberCountMonthly> extends ListAct_ViewBinding<T> {
  public MemberCountMonthly_ViewBinding(final T target, View source) {
    super(target, source);

    // Each lookup fails at bind time if the id is missing from the layout or is not a TextView.
    target.tvFoot1 = Utils.findRequiredViewAsType(source, R.id.tv_foot_1, "field 'tvFoot1'", TextView.class);
    target.tvFoot2 = Utils.findRequiredViewAsType(source, R.id.tv_foot_2, "field 'tvFoot2'", TextView.class);
    target.tvFoot3 = Utils.findRequiredViewAsType(source, R.id.tv_foot_3, "field 'tvFoot3'", TextView.class);
    target.tvFoot4 = Utils.findRequiredViewAsType(source, R.id.tv_foot_4, "field 'tvFoot4'", TextView.class);
  }

  @Override
  public void unbind() {
    // The target is read into a local before super.unbind(), so the fields can still be nulled if
    // the parent drops its reference.
    T target = this.target;
    super.unbind();

    target.tvFoot1 = null;
    target.tvFoot2 = null;
    target.tvFoot3 = null;
    target.tvFoot4 = null;
  }
}
