/*
 * Binds MemberProfitAct's views through ButterKnife. The constructor finds each required view in
 * source, casts it to the type of the target's field and assigns it. It also wires tv_time_1,
 * tv_time_2, iv_date and iv_search to the target's onViewClicked through debouncing listeners.
 * unbind reverses this by clearing the target's fields and detaching the four listeners; a second
 * call would fail on the references it has already nulled.
 */
package com.oblania.ordergoods.szx.module.me.distribution;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.AppCompatImageView;
import android.view.View;
import android.widget.TextView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.oblania.ordergoods.R;
import com.oblania.ordergoods.szx.base.ListAct_ViewBinding;

public class MemberProfitAct_ViewBinding<T extends MemberProfitAct> extends ListAct_ViewBinding<T> {
  /**
   * The four clickable views are kept here only so that unbind can remove their listeners.
   */
  private View tvTime1ClickView;

  private View tvTime2ClickView;

  private View ivDateClickView;

  private View ivSearchClickView;

  @UiThread
  public MemberProfitAct_ViewBinding(final T target, View source) {
    super(target, source);

    View view;
    // findRequiredView throws, naming the field and method, when the layout lacks the id, so every
    // view bound here must exist in MemberProfitAct's layout.
    view = Utils.findRequiredView(source, R.id.tv_time_1, "field 'tvTime1' and method 'onViewClicked'");
    target.tvTime1 = Utils.castView(view, R.id.tv_time_1, "field 'tvTime1'", TextView.class);
    tvTime1ClickView = view;
    // DebouncingOnClickListener ignores a click that comes right after one it just handled. All
    // four views forward to the same onViewClicked, which receives the clicked view.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_time_2, "field 'tvTime2' and method 'onViewClicked'");
    target.tvTime2 = Utils.castView(view, R.id.tv_time_2, "field 'tvTime2'", TextView.class);
    tvTime2ClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_date, "field 'ivDate' and method 'onViewClicked'");
    target.ivDate = Utils.castView(view, R.id.iv_date, "field 'ivDate'", AppCompatImageView.class);
    ivDateClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // The footer text views are only assigned; they get no listener.
    target.tvFoot1 = Utils.findRequiredViewAsType(source, R.id.tv_foot_1, "field 'tvFoot1'", TextView.class);
    target.tvFoot2 = Utils.findRequiredViewAsType(source, R.id.tv_foot_2, "field 'tvFoot2'", TextView.class);
    view = Utils.findRequiredView(source, R.id.iv_search, "field 'ivSearch' and method 'onViewClicked'");
    target.ivSearch = Utils.castView(view, R.id.iv_search, "field 'ivSearch'", AppCompatImageView.class);
    ivSearchClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.tvFoot3 = Utils.findRequiredViewAsType(source, R.id.tv_foot_3, "field 'tvFoot3'", TextView.class);
    target.tvFoot4 = Utils.findRequiredViewAsType(source, R.id.tv_foot_4, "field 'tvFoot4'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    // The target is copied to a local before super.unbind, so its fields can still be cleared
    // below whatever the superclass does to its own reference.
    T target = this.target;
    super.unbind();

    target.tvTime1 = null;
    target.tvTime2 = null;
    target.ivDate = null;
    target.tvFoot1 = null;
    target.tvFoot2 = null;
    target.ivSearch = null;
    target.tvFoot3 = null;
    target.tvFoot4 = null;

    // Listeners are detached before the references are dropped, so the views stop calling back
    // into the target.
    tvTime1ClickView.setOnClickListener(null);
    tvTime1ClickView = null;
    tvTime2ClickView.setOnClickListener(null);
    tvTime2ClickView = null;
    ivDateClickView.setOnClickListener(null);
    ivDateClickView = null;
    ivSearchClickView.setOnClickListener(null);
    ivSearchClickView = null;
  }
}
