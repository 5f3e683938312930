/*
 * Looks up TeamMemberAct's search, sort, mask and total views by id, after ListAct_ViewBinding
 * binds the list views, and clears them again in unbind. Each lookup uses findRequiredView, which
 * fails at once if the id is missing from the layout. Taps on the search button, sort button and
 * mask go through a DebouncingOnClickListener to the activity's onViewClicked, which switches on
 * the view id.
 */
package com.oblania.ordergoods.szx.module.me.team;

import android.support.v7.widget.AppCompatButton;
import android.support.v7.widget.AppCompatTextView;
import android.view.View;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.oblania.ordergoods.R;
import com.oblania.ordergoods.szx.base.ListAct_ViewBinding;
import com.jalrovex.ui.DrawableView.DrawableRadioButton;
import com.jalrovex.ui.XEditText;

public class TeamMemberAct_ViewBinding<T extends TeamMemberAct> extends ListAct_ViewBinding<T> {
  /**
   * Kept only so unbind can detach the click listeners set below.
   */
  private View viewBtnSearch;
  private View viewRbSort;
  private View viewVMask;

  public TeamMemberAct_ViewBinding(final T target, View source) {
    // Base list bindings are set up before the fields of this screen.
    super(target, source);

    target.etSearch = Utils.findRequiredViewAsType(source, R.id.et_search, "field 'etSearch'", XEditText.class);
    View view;
    view = Utils.findRequiredView(source, R.id.btn_search, "field 'btnSearch' and method 'onViewClicked'");
    target.btnSearch = Utils.castView(view, R.id.btn_search, "field 'btnSearch'", AppCompatButton.class);
    viewBtnSearch = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.rb_sort, "field 'rbSort' and method 'onViewClicked'");
    target.rbSort = Utils.castView(view, R.id.rb_sort, "field 'rbSort'", DrawableRadioButton.class);
    viewRbSort = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.v_mask, "field 'vMask' and method 'onViewClicked'");
    // vMask is a plain View field, so no cast is needed.
    target.vMask = view;
    viewVMask = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.tvMember = Utils.findRequiredViewAsType(source, R.id.tv_member, "field 'tvMember'", AppCompatTextView.class);
    target.tvIntegral = Utils.findRequiredViewAsType(source, R.id.tv_integral, "field 'tvIntegral'", AppCompatTextView.class);
    target.tvIncome = Utils.findRequiredViewAsType(source, R.id.tv_income, "field 'tvIncome'", AppCompatTextView.class);
  }

  @Override
  public void unbind() {
    // Held in a local so the fields below can still be cleared after super.unbind() runs.
    T target = this.target;

    super.unbind();

    target.etSearch = null;
    target.btnSearch = null;
    target.rbSort = null;
    target.vMask = null;
    target.tvMember = null;
    target.tvIntegral = null;
    target.tvIncome = null;

    // Clearing the listeners drops the anonymous listeners that hold the target activity.
    viewBtnSearch.setOnClickListener(null);
    viewBtnSearch = null;
    viewRbSort.setOnClickListener(null);
    viewRbSort = null;
    viewVMask.setOnClickListener(null);
    viewVMask = null;
  }
}
