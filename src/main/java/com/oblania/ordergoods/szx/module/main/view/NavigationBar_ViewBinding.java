/*
 * Wires a NavigationBar to its layout through ButterKnife. The constructor finds four tab
 * containers, each with an icon and a label, plus a main image in the source view, stores them in
 * the target's fields, and sends clicks on the five clickable views to target.onViewClicked. Each
 * clickable view is also kept in a private field so unbind can detach its listener. The
 * constructor runs before unbind, and unbind may run only once.
 */
package com.oblania.ordergoods.szx.module.main.view;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.oblania.ordergoods.R;

public class NavigationBar_ViewBinding<T extends NavigationBar> implements Unbinder {
  /**
   * Nulled at the end of unbind, which is how a repeated unbind is detected.
   */
  protected T target;

  /**
   * view2131231332, view2131231923, view2131231531, view2131231003 and view2131231287 hold the
   * views one, two, three, four and main, in that order, only so unbind can clear their listeners
   * and drop the references.
   */
  private View view2131231332;

  private View view2131231923;

  private View view2131231531;

  private View view2131231003;

  private View view2131231287;

  /**
   * The Utils lookups throw if an id is absent from source or the view has the wrong type, so the
   * layout must contain all thirteen ids used below.
   */
  public NavigationBar_ViewBinding(final T target, View source) {
    this.target = target;

    target.oneImg = Utils.findRequiredViewAsType(source, R.id.one_img, "field 'oneImg'", ImageView.class);
    target.oneText = Utils.findRequiredViewAsType(source, R.id.one_text, "field 'oneText'", TextView.class);
    // One local is reused for each clickable view, so each view is saved to its own field before
    // the next lookup overwrites it.
    View view;
    view = Utils.findRequiredView(source, R.id.one, "field 'one' and method 'onViewClicked'");
    target.one = Utils.castView(view, R.id.one, "field 'one'", LinearLayout.class);
    view2131231332 = view;
    // The debouncing listener drops clicks that follow too closely on one just handled. All five
    // views share the single onViewClicked handler, which has to tell them apart by the view it is
    // passed.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.twoImg = Utils.findRequiredViewAsType(source, R.id.two_img, "field 'twoImg'", ImageView.class);
    target.twoText = Utils.findRequiredViewAsType(source, R.id.two_text, "field 'twoText'", TextView.class);
    view = Utils.findRequiredView(source, R.id.two, "field 'two' and method 'onViewClicked'");
    target.two = Utils.castView(view, R.id.two, "field 'two'", LinearLayout.class);
    view2131231923 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.threeImg = Utils.findRequiredViewAsType(source, R.id.three_img, "field 'threeImg'", ImageView.class);
    target.threeText = Utils.findRequiredViewAsType(source, R.id.three_text, "field 'threeText'", TextView.class);
    view = Utils.findRequiredView(source, R.id.three, "field 'three' and method 'onViewClicked'");
    target.three = Utils.castView(view, R.id.three, "field 'three'", LinearLayout.class);
    view2131231531 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.fourImg = Utils.findRequiredViewAsType(source, R.id.four_img, "field 'fourImg'", ImageView.class);
    target.fourText = Utils.findRequiredViewAsType(source, R.id.four_text, "field 'fourText'", TextView.class);
    view = Utils.findRequiredView(source, R.id.four, "field 'four' and method 'onViewClicked'");
    target.four = Utils.castView(view, R.id.four, "field 'four'", LinearLayout.class);
    view2131231003 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // Unlike the four LinearLayout tabs, main has no icon and label pair and is bound directly as
    // an ImageView.
    view = Utils.findRequiredView(source, R.id.main, "field 'main' and method 'onViewClicked'");
    target.main = Utils.castView(view, R.id.main, "field 'main'", ImageView.class);
    view2131231287 = view;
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
    // A second unbind fails here instead of running again on fields that are already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.oneImg = null;
    target.oneText = null;
    target.one = null;
    target.twoImg = null;
    target.twoText = null;
    target.two = null;
    target.threeImg = null;
    target.threeText = null;
    target.three = null;
    target.fourImg = null;
    target.fourText = null;
    target.four = null;
    target.main = null;

    // Each listener is removed before its field is nulled, because the stored field is the only
    // reference this binding has to that view.
    view2131231332.setOnClickListener(null);
    view2131231332 = null;
    view2131231923.setOnClickListener(null);
    view2131231923 = null;
    view2131231531.setOnClickListener(null);
    view2131231531 = null;
    view2131231003.setOnClickListener(null);
    view2131231003 = null;
    view2131231287.setOnClickListener(null);
    view2131231287 = null;

    // Clearing the target last marks the binding as released for the check above.
    this.target = null;
  }
}
