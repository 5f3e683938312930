/*
 * Binds the pay screen's four display views and the tv_record text to the activity, and sends
 * debounced clicks on tv_record to onViewClicked. This extends the base activity binding, not the
 * list one, so listView is bound here as well. Unbind drops each of these fields and detaches the
 * listener held in tvRecordClickView.
 */
package com.oblania.ordergoods.szx.module.me;

import android.support.v7.widget.AppCompatTextView;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.oblania.ordergoods.R;
import com.oblania.ordergoods.szx.base.BaseAct_ViewBinding;

public class PayAct_ViewBinding<T extends PayAct> extends BaseAct_ViewBinding<T> {
  private View tvRecordClickView;

  public PayAct_ViewBinding(final T target, View source) {
    super(target, source);

    View view;
    target.tvName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tvName'", AppCompatTextView.class);
    target.tvAccount = Utils.findRequiredViewAsType(source, R.id.tv_account, "field 'tvAccount'", AppCompatTextView.class);
    target.tvRule = Utils.findRequiredViewAsType(source, R.id.tv_rule, "field 'tvRule'", AppCompatTextView.class);
    target.listView = Utils.findRequiredViewAsType(source, R.id.list_view, "field 'listView'", RecyclerView.class);
    // findRequiredView followed by castView is used instead of findRequiredViewAsType because the
    // raw view is also needed to attach the click listener and to detach it later.
    view = Utils.findRequiredView(source, R.id.tv_record, "field 'tvRecord' and method 'onViewClicked'");
    target.tvRecord = Utils.castView(view, R.id.tv_record, "field 'tvRecord'", AppCompatTextView.class);
    tvRecordClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    // Target is held locally so the fields below can be nulled after the parent's unbind has run.
    T target = this.target;
    super.unbind();

    target.tvName = null;
    target.tvAccount = null;
    target.tvRule = null;
    target.listView = null;
    target.tvRecord = null;

    tvRecordClickView.setOnClickListener(null);
    tvRecordClickView = null;
  }
}
