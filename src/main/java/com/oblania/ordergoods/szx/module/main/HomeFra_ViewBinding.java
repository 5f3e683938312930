/*
 * Connects the home fragment's views to the target, and routes taps on three of them to the
 * target's onViewClicked through debounced listeners. The constructor fills the fields right after
 * the parent binding has run. unbind() undoes this: it clears the fields and detaches the
 * listeners in the reverse direction.
 */
package com.oblania.ordergoods.szx.module.main;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.oblania.ordergoods.R;
import com.oblania.ordergoods.szx.base.ListFra_ViewBinding;

public class HomeFra_ViewBinding<T extends HomeFra> extends ListFra_ViewBinding<T> {
  /**
   * Keeps the scan view so unbind() can detach its listener, because the target field may be
   * cleared before that happens.
   */
  private View scanClickView;

  private View searchClickView;

  private View search1ClickView;

  public HomeFra_ViewBinding(final T target, View source) {
    super(target, source);

    target.ivBg = Utils.findRequiredViewAsType(source, R.id.iv_bg, "field 'ivBg'", ImageView.class);
    View view;
    // A single lookup gives both the field value and the click target. The description names both,
    // so a missing view reports where it was needed.
    view = Utils.findRequiredView(source, R.id.iv_scan, "field 'ivScan' and method 'onViewClicked'");
    target.ivScan = Utils.castView(view, R.id.iv_scan, "field 'ivScan'", ImageView.class);
    scanClickView = view;
    // The three listeners all call the same onViewClicked, which has to tell the views apart by
    // the View it receives.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_search, "field 'tvSearch' and method 'onViewClicked'");
    target.tvSearch = Utils.castView(view, R.id.tv_search, "field 'tvSearch'", TextView.class);
    searchClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_search_1, "field 'tvSearch1' and method 'onViewClicked'");
    target.tvSearch1 = Utils.castView(view, R.id.tv_search_1, "field 'tvSearch1'", TextView.class);
    search1ClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.flSearch = Utils.findRequiredViewAsType(source, R.id.fl_search, "field 'flSearch'", FrameLayout.class);
  }

  @Override
  public void unbind() {
    // The target is copied into a local before super.unbind() runs, so the fields below are
    // cleared through that local rather than through this.target.
    HomeFra target = (HomeFra) this.target;
    super.unbind();

    target.ivBg = null;
    target.ivScan = null;
    target.tvSearch = null;
    target.tvSearch1 = null;
    target.flSearch = null;

    // Removing each listener drops the anonymous listener's reference to the target, so the views
    // no longer keep the fragment reachable.
    scanClickView.setOnClickListener(null);
    scanClickView = null;
    searchClickView.setOnClickListener(null);
    searchClickView = null;
    search1ClickView.setOnClickListener(null);
    search1ClickView = null;
  }
}
